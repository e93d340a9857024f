// Stand-in for the Bitmoji SDK's model client (com.dorberel.client), a JNI bridge that is not published.
package com.dorberel.client;

public final class BitmojiApiResponse {
    private final boolean shouldUpdate;
    private final String url;
    private final Integer version;

    public BitmojiApiResponse(boolean shouldUpdate, String url, Integer version) {
        this.shouldUpdate = shouldUpdate;
        this.url = url;
        this.version = version;
    }

    public boolean getShouldUpdate() {
        return shouldUpdate;
    }

    public String getUrl() {
        return url;
    }

    public Integer getVersion() {
        return version;
    }
}
