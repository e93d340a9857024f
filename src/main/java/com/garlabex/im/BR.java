/*
 * Holds the data-binding id constant for all bindable properties.
 */
package com.garlabex.im;

public class BR {
  public static final int _all = 0;
}
