/*
 * Collects operational metrics for the Bitmoji feature and pushes them to the shared metric queue.
 * Counters build up in memory under the object lock until publishCounts sends one count metric per
 * name and then clears them. Timers skip that buffer and are pushed at once, optionally after
 * random sampling. Every pushed metric name gets the same version prefix, so "model:status"
 * becomes "1_8_0:bitmoji:model:status".
 */
package com.dorberel.kit.sdk.bitmoji.metrics.operational;

import com.dorberel.kit.sdk.bitmoji.dagger.scope.BitmojiScope;
import com.dorberel.kit.sdk.core.metrics.MetricQueue;
import com.dorberel.kit.sdk.core.metrics.OpMetricFactory;
import com.dorberel.kit.sdk.core.metrics.model.OpMetric;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

@BitmojiScope
public class BitmojiOpMetricsManager {

  /**
   * Running totals per metric name since the last publishCounts, guarded by the object lock.
   */
  private final Map<String, Long> counts = new HashMap<>();
  private final MetricQueue<OpMetric> metricQueue;
  private final Random random;

  private static final String version =
      "1.8.0".replace('.', '_');

  @Inject
  BitmojiOpMetricsManager(MetricQueue<OpMetric> metricQueue, Random random) {
    this.metricQueue = metricQueue;
    this.random = random;
  }

  /**
   * Starts a name at 0 on first use, so two calls adding 1 and 2 leave a total of 3.
   */
  public synchronized void addCount(String metricName, long count) {
    if (!counts.containsKey(metricName)) {
      counts.put(metricName, 0L);
    }
    counts.put(metricName, counts.get(metricName) + count);
  }

  public void addTimer(String metricName, long milliseconds) {
    metricQueue.push(OpMetricFactory.createTimer(buildMetricName(metricName), milliseconds));
  }

  /**
   * nextFloat lies in [0, 1), so a sampleRate of 0.25 keeps about a quarter of timers and a rate
   * of 1.0 keeps every one.
   */
  public void addTimer(String metricName, long milliseconds, float sampleRate) {
    if (random.nextFloat() > sampleRate) {
      return;
    }

    addTimer(metricName, milliseconds);
  }

  /**
   * Runs under the same lock as addCount, so no increment lands between the push loop and the
   * clear.
   */
  public synchronized void publishCounts() {
    for (Map.Entry<String, Long> entry : counts.entrySet()) {
      String metricName = buildMetricName(entry.getKey());
      metricQueue.push(OpMetricFactory.createCount(metricName, (long)entry.getValue()));
    }
    counts.clear();
  }


  private static String buildMetricName(String event) {
    return String.format("%s:bitmoji:%s", version, event);
  }
}
