// Stand-in for the Snap-Kit-like creative (share) SDK (com.dorberel.kit.sdk.creative), which is not published.
// A sticker image placed on the shared snap: size in pixels, centre position as fractions of the screen.
package com.dorberel.kit.sdk.creative.media;

import java.io.File;

public class SnapSticker {
    final File file;
    private float width;
    private float height;
    private float posX = 0.5f;
    private float posY = 0.5f;
    private float rotationDegreesClockwise;

    SnapSticker(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getPosX() {
        return posX;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public float getPosY() {
        return posY;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public float getRotationDegreesClockwise() {
        return rotationDegreesClockwise;
    }

    public void setRotationDegreesClockwise(float rotationDegreesClockwise) {
        this.rotationDegreesClockwise = rotationDegreesClockwise;
    }
}
