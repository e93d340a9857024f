// Stand-in for the Snap-Kit-like login SDK (com.dorberel.kit.sdk), which is not published.
package com.dorberel.kit.sdk.login.models;

public class UserBitmojiData {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
