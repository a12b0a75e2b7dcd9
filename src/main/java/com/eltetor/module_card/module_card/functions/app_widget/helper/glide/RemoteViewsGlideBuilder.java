/*
 * Collects the options for one RemoteViewsGlide load through chained setters and hands them over
 * in builder(). Each setter returns this. builder copies the current values into a new
 * RemoteViewsGlide, so setter calls made afterwards do not change instances already built.
 */
package com.eltetor.module_card.module_card.functions.app_widget.helper.glide;

import android.content.Context;

public class RemoteViewsGlideBuilder {

    public static final int RES_TYPE = 1;

    public static final int URL_TYPE = 2;

    public static final int RES_DEFAULT= -1;

    private Context mContext;

    /**
     * Stays RES_DEFAULT until setImgUrl or setImgRes runs; whichever of those is called last
     * decides the source.
     */
    private int mType=RES_DEFAULT;

    private int mWidth;

    private int mHeight;

    private int mRadius;

    private String mImgUrl;

    private int mImgRes;

    private int mErrorRes;

    public RemoteViewsGlideBuilder(Context context) {
        mContext = context;
    }

    public RemoteViewsGlideBuilder setRadius(int radius) {
        mRadius = radius;
        return this;
    }

    /**
     * Sizes that are never set stay 0, which RemoteViewsGlide treats as no resize.
     */
    public RemoteViewsGlideBuilder setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        return this;
    }

    public RemoteViewsGlideBuilder setImgUrl(String url) {
        mType = URL_TYPE;
        mImgUrl = url;
        return this;
    }

    public RemoteViewsGlideBuilder setImgRes(int res) {
        mType = RES_TYPE;
        mImgRes = res;
        return this;
    }

    public RemoteViewsGlideBuilder setErrorRes(int errorRes) {
        mErrorRes = errorRes;
        return this;
    }

    public RemoteViewsGlide builder() {
        return new RemoteViewsGlide(mContext,mType,mRadius,mImgUrl,mImgRes,mErrorRes,mWidth,mHeight);
    }

}
