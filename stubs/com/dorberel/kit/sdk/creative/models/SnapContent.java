// Stand-in for the Snap-Kit-like creative (share) SDK (com.dorberel.kit.sdk.creative), which is not published.
// What one share sends: optional sticker, attachment link and caption, plus the subclass's media.
package com.dorberel.kit.sdk.creative.models;

import android.content.Intent;

import com.dorberel.kit.sdk.creative.media.SnapSticker;

public abstract class SnapContent {
    private SnapSticker snapSticker;
    private String attachmentUrl;
    private String captionText;

    public SnapSticker getSnapSticker() {
        return snapSticker;
    }

    public void setSnapSticker(SnapSticker snapSticker) {
        this.snapSticker = snapSticker;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getCaptionText() {
        return captionText;
    }

    public void setCaptionText(String captionText) {
        this.captionText = captionText;
    }

    /** Puts this content into the share intent for the companion app. */
    public void fillIntent(Intent intent) {
        if (snapSticker != null) {
            intent.putExtra("sticker", snapSticker.getFile().getAbsolutePath());
            intent.putExtra("stickerWidth", snapSticker.getWidth());
            intent.putExtra("stickerHeight", snapSticker.getHeight());
            intent.putExtra("stickerPosX", snapSticker.getPosX());
            intent.putExtra("stickerPosY", snapSticker.getPosY());
            intent.putExtra("stickerRotation", snapSticker.getRotationDegreesClockwise());
        }
        if (attachmentUrl != null) intent.putExtra("attachmentUrl", attachmentUrl);
        if (captionText != null) intent.putExtra("captionText", captionText);
    }
}
