// Stand-in for part of the Snap-Kit-like Bitmoji SDK (com.dorberel.kit.sdk), which is not published; the tree holds the rest.
package com.dorberel.kit.sdk.bitmoji;

import android.content.Context;

import com.dorberel.kit.sdk.bitmoji.metrics.operational.BitmojiOpMetricsManager;
import com.dorberel.kit.sdk.core.networking.ClientFactory;
import com.google.gson.Gson;

public interface BitmojiComponent {
    ClientFactory apiFactory();

    Gson gson();

    Context context();

    BitmojiOpMetricsManager bitmojiOpMetricsManager();
}
