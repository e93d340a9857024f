/*
 * Dagger factory that makes OpStopwatch instances tied to the Bitmoji metrics manager under the
 * fixed name "search:learned:init". Each get call asks the provider for the manager and builds a
 * new stopwatch.
 */
package com.dorberel.kit.sdk.bitmoji.metrics.operational;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OpStopwatchFactory implements Factory<OpStopwatch> {
  private final BitmojiOpMetricsModule module;

  private final Provider<BitmojiOpMetricsManager> managerProvider;

  private OpStopwatchFactory(BitmojiOpMetricsModule module, Provider<BitmojiOpMetricsManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public final OpStopwatch get() {
    BitmojiOpMetricsManager manager = managerProvider.get();
    // The stopwatch is created on this line, so it is never null and the check never throws.
    return Preconditions.checkNotNull(
        new OpStopwatch(
            manager,
            "search:learned:init"),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OpStopwatch> create(BitmojiOpMetricsModule module, Provider<BitmojiOpMetricsManager> managerProvider) {
    return new OpStopwatchFactory(module, managerProvider);
  }
}
