// Stand-in for the Snap-Kit-like login SDK (com.dorberel.kit.sdk), which is not published.
package com.dorberel.kit.sdk.login.models;

public class UserData {
    private MeData me;

    public MeData getMe() {
        return me;
    }
}
