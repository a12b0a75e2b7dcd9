/*
 * Describes one image for the preview library through IThumbViewInfo: getUrl returns the stored
 * path, getBounds returns the stored Rect, and getVideoUrl always returns null. It is Parcelable,
 * so writeToParcel, the Parcel constructor and CREATOR together rebuild it when it is passed
 * through an Intent or Bundle.
 */
package com.eltetor.component_base.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.previewlibrary.enitity.IThumbViewInfo;

public class ImageInfoModel implements IThumbViewInfo {

    private String mImagePath;
    private Rect mRect;

    public ImageInfoModel(String imagePath) {
        mImagePath = imagePath;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public void setImagePath(String path) {
        mImagePath = path;
    }

    public Rect getRect() {
        return mRect;
    }

    public void setRect(Rect rect) {
        this.mRect = rect;
    }

    @Override
    public String getUrl() {
        return mImagePath;
    }

    @Override
    public Rect getBounds() {
        return mRect;
    }

    @Nullable
    @Override
    public String getVideoUrl() {
        return null;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The path is written first and the Rect second, and the Parcel constructor must read them
        // in this same order or values land in the wrong field.
        dest.writeString(this.mImagePath);
        dest.writeParcelable(this.mRect, flags);
    }

    protected ImageInfoModel(Parcel in) {
        this.mImagePath = in.readString();
        // A null mRect is written by writeParcelable as a null marker and read back here as null.
        this.mRect = in.readParcelable(Rect.class.getClassLoader());
    }

    public static final Parcelable.Creator<ImageInfoModel> CREATOR = new Parcelable.Creator<ImageInfoModel>() {
        @Override
        public ImageInfoModel createFromParcel(Parcel source) {
            return new ImageInfoModel(source);
        }

        @Override
        public ImageInfoModel[] newArray(int size) {
            return new ImageInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
