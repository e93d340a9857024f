// Stand-in for part of the Snap-Kit-like Bitmoji SDK (com.dorberel.kit.sdk), which is not published; the tree holds the rest.
package com.dorberel.kit.sdk.core.metrics.model;

public final class OpMetric {
    public enum Kind { TIMER, COUNT }

    private final String name;
    private final Kind kind;
    private final long value;

    public OpMetric(String name, Kind kind, long value) {
        this.name = name;
        this.kind = kind;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Kind getKind() {
        return kind;
    }

    public long getValue() {
        return value;
    }
}
