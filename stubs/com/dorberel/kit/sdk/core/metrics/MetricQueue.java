// Stand-in for part of the Snap-Kit-like Bitmoji SDK (com.dorberel.kit.sdk), which is not published; the tree holds the rest.
package com.dorberel.kit.sdk.core.metrics;

public interface MetricQueue<T> {
    void push(T metric);
}
