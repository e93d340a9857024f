// Stand-in for part of the Snap-Kit-like Bitmoji SDK (com.dorberel.kit.sdk), which is not published; the tree holds the rest.
package com.dorberel.kit.sdk.core.metrics;

import com.dorberel.kit.sdk.core.metrics.model.OpMetric;

public final class OpMetricFactory {
    private OpMetricFactory() {
    }

    public static OpMetric createTimer(String name, long milliseconds) {
        return new OpMetric(name, OpMetric.Kind.TIMER, milliseconds);
    }

    public static OpMetric createCount(String name, long count) {
        return new OpMetric(name, OpMetric.Kind.COUNT, count);
    }
}
