/*
 * Integer ids, 0 through 9, for the names that bindings use, each paired with the same string in
 * the mapper's InnerBrLookup.
 */
package com.dorreno.android;

public class BR {
  public static final int _all = 0;

  public static final int attachment = 1;

  public static final int booking = 2;

  public static final int items = 3;

  public static final int modal = 4;

  public static final int region = 5;

  public static final int translation = 6;

  public static final int user = 7;

  public static final int venue = 8;

  public static final int viewmodel = 9;
}
