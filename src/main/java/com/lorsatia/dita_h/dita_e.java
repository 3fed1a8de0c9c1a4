package com.lorsatia.dita_h;

/**
 * Created before each comparison; it holds no state.
 */
public class dita_e {
}
