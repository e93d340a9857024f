/*
 * Dagger factory for BitmojiModelUpdateExecutor. It holds one provider for each constructor
 * dependency. Each get call pulls a value from every provider and builds a new executor, so get
 * itself caches nothing.
 */
package com.dorberel.kit.sdk.bitmoji.ml;

import com.dorberel.kit.sdk.bitmoji.metrics.operational.BitmojiOpMetricsManager;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BitmojiModelUpdateExecutorFactory implements Factory<BitmojiModelUpdateExecutor> {
  private final Provider<ModelClient> modelClientProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<File> cacheDirProvider;

  private final Provider<BitmojiOpMetricsManager> metricsManagerProvider;

  private BitmojiModelUpdateExecutorFactory(Provider<ModelClient> modelClientProvider,
                                            Provider<OkHttpClient> httpClientProvider,
                                            Provider<File> cacheDirProvider,
                                            Provider<BitmojiOpMetricsManager> metricsManagerProvider) {
    this.modelClientProvider = modelClientProvider;
    this.httpClientProvider = httpClientProvider;
    this.cacheDirProvider = cacheDirProvider;
    this.metricsManagerProvider = metricsManagerProvider;
  }

  public final BitmojiModelUpdateExecutor get() {
    // Argument order matches the executor constructor: API client, HTTP client, cache directory,
    // metrics manager.
    return new BitmojiModelUpdateExecutor(modelClientProvider.get(), httpClientProvider.get(), cacheDirProvider.get(), metricsManagerProvider.get());
  }

  /**
   * Only entry point, since the constructor is private. The providers are stored and are not
   * called until get.
   */
  public static Factory<BitmojiModelUpdateExecutor> create(Provider<ModelClient> modelClientProvider, Provider<OkHttpClient> httpClientProvider, Provider<File> cacheDirProvider, Provider<BitmojiOpMetricsManager> metricsManagerProvider) {
    return new BitmojiModelUpdateExecutorFactory(modelClientProvider, httpClientProvider, cacheDirProvider, metricsManagerProvider);
  }
}
