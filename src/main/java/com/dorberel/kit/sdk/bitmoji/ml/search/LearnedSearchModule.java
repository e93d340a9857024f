/*
 * Bundles the model base and operational metrics modules, so including this one brings in both
 * sets of bindings.
 */
package com.dorberel.kit.sdk.bitmoji.ml.search;

import com.dorberel.kit.sdk.bitmoji.metrics.operational.BitmojiOpMetricsModule;
import com.dorberel.kit.sdk.bitmoji.ml.BitmojiModelBase;

import dagger.Module;

@Module(
    includes = {
      BitmojiModelBase.class,
      BitmojiOpMetricsModule.class,
    })
abstract class LearnedSearchModule {}
