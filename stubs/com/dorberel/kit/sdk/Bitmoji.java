// Stand-in for the Snap-Kit-like Bitmoji SDK (com.dorberel.kit.sdk.bitmoji), which is not published.
package com.dorberel.kit.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorberel.kit.sdk.bitmoji.networking.FetchAvatarUrlCallback;

public final class Bitmoji {
    private Bitmoji() {
    }

    /** The avatar URL needs a signed-in user; none can sign in here (see SnapLogin), so it fails as unauthorised. */
    public static void fetchAvatarUrl(Context context, final FetchAvatarUrlCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(false, SnapLogin.HTTP_UNAUTHORIZED));
    }
}
