// Stand-in for the ZoomPreviewPicture image preview library (com.previewlibrary, not served by the
// registry), written from this app's callers.
// Collects the images and options and starts the preview activity (GPreviewActivity unless to()
// names a subclass) with them.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {
    private final Activity mActivity;
    private Class<? extends GPreviewActivity> mActivityClass = GPreviewActivity.class;
    private Class<? extends BasePhotoFragment> mFragmentClass = BasePhotoFragment.class;
    private final ArrayList<Parcelable> mData = new ArrayList<>();
    private int mCurrentIndex;
    private boolean mSingleFling;
    private boolean mDrag;
    private boolean mSingleShow;

    private GPreviewBuilder(Activity activity) {
        mActivity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder to(Class<? extends GPreviewActivity> activityClass) {
        mActivityClass = activityClass;
        return this;
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        return this;
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setSingleData(T data) {
        mData.clear();
        if (data != null) {
            mData.add(data);
        }
        return this;
    }

    public GPreviewBuilder setUserFragment(Class<? extends BasePhotoFragment> fragmentClass) {
        mFragmentClass = fragmentClass;
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        mCurrentIndex = index;
        return this;
    }

    /** Whether a tap on the picture closes the preview. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        mSingleFling = singleFling;
        return this;
    }

    /** Kept for the callers; the preview here has no drag-to-close gesture. */
    public GPreviewBuilder setDrag(boolean drag) {
        mDrag = drag;
        return this;
    }

    /** Whether only the current image is shown instead of the whole list. */
    public GPreviewBuilder setSingleShowType(boolean singleShow) {
        mSingleShow = singleShow;
        return this;
    }

    public void start() {
        ArrayList<Parcelable> data = mData;
        int index = Math.max(0, Math.min(mCurrentIndex, mData.size() - 1));
        if (mSingleShow && !mData.isEmpty()) {
            data = new ArrayList<>();
            data.add(mData.get(index));
            index = 0;
        }
        Intent intent = new Intent(mActivity, mActivityClass);
        intent.putParcelableArrayListExtra(GPreviewActivity.KEY_IMAGE_LIST, data);
        intent.putExtra(GPreviewActivity.KEY_POSITION, index);
        intent.putExtra(GPreviewActivity.KEY_SINGLE_FLING, mSingleFling);
        intent.putExtra(GPreviewActivity.KEY_DRAG, mDrag);
        intent.putExtra(GPreviewActivity.KEY_FRAGMENT_CLASS, mFragmentClass);
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(android.R.anim.fade_in, 0);
    }
}
