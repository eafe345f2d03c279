/*
 * Integer constants for bindable property ids: _all is 0, onClick is 1.
 */
package com.tellalin.titaniumdioxide;

public class BR {
  public static final int _all = 0;

  public static final int onClick = 1;
}
