/*
 * Abstract base type with no members beyond a public no-argument constructor.
 */
package com.dorberel.kit.sdk.bitmoji.ml;

public abstract class BitmojiModelBase {
  public BitmojiModelBase() {
  }
}
