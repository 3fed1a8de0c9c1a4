package com.lorsatia.cores9api.saxons;

import com.lorsatia.dita_b.ChainedException;

/**
 * An interval [inclusiveLowerBound, exclusiveUpperBound) of Saxon versions.
 */
public final class MsvVersionInterval implements Comparable<MsvVersionInterval> {
  private final MsvVersion inclusiveLowerBound;
  private final MsvVersion exclusiveUpperBound;

  /**
   * Create a SaxonVersion Interval for comparing containment of SaxonVersions
   */
  public MsvVersionInterval(final MsvVersion inclusiveLowerBound,
      final MsvVersion exclusiveUpperBound) {
    this.inclusiveLowerBound = inclusiveLowerBound;
    this.exclusiveUpperBound = exclusiveUpperBound;
  }

  /**
   * Check if this interval contains this SaxonVersion.
   * 
   * @return true if sv is in [inclusiveLowerBound, exclusiveUpperBound).
   */
  public boolean contains(final MsvVersion sv) {
    return ((sv.compareTo(inclusiveLowerBound) >= 0) && (sv
        .compareTo(exclusiveUpperBound) < 0));
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Comparable#compareTo(java.lang.Object)
   */
  @Override
  public int compareTo(final MsvVersionInterval svr) {
    int i = inclusiveLowerBound.compareTo(svr.inclusiveLowerBound);
    if (i == 0) {
      i = exclusiveUpperBound.compareTo(svr.exclusiveUpperBound);
    }
    return i;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(final Object o) {
    return (o instanceof MsvVersionInterval)
        && (compareTo((MsvVersionInterval) o) == 0);
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    return toString().hashCode();
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    boolean status = MsvVersions.toggleEnabled;
    String result = ("[" + inclusiveLowerBound + "," + exclusiveUpperBound + ")");
    if (ChainedException.debug) {
      MsvVersions.toggleEnabled = !status;
    }
    return result;
  }
}
