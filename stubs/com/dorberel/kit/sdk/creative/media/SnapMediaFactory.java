// Stand-in for the Snap-Kit-like creative (share) SDK (com.dorberel.kit.sdk.creative), which is not published.
package com.dorberel.kit.sdk.creative.media;

import com.dorberel.kit.sdk.creative.exceptions.SnapMediaSizeException;
import com.dorberel.kit.sdk.creative.exceptions.SnapVideoLengthException;

import java.io.File;

public class SnapMediaFactory {
    static final long MAX_PHOTO_BYTES = 15L * 1024 * 1024;
    static final long MAX_VIDEO_BYTES = 300L * 1024 * 1024;
    static final long MAX_STICKER_BYTES = 1024L * 1024;

    private static File checked(File file, long maxBytes) throws SnapMediaSizeException {
        if (file == null || !file.isFile() || file.length() == 0) {
            throw new SnapMediaSizeException("Media file is missing or empty: " + file);
        }
        if (file.length() > maxBytes) {
            throw new SnapMediaSizeException("Media file is " + file.length() + " bytes; the limit is " + maxBytes);
        }
        return file;
    }

    public SnapPhotoFile getSnapPhotoFromFile(File file) throws SnapMediaSizeException {
        return new SnapPhotoFile(checked(file, MAX_PHOTO_BYTES));
    }

    public SnapVideoFile getSnapVideoFromFile(File file) throws SnapMediaSizeException, SnapVideoLengthException {
        return new SnapVideoFile(checked(file, MAX_VIDEO_BYTES));
    }

    public SnapSticker getSnapStickerFromFile(File file) throws SnapMediaSizeException {
        return new SnapSticker(checked(file, MAX_STICKER_BYTES));
    }
}
