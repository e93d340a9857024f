/*
 * Builds LearnedSearchEngine instances from a metrics manager provider and an init stopwatch
 * provider, pulling both values at each get() call.
 */
package com.dorberel.kit.sdk.bitmoji.ml.search;

import com.dorberel.kit.sdk.bitmoji.metrics.operational.BitmojiOpMetricsManager;
import com.dorberel.kit.sdk.bitmoji.metrics.operational.OpStopwatch;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LearnedSearchEngineFactory implements Factory<LearnedSearchEngine> {
  private final Provider<BitmojiOpMetricsManager> metricsManagerProvider;

  private final Provider<OpStopwatch> initStopwatchProvider;

  private LearnedSearchEngineFactory(
      Provider<BitmojiOpMetricsManager> metricsManagerProvider,
      Provider<OpStopwatch> initStopwatchProvider) {
    this.metricsManagerProvider = metricsManagerProvider;
    this.initStopwatchProvider = initStopwatchProvider;
  }

  public static Factory<LearnedSearchEngine> create(
      Provider<BitmojiOpMetricsManager> metricsManagerProvider,
      Provider<OpStopwatch> initStopwatchProvider) {
    return new LearnedSearchEngineFactory(metricsManagerProvider, initStopwatchProvider);
  }

  @Override
  public LearnedSearchEngine get() {
    // Every call makes a new engine; the component wraps this factory in DoubleCheck so only one
    // is created per component.
    return new LearnedSearchEngine(metricsManagerProvider.get(), initStopwatchProvider.get());
  }
}
