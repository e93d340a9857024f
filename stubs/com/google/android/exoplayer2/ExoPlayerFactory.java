// Stand-in for ExoPlayer 2.x's ExoPlayerFactory (com.google.android.exoplayer2), which the served
// ExoPlayer 2.14.2 no longer has; it builds the player with SimpleExoPlayer.Builder instead.
package com.google.android.exoplayer2;

import android.content.Context;

import androidx.annotation.Nullable;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    // The package is @NonNullApi; callers pass a Fragment's nullable context.
    public static SimpleExoPlayer newSimpleInstance(@Nullable Context context) {
        return new SimpleExoPlayer.Builder(context).build();
    }
}
