// Stand-in for part of the Snap-Kit-like Bitmoji SDK (com.dorberel.kit.sdk), which is not published; the tree holds the rest.
package com.dorberel.kit.sdk.core.networking;

public interface ClientFactory {
    /** A Retrofit client of the given interface for baseUrl, sending the signed-in user's token. */
    <T> T generateAuthedClient(String baseUrl, Class<T> clientClass);
}
