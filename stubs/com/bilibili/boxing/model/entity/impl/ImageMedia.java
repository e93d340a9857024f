// Stand-in for Boxing, bilibili's media picker (com.bilibili.boxing), not served on Maven Central.
package com.bilibili.boxing.model.entity.impl;

import android.os.Parcel;

import com.bilibili.boxing.model.entity.BaseMedia;

import java.io.File;

public class ImageMedia extends BaseMedia {
    private final int mWidth;
    private final int mHeight;

    public ImageMedia(Builder builder) {
        super(builder.id, builder.path, builder.size, builder.mimeType);
        mWidth = builder.width;
        mHeight = builder.height;
    }

    protected ImageMedia(Parcel in) {
        super(in);
        mWidth = in.readInt();
        mHeight = in.readInt();
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);
    }

    public static final Creator<ImageMedia> CREATOR = new Creator<ImageMedia>() {
        @Override
        public ImageMedia createFromParcel(Parcel in) {
            return new ImageMedia(in);
        }

        @Override
        public ImageMedia[] newArray(int size) {
            return new ImageMedia[size];
        }
    };

    public static class Builder {
        private final String id;
        private final String path;
        private long size;
        private final String mimeType;
        private int width;
        private int height;

        public Builder(String id, String path) {
            this.id = id;
            this.path = path;
            // Unlike the library's builder, which takes the size and MIME type through setters,
            // this one reads the size from the file and guesses the type from the path's ending:
            // "a.PNG" gives image/png, and any other ending gives image/jpeg.
            File f = path == null ? null : new File(path);
            if (f != null && f.isFile()) size = f.length();
            String lower = path == null ? "" : path.toLowerCase();
            mimeType = lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif"
                    : lower.endsWith(".webp") ? "image/webp" : "image/jpeg";
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }
    }
}
