// Stand-in for part of the Snap-Kit-like Bitmoji SDK (com.dorberel.kit.sdk), which is not published; the tree holds the rest.
package com.dorberel.kit.sdk.bitmoji.metrics.operational;

import android.os.SystemClock;

public class OpStopwatch {
    private final BitmojiOpMetricsManager metricsManager;
    private final String metricName;
    private long startedAt = -1;

    public OpStopwatch(BitmojiOpMetricsManager metricsManager, String metricName) {
        this.metricsManager = metricsManager;
        this.metricName = metricName;
    }

    public synchronized void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public synchronized void stopAndSendMetric() {
        if (startedAt < 0) return;
        metricsManager.addTimer(metricName, SystemClock.elapsedRealtime() - startedAt);
        startedAt = -1;
    }
}
