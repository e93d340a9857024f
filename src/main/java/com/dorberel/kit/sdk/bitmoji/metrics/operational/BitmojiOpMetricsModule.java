package com.dorberel.kit.sdk.bitmoji.metrics.operational;

import dagger.Module;

/**
 * Module for operational metric collection.
 */
@Module
public final class BitmojiOpMetricsModule {
}
