/*
 * Holds the single binding identifier _all, fixed at zero.
 */
package com.velnolix.google;

public class BR {
  public static final int _all = 0;
}
