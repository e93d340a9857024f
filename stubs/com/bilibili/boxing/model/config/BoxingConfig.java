// Stand-in for Boxing, bilibili's media picker (com.bilibili.boxing), not served on Maven Central.
package com.bilibili.boxing.model.config;

import android.os.Parcel;
import android.os.Parcelable;

public class BoxingConfig implements Parcelable {
    public enum Mode { SINGLE_IMG, MULTI_IMG, VIDEO }

    private Mode mode = Mode.SINGLE_IMG;
    private BoxingCropOption cropOption;
    private int cameraDrawableRes;
    private int maxCount = 9;

    public BoxingConfig() {
    }

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    public BoxingConfig withCropOption(BoxingCropOption cropOption) {
        this.cropOption = cropOption;
        return this;
    }

    public BoxingConfig needCamera(int cameraDrawableRes) {
        this.cameraDrawableRes = cameraDrawableRes;
        return this;
    }

    public BoxingConfig withMaxCount(int maxCount) {
        if (maxCount > 0) this.maxCount = maxCount;
        return this;
    }

    public Mode getMode() {
        return mode;
    }

    public BoxingCropOption getCropOption() {
        return cropOption;
    }

    public int getMaxCount() {
        return mode == Mode.MULTI_IMG ? maxCount : 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode.ordinal());
        dest.writeParcelable(cropOption, flags);
        dest.writeInt(cameraDrawableRes);
        dest.writeInt(maxCount);
    }

    public static final Creator<BoxingConfig> CREATOR = new Creator<BoxingConfig>() {
        @Override
        public BoxingConfig createFromParcel(Parcel in) {
            BoxingConfig c = new BoxingConfig(Mode.values()[in.readInt()]);
            c.cropOption = in.readParcelable(BoxingCropOption.class.getClassLoader());
            c.cameraDrawableRes = in.readInt();
            c.maxCount = in.readInt();
            return c;
        }

        @Override
        public BoxingConfig[] newArray(int size) {
            return new BoxingConfig[size];
        }
    };
}
