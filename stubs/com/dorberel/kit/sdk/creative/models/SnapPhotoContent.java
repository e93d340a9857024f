// Stand-in for the Snap-Kit-like creative (share) SDK (com.dorberel.kit.sdk.creative), which is not published.
package com.dorberel.kit.sdk.creative.models;

import android.content.Intent;

import com.dorberel.kit.sdk.creative.media.SnapPhotoFile;

public class SnapPhotoContent extends SnapContent {
    private final SnapPhotoFile photo;

    public SnapPhotoContent(SnapPhotoFile photo) {
        this.photo = photo;
    }

    @Override
    public void fillIntent(Intent intent) {
        super.fillIntent(intent);
        intent.putExtra("photo", photo.getFile().getAbsolutePath());
    }
}
