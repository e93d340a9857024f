// Stand-in for the Snap-Kit-like creative (share) SDK (com.dorberel.kit.sdk.creative), which is not published.
package com.dorberel.kit.sdk.creative.exceptions;

public class SnapMediaSizeException extends Exception {
    public SnapMediaSizeException(String message) {
        super(message);
    }
}
