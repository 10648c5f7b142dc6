/*
 * Field id constants for the bindings; _all, with value 0, is the id that
 * ActivityMainOfficeBindingImpl treats as a whole-object change.
 */
package org.caldavan;

public class BR {
  public static final int _all = 0;
}
