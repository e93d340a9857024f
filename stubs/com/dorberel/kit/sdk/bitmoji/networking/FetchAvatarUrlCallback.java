// Stand-in for the Snap-Kit-like Bitmoji SDK (com.dorberel.kit.sdk.bitmoji), which is not published.
package com.dorberel.kit.sdk.bitmoji.networking;

public interface FetchAvatarUrlCallback {
    void onSuccess(String avatarUrl);

    void onFailure(boolean isNetworkError, int statusCode);
}
