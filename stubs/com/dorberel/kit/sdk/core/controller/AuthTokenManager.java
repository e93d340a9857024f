// Stand-in for the Snap-Kit-like login SDK (com.dorberel.kit.sdk), which is not published.
package com.dorberel.kit.sdk.core.controller;

public class AuthTokenManager {
    private final LoginStateController loginStateController;

    public AuthTokenManager(LoginStateController loginStateController) {
        this.loginStateController = loginStateController;
    }

    /** The grant needs the SDK's companion app, which is not installed here, so it fails. */
    public void startTokenGrant() {
        loginStateController.notifyLoginFailed();
    }

    /** No token is ever granted here, so there is nothing to clear and no logout to report. */
    public void clearToken() {
    }
}
