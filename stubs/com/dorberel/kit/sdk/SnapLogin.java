// Stand-in for the Snap-Kit-like login SDK (com.dorberel.kit.sdk), which is not published.
// Sign-in is a plain stand-in: the SDK's companion app is not there to grant a token, so no user is
// ever logged in; a token grant reports onLoginFailed and user-data requests fail as unauthorised.
package com.dorberel.kit.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorberel.kit.sdk.core.controller.AuthTokenManager;
import com.dorberel.kit.sdk.core.controller.LoginStateController;
import com.dorberel.kit.sdk.login.networking.FetchUserDataCallback;

import java.util.Map;

public final class SnapLogin {
    static final int HTTP_UNAUTHORIZED = 401;
    private static final LoginStateController loginStateController = new LoginStateController();
    private static final AuthTokenManager authTokenManager = new AuthTokenManager(loginStateController);

    private SnapLogin() {
    }

    public static boolean isUserLoggedIn(Context context) {
        return false;
    }

    public static LoginStateController getLoginStateController(Context context) {
        return loginStateController;
    }

    public static AuthTokenManager getAuthTokenManager(Context context) {
        return authTokenManager;
    }

    public static void fetchUserData(Context context, String query, Map<String, Object> variables,
                                     final FetchUserDataCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(false, HTTP_UNAUTHORIZED));
    }
}
