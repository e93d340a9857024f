// Stand-in for the Snap-Kit-like login SDK (com.dorberel.kit.sdk), which is not published.
package com.dorberel.kit.sdk.login.models;

public class MeData {
    private UserBitmojiData bitmojiData;
    private String displayName;
    private String externalId;

    public UserBitmojiData getBitmojiData() {
        return bitmojiData;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getExternalId() {
        return externalId;
    }
}
