/*
 * Sends an asynchronous GET to the Graph API /me endpoint, using the current access token, the
 * given parameters and a callback such as the one built by FBGetUserCallback.
 */
package com.garlabex.onboarding.ui.login;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;

public class FBUserRequest {

    private static final String ME_ENDPOINT = "/me";

    // send request to user profile with params
    public static void makeUserRequest(Bundle params, GraphRequest.Callback callback) {
        GraphRequest meRequest = new GraphRequest(AccessToken.getCurrentAccessToken(),
                ME_ENDPOINT, params, HttpMethod.GET, callback);
        meRequest.executeAsync();
    }

}
