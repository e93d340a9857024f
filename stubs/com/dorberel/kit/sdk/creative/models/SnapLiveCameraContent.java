// Stand-in for the Snap-Kit-like creative (share) SDK (com.dorberel.kit.sdk.creative), which is not published.
// Opens the companion app's live camera with the sticker/link/caption on top.
package com.dorberel.kit.sdk.creative.models;

public class SnapLiveCameraContent extends SnapContent {
    public SnapLiveCameraContent() {
    }
}
