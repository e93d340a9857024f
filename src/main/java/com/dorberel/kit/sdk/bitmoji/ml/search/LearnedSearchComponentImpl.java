/*
 * Wires the learned sticker search together from services exposed by a BitmojiComponent and
 * exposes one SearchEngine. The constructor builds a chain of Dagger providers in dependency
 * order: metrics and stopwatch, then the learned engine, then cache directory and Gson for the
 * model metadata cache, then the API client factory for the model client, an OkHttp client and the
 * model update executor. The last link is the search engine provider that consumes all of these.
 * Most links are wrapped in DoubleCheck, so each produces its object once and returns that same
 * instance afterwards. Instances are made through builder(), which requires a BitmojiComponent.
 */
package com.dorberel.kit.sdk.bitmoji.ml.search;

import android.content.Context;

import com.google.gson.Gson;
import com.dorberel.client.ModelCacheExecutor;
import com.dorberel.client.ModelUpdateExecutor;
import com.dorberel.kit.sdk.bitmoji.BitmojiComponent;
import com.dorberel.kit.sdk.bitmoji.metrics.operational.BitmojiOpMetricsManager;
import com.dorberel.kit.sdk.bitmoji.metrics.operational.BitmojiOpMetricsModule;
import com.dorberel.kit.sdk.bitmoji.metrics.operational.OpStopwatch;
import com.dorberel.kit.sdk.bitmoji.metrics.operational.OpStopwatchFactory;
import com.dorberel.kit.sdk.bitmoji.ml.BitmojiModelUpdateExecutorFactory;
import com.dorberel.kit.sdk.bitmoji.ml.CacheDirFactory;
import com.dorberel.kit.sdk.bitmoji.ml.ModelClient;
import com.dorberel.kit.sdk.bitmoji.ml.ModelClientFactory;
import com.dorberel.kit.sdk.bitmoji.ml.ModelMetaDataCacheFactory;
import com.dorberel.kit.sdk.bitmoji.ml.OkHttpClientFactory;
import com.dorberel.kit.sdk.bitmoji.search.SearchEngine;
import com.dorberel.kit.sdk.core.networking.ClientFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class LearnedSearchComponentImpl implements LearnedSearchComponent {
  private Provider<BitmojiOpMetricsManager> bitmojiOpMetricsManagerProvider;

  private Provider<OpStopwatch> opStopwatchProvider;

  private Provider<LearnedSearchEngine> learnedSearchEngineProvider;

  private Provider<Context> contextProvider;

  private Provider<File> cacheDirProvider;

  private Provider<Gson> gsonProvider;

  private Provider<com.dorberel.kit.sdk.bitmoji.ml.ModelMetaDataCache> anonProvider;

  private Provider<ClientFactory> clientFactoryProvider;

  private Provider<ModelClient> modelClientProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<com.dorberel.kit.sdk.bitmoji.ml.BitmojiModelUpdateExecutor> bitmojiModelUpdateExecutorProvider;

  private Provider<SearchEngine> searchEngineProvider;

  /**
   * Order matters here: each provider is created from ones assigned above it, so moving a line
   * below its consumer would hand null into that factory.
   */
  private LearnedSearchComponentImpl(Builder builder) {
    this.bitmojiOpMetricsManagerProvider =
        new BitmojiOpMetricsManagerProvider(builder.bitmojiComponent);
    // The stopwatch is memoized, so the learned engine and the model-loading task set up below
    // both receive the same stopwatch object.
    this.opStopwatchProvider = DoubleCheck.provider(
        OpStopwatchFactory.create(builder.operationalMetricsModule, bitmojiOpMetricsManagerProvider));
    this.learnedSearchEngineProvider = DoubleCheck.provider(
        LearnedSearchEngineFactory.create(bitmojiOpMetricsManagerProvider, opStopwatchProvider));
    this.contextProvider = new ContextProvider(builder.bitmojiComponent);
    // Not memoized: each request for the cache directory calls the factory again, which reads the
    // context through ContextProvider each time.
    this.cacheDirProvider = CacheDirFactory.create(contextProvider);
    this.gsonProvider = new GsonProvider(builder.bitmojiComponent);
    this.anonProvider = DoubleCheck.provider(
        ModelMetaDataCacheFactory.create(cacheDirProvider, gsonProvider));
    this.clientFactoryProvider = new ClientFactoryProvider(builder.bitmojiComponent);
    this.modelClientProvider = DoubleCheck.provider(ModelClientFactory.create(clientFactoryProvider));
    this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create());
    this.bitmojiModelUpdateExecutorProvider = DoubleCheck.provider(
        BitmojiModelUpdateExecutorFactory.create(modelClientProvider, okHttpClientProvider,
            cacheDirProvider, bitmojiOpMetricsManagerProvider));
    // The raw-type casts let the metadata cache and update executor providers be passed as
    // ModelCacheExecutor and ModelUpdateExecutor providers; nothing is checked here, so a type
    // mismatch would only show up as a ClassCastException when SearchEngineProvider reads them.
    this.searchEngineProvider = DoubleCheck.provider(
        SearchEngineProvider.create(learnedSearchEngineProvider,
            (Provider<ModelCacheExecutor>) (Provider) anonProvider,
            (Provider<ModelUpdateExecutor>) (Provider) bitmojiModelUpdateExecutorProvider,
            opStopwatchProvider));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public SearchEngine searchEngine() {
    return searchEngineProvider.get();
  }

  public static final class Builder {
    private BitmojiOpMetricsModule operationalMetricsModule;

    private BitmojiComponent bitmojiComponent;

    private Builder() {
    }

    /**
     * The metrics module falls back to a default instance, while a missing BitmojiComponent fails
     * here rather than later as null dereferences inside the providers.
     */
    public LearnedSearchComponent build() {
      if (operationalMetricsModule == null) {
        this.operationalMetricsModule = new BitmojiOpMetricsModule();
      }
      if (bitmojiComponent == null) {
        throw new IllegalStateException(BitmojiComponent.class.getCanonicalName() + " must be set");
      }
      return new LearnedSearchComponentImpl(this);
    }

    public Builder setBitmojiComponent(BitmojiComponent bitmojiComponent) {
      // Null is rejected at once with a NullPointerException, so build() only sees null when this
      // setter was never called.
      this.bitmojiComponent = Preconditions.checkNotNull(bitmojiComponent);
      return this;
    }
  }

  /**
   * Each of these small providers forwards to one BitmojiComponent accessor on every get() and
   * throws NullPointerException with the given message if that accessor returns null.
   */
  private static final class ClientFactoryProvider implements Provider<ClientFactory> {
    private final BitmojiComponent bitmojiComponent;

    ClientFactoryProvider(BitmojiComponent bitmojiComponent) {
      this.bitmojiComponent = bitmojiComponent;
    }

    @Override
    public ClientFactory get() {
      return Preconditions.checkNotNull(bitmojiComponent.apiFactory(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class GsonProvider implements Provider<Gson> {
    private final BitmojiComponent bitmojiComponent;

    GsonProvider(BitmojiComponent bitmojiComponent) {
      this.bitmojiComponent = bitmojiComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(bitmojiComponent.gson(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class ContextProvider implements Provider<Context> {
    private final BitmojiComponent bitmojiComponent;

    ContextProvider(BitmojiComponent bitmojiComponent) {
      this.bitmojiComponent = bitmojiComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(bitmojiComponent.context(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class BitmojiOpMetricsManagerProvider implements Provider<BitmojiOpMetricsManager> {
    private final BitmojiComponent bitmojiComponent;

    BitmojiOpMetricsManagerProvider(BitmojiComponent bitmojiComponent) {
      this.bitmojiComponent = bitmojiComponent;
    }

    @Override
    public BitmojiOpMetricsManager get() {
      return Preconditions.checkNotNull(bitmojiComponent.bitmojiOpMetricsManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
