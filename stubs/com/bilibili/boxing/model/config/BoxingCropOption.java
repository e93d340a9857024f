// Stand-in for Boxing, bilibili's media picker (com.bilibili.boxing), not served on Maven Central.
// Crop settings; 0 means "not limited" for the size and "free" for the aspect ratio.
package com.bilibili.boxing.model.config;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class BoxingCropOption implements Parcelable {
    private final Uri destination;
    /**
     * Nothing in this stub sets the aspect ratio or the maximum size, so they stay 0 (free, not
     * limited), while the library's option offers setters for both.
     */
    private float aspectRatioX;
    private float aspectRatioY;
    private int maxWidth;
    private int maxHeight;

    public BoxingCropOption(Uri destination) {
        this.destination = destination;
    }

    public Uri getDestination() {
        return destination;
    }

    public float getAspectRatioX() {
        return aspectRatioX;
    }

    public float getAspectRatioY() {
        return aspectRatioY;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(destination, flags);
        dest.writeFloat(aspectRatioX);
        dest.writeFloat(aspectRatioY);
        dest.writeInt(maxWidth);
        dest.writeInt(maxHeight);
    }

    public static final Creator<BoxingCropOption> CREATOR = new Creator<BoxingCropOption>() {
        @Override
        public BoxingCropOption createFromParcel(Parcel in) {
            BoxingCropOption o = new BoxingCropOption(in.readParcelable(Uri.class.getClassLoader()));
            o.aspectRatioX = in.readFloat();
            o.aspectRatioY = in.readFloat();
            o.maxWidth = in.readInt();
            o.maxHeight = in.readInt();
            return o;
        }

        @Override
        public BoxingCropOption[] newArray(int size) {
            return new BoxingCropOption[size];
        }
    };
}
