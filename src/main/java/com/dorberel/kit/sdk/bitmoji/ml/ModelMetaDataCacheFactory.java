/*
 * Dagger factory for ModelMetaDataCache. Each get call builds a new cache from the current
 * cache-directory and Gson providers.
 */
package com.dorberel.kit.sdk.bitmoji.ml;

import com.google.gson.Gson;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class ModelMetaDataCacheFactory implements Factory<ModelMetaDataCache> {
  private final Provider<File> cacheDirProvider;

  private final Provider<Gson> gsonProvider;

  private ModelMetaDataCacheFactory(Provider<File> cacheDirProvider, Provider<Gson> gsonProvider) {
    this.cacheDirProvider = cacheDirProvider;
    this.gsonProvider = gsonProvider;
  }

  public final ModelMetaDataCache get() {
    // Arguments are passed in constructor order: the cache directory first, then Gson.
    return new ModelMetaDataCache(cacheDirProvider.get(), gsonProvider.get());
  }

  public static Factory<ModelMetaDataCache> create(Provider<File> cacheDirProvider, Provider<Gson> gsonProvider) {
    return new ModelMetaDataCacheFactory(cacheDirProvider, gsonProvider);
  }
}
