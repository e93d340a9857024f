// Stand-in for the Bitmoji SDK's model client (com.dorberel.client), a JNI bridge that is not published.
package com.dorberel.client;

public final class ModelFileBuffer {
    private final byte[] bytes;

    public ModelFileBuffer(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
