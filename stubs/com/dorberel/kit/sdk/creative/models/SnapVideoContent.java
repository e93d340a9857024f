// Stand-in for the Snap-Kit-like creative (share) SDK (com.dorberel.kit.sdk.creative), which is not published.
package com.dorberel.kit.sdk.creative.models;

import android.content.Intent;

import com.dorberel.kit.sdk.creative.media.SnapVideoFile;

public class SnapVideoContent extends SnapContent {
    private final SnapVideoFile video;

    public SnapVideoContent(SnapVideoFile video) {
        this.video = video;
    }

    @Override
    public void fillIntent(Intent intent) {
        super.fillIntent(intent);
        intent.putExtra("video", video.getFile().getAbsolutePath());
    }
}
