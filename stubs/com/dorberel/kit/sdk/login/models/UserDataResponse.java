// Stand-in for the Snap-Kit-like login SDK (com.dorberel.kit.sdk), which is not published.
// The GraphQL answer to {me{bitmoji{avatar},displayName,externalId}}.
package com.dorberel.kit.sdk.login.models;

public class UserDataResponse {
    private UserData data;

    public UserData getData() {
        return data;
    }
}
