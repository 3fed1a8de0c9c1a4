/*
 * Holds four int counts, each starting at zero, that are set and read only through package-private
 * accessors, so only code in this package can change them.
 */
package com.lorsatia.dita_h;

 public class Tally {
  private int first = 0;
  private int second = 0;
  private int third = 0;
  private int fourth = 0;

  void setFirst(int s) {
    first = s;
  }

  void setSecond(int s) {
    second = s;
  }

  void setThird(int s) {
    third = s;
  }
  
  void setFourth(int s) {
    fourth = s;
  }

  int getFirst() {
    return first;
  }

  int getSecond() {
    return second;
  }

  int getThird() {
    return third;
  }
  
  int getFourth() {
    return fourth;
  }

}
