// Stand-in for the Bitmoji SDK's model client (com.dorberel.client), a JNI bridge that is not published.
// The native client library is Android-only and not shipped here, so loading reports failure (once).
package com.dorberel.client.bitmoji;

public final class BitmojiClientLoader {
    private static boolean reported;

    private BitmojiClientLoader() {
    }

    public static final class Result {
        public final boolean success;
        public final boolean shouldLogResult;
        public final String errorName;
        public final String errorReason;

        Result(boolean success, boolean shouldLogResult, String errorName, String errorReason) {
            this.success = success;
            this.shouldLogResult = shouldLogResult;
            this.errorName = errorName;
            this.errorReason = errorReason;
        }
    }

    public static synchronized Result checkIfLoadedOrTryToLoad() {
        boolean log = !reported;
        reported = true;
        return new Result(false, log, "UnsatisfiedLinkError", "the native Bitmoji client library is not available");
    }
}
