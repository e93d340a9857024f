/*
 * Supplies the SearchEngine by taking the learned engine, the model cache and update executors and
 * the init stopwatch, then starting a BitmojiModelLoadingTask that reports back to the engine. The
 * engine is returned right away, before its model has loaded, so isInitialized() stays false and
 * searches return empty results until onModelLoadComplete runs.
 */
package com.dorberel.kit.sdk.bitmoji.ml.search;

import com.dorberel.client.ModelCacheExecutor;
import com.dorberel.client.ModelUpdateExecutor;
import com.dorberel.kit.sdk.bitmoji.metrics.operational.OpStopwatch;
import com.dorberel.kit.sdk.bitmoji.ml.BitmojiModelLoadingTask;
import com.dorberel.kit.sdk.bitmoji.search.SearchEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchEngineProvider implements Factory<SearchEngine> {
  private final Provider<LearnedSearchEngine> learnedSearchEngineProvider;
  private final Provider<ModelCacheExecutor> modelCacheExecutorProvider;
  private final Provider<ModelUpdateExecutor> modelUpdateExecutorProvider;
  private final Provider<OpStopwatch> opStopwatchProvider;

  private SearchEngineProvider(Provider<LearnedSearchEngine> learnedSearchEngineProvider,
                               Provider<ModelCacheExecutor> modelCacheExecutorProvider,
                               Provider<ModelUpdateExecutor> modelUpdateExecutorProvider,
                               Provider<OpStopwatch> opStopwatchProvider) {
    this.learnedSearchEngineProvider = learnedSearchEngineProvider;
    this.modelCacheExecutorProvider = modelCacheExecutorProvider;
    this.modelUpdateExecutorProvider = modelUpdateExecutorProvider;
    this.opStopwatchProvider = opStopwatchProvider;
  }

  public static Factory<SearchEngine> create(Provider<LearnedSearchEngine> learnedSearchEngineProvider,
                                             Provider<ModelCacheExecutor> modelCacheExecutorProvider,
                                             Provider<ModelUpdateExecutor> modelUpdateExecutorProvider,
                                             Provider<OpStopwatch> opStopwatchProvider) {
    return new SearchEngineProvider(learnedSearchEngineProvider, modelCacheExecutorProvider, modelUpdateExecutorProvider, opStopwatchProvider);
  }

  @Override
  public SearchEngine get() {
    LearnedSearchEngine engine = this.learnedSearchEngineProvider.get();
    ModelCacheExecutor modelCacheExecutor = this.modelCacheExecutorProvider.get();
    ModelUpdateExecutor modelUpdateExecutor = this.modelUpdateExecutorProvider.get();
    OpStopwatch initStopwatch = this.opStopwatchProvider.get();

    // The engine is the listener the task notifies when loading ends, which is the path by which
    // its classifier gets set; the "LearnedSearch" string and the stopwatch are handed to the task
    // unchanged.
    BitmojiModelLoadingTask modelLoadingTask = new BitmojiModelLoadingTask(modelCacheExecutor,
        modelUpdateExecutor,
        engine,
        "LearnedSearch",
        initStopwatch);
    // Each get() starts a new load, so calling this factory directly more than once would load the
    // model repeatedly; the component's DoubleCheck keeps it to one.
    modelLoadingTask.execute();

    // The engine comes from a provider chain whose factory always constructs an object, so this
    // check only guards against a provider returning null.
    return Preconditions.checkNotNull(engine, "Cannot return null from a non-@Nullable @Provides method");
  }
}
