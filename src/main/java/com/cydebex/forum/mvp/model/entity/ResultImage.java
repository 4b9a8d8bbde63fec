/*
 * Carries an image's real path and thumbnail path, and lets Android pass the object between
 * components as a Parcelable.
 */
package com.cydebex.forum.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultImage implements Parcelable {
    /**
     * realPath has no setter, so it can only be given through a constructor or read back from a
     * Parcel.
     */
    private String realPath;
    private String thumbPath;

    public ResultImage() {
    }

    public ResultImage(String realPath, String thumbPath) {
        this.realPath = realPath;
        this.thumbPath = thumbPath;
    }

    /**
     * Reads the two strings in the same order that writeToParcel writes them, realPath then
     * thumbPath. Swapping either order would swap the two paths on the receiving side.
     */
    protected ResultImage(Parcel in) {
        realPath = in.readString();
        thumbPath = in.readString();
    }

    public String getRealPath() {
        return realPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realPath);
        dest.writeString(thumbPath);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors, only two strings.
        return 0;
    }

    /**
     * Android finds this public static CREATOR field by its name to rebuild instances. newArray
     * returns an array of the given size filled with nulls.
     */
    public static final Creator<ResultImage> CREATOR = new Creator<ResultImage>() {
        @Override
        public ResultImage createFromParcel(Parcel in) {
            return new ResultImage(in);
        }

        @Override
        public ResultImage[] newArray(int size) {
            return new ResultImage[size];
        }
    };
}
