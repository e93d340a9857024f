// Stand-in for part of the Snap-Kit-like Bitmoji SDK (com.dorberel.kit.sdk), which is not published; the tree holds the rest.
package com.dorberel.kit.sdk.util;

import android.os.Looper;

public final class SnapUtils {
    private SnapUtils() {
    }

    public static boolean isUiThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
