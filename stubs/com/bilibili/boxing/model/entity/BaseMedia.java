// Stand-in for Boxing, bilibili's media picker (com.bilibili.boxing), not served on Maven Central.
package com.bilibili.boxing.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseMedia implements Parcelable {
    protected String mId;
    protected String mPath;
    protected long mSize;
    protected String mMimeType;

    protected BaseMedia(String id, String path, long size, String mimeType) {
        mId = id;
        mPath = path;
        mSize = size;
        mMimeType = mimeType;
    }

    protected BaseMedia(Parcel in) {
        mId = in.readString();
        mPath = in.readString();
        mSize = in.readLong();
        mMimeType = in.readString();
    }

    public String getId() {
        return mId;
    }

    public String getPath() {
        return mPath;
    }

    public long getSize() {
        return mSize;
    }

    public String getMimeType() {
        return mMimeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mPath);
        dest.writeLong(mSize);
        dest.writeString(mMimeType);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + mId + ", path=" + mPath + ", size=" + mSize + ", mimeType=" + mMimeType + "}";
    }
}
