/*
 * Stateless Dagger factory shared as one static instance. Each get call returns a new OkHttpClient
 * with default settings.
 */
package com.dorberel.kit.sdk.bitmoji.ml;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private static final OkHttpClientFactory instance = new OkHttpClientFactory();

  public final OkHttpClient get() {
    return Preconditions.checkNotNull(
        new OkHttpClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create() {
    return instance;
  }
}
