/*
 * One image entry for IThumbViewInfo consumers: a URL and an optional screen rectangle. It is
 * Parcelable, so a list can be passed to another component, which rebuilds each entry from a
 * parcel.
 */
package com.eltetor.component_base.widgets.ninegridlayout;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * 九宫格与大图预览中的一张图片：url 为图片地址，bounds 为缩略图在屏幕上的位置（预览动画的起点）。
 */
public class Image implements IThumbViewInfo {

    private String mUrl;
    /**
     * Null until setBounds is called; NineImageLayout fills it in just before opening the preview.
     */
    private Rect mBounds;

    public Image(String url) {
        mUrl = url;
    }

    public void setBounds(Rect bounds) {
        mBounds = bounds;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    /**
     * 只有图片，没有视频
     */
    @Nullable
    @Override
    public String getVideoUrl() {
        // Always null, so every entry is an image.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUrl);
        // Fields are written in this order and read back in the same order by the parcel
        // constructor.
        dest.writeParcelable(mBounds, flags);
    }

    protected Image(Parcel in) {
        mUrl = in.readString();
        // Rect's class loader is needed to unparcel it; a null bounds written earlier reads back
        // as null.
        mBounds = in.readParcelable(Rect.class.getClassLoader());
    }

    /**
     * The Parcelable contract needs this static CREATOR so the system can rebuild entries.
     */
    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
