package com.garlabex.im;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.lightspace.lmk";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "product";

  public static final int VERSION_CODE = 311;

  public static final String VERSION_NAME = "2.53";

  // Fields from product flavor: product
  public static final String SERVER_ENV = "product";
}
