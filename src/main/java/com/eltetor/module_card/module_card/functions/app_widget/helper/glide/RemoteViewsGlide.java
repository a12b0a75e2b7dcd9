/*
 * Loads one image through Glide as a Bitmap and places it into a RemoteViews image view, falling
 * back to an error drawable when loading fails. Instances come from RemoteViewsGlideBuilder, which
 * fixes the source type, the URL or resource, the corner radius and the target size.
 * intoRemoteView then runs the blocking load in getBitmap and sets either the bitmap or the error
 * resource.
 */
package com.eltetor.module_card.module_card.functions.app_widget.helper.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

import java.util.concurrent.ExecutionException;

public class RemoteViewsGlide {


    private static final String TAG = "RemoteViewGlide";

    /**
     * Holds one of RemoteViewsGlideBuilder's RES_TYPE, URL_TYPE or RES_DEFAULT, which chooses the
     * source field that getBitmap loads.
     */
    private int mType;

    private int mRadius;

    private String mImgUrl;

    private int mImgRes;

    private int mErrorRes;

    private Context mContext;

    private int width;

    private int height;

    public RemoteViewsGlide(Context context, int type, int radius, String imgUrl, int imgRes,int errorRes, int width, int height) {
        mContext = context;
        mRadius = radius;
        mImgUrl = imgUrl;
        mImgRes = imgRes;
        mType = type;
        mErrorRes=errorRes;
        this.width = width;
        this.height = height;
    }

    public static RemoteViewsGlideBuilder with(Context context) {
        return new RemoteViewsGlideBuilder(context);
    }

    /**
     * A null RemoteViews returns before any loading. Otherwise the call blocks the calling thread
     * until the load finishes or fails.
     */
    public void intoRemoteView(RemoteViews remoteViews, int id) {
        if (remoteViews == null) {
            Log.e(TAG, "remoteViews  is null");
            return;
        }
        Bitmap bitmap = getBitmap();
        if (bitmap!=null){
            remoteViews.setImageViewBitmap(id,bitmap);
        }else {
            remoteViews.setImageViewResource(id,mErrorRes);
        }
    }

    // Loads the image synchronously, so it must not run on the main thread.
    private Bitmap getBitmap() {
        RequestBuilder<Bitmap> requestBuilder;
        Bitmap bitmap = null;
        try {
            requestBuilder = Glide.with(mContext).asBitmap()
                    .centerCrop();

            // RES_DEFAULT means no source was set, so no request is submitted and intoRemoteView
            // shows mErrorRes.
            if (mType == RemoteViewsGlideBuilder.RES_DEFAULT) {
                Log.e(TAG, "mType is RES_DEFAULT");
                return null;
            } else if (mType == RemoteViewsGlideBuilder.URL_TYPE) {
                requestBuilder.load(mImgUrl);
            } else if (mType == RemoteViewsGlideBuilder.RES_TYPE) {
                requestBuilder.load(mImgRes);
            }

            // A radius of zero or less, or a width or height of zero or less, leaves that option
            // off, so the builder's default values skip rounding and resizing.
            if (mRadius > 0) {
                requestBuilder.apply(RequestOptions.bitmapTransform(new RoundedCorners(mRadius)));
            }

            if (width > 0 && height > 0) {
                requestBuilder.override(width, height);
            }

            FutureTarget<Bitmap> futureTarget = requestBuilder.submit();

            // get waits for the result with no timeout.
            bitmap = futureTarget.get();

            return bitmap;

        }  catch (ExecutionException e) {
            Log.e(TAG,"bitmap load failed",e);
        } catch (InterruptedException e) {
            // Setting the interrupt flag again keeps the interruption visible on the caller's
            // thread after this method catches it. Every failure path returns null.
            Thread.currentThread().interrupt();
            Log.e(TAG,"bitmap load interrupted",e);
        } catch (Throwable throwable) {
            Log.e(TAG,"bitmap load failed",throwable);
        }
        return bitmap;
    }

}
