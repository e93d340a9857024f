// Stand-in for the Snap-Kit-like login SDK (com.dorberel.kit.sdk), which is not published.
package com.dorberel.kit.sdk.login.networking;

import com.dorberel.kit.sdk.login.models.UserDataResponse;

public interface FetchUserDataCallback {
    void onSuccess(UserDataResponse userDataResponse);

    void onFailure(boolean isNetworkError, int statusCode);
}
