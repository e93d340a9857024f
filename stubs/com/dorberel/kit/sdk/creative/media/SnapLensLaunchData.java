// Stand-in for the Snap-Kit-like creative (share) SDK (com.dorberel.kit.sdk.creative), which is not published.
package com.dorberel.kit.sdk.creative.media;

import java.util.LinkedHashMap;
import java.util.Map;

public class SnapLensLaunchData {
    private final Map<String, String> stringKeyPairs;

    private SnapLensLaunchData(Map<String, String> stringKeyPairs) {
        this.stringKeyPairs = stringKeyPairs;
    }

    public Map<String, String> getStringKeyPairs() {
        return stringKeyPairs;
    }

    public static class Builder {
        private final Map<String, String> pairs = new LinkedHashMap<>();

        public Builder() {
        }

        public Builder addStringKeyPair(String key, String value) {
            pairs.put(key, value);
            return this;
        }

        public SnapLensLaunchData build() {
            return new SnapLensLaunchData(new LinkedHashMap<>(pairs));
        }
    }
}
