// Stand-in for the ZoomPreviewPicture image preview library (com.previewlibrary, not served by the
// registry), written from this app's callers.
// The preview screen: a black page that swipes through the images (one BasePhotoFragment, or the
// fragment class given to setUserFragment, per image) with a "2/5" counter when there are several.
// Apps declare it (and any subclass they pass to GPreviewBuilder.to) in their manifest.
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.ArrayList;
import java.util.List;

public class GPreviewActivity extends FragmentActivity {
    static final String KEY_IMAGE_LIST = "imagePaths";
    static final String KEY_POSITION = "position";
    static final String KEY_SINGLE_FLING = "isSingleFling";
    /**
     * GPreviewBuilder sends this extra, but this stub never reads it, so there is no drag-to-close
     * gesture; the library's preview can be closed by dragging the picture.
     */
    static final String KEY_DRAG = "isDrag";
    static final String KEY_FRAGMENT_CLASS = "className";

    private final List<IThumbViewInfo> mImages = new ArrayList<>();
    private ViewPager mViewPager;
    private TextView mIndexTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().setExtrasClassLoader(getClassLoader());
        ArrayList<Parcelable> list = getIntent().getParcelableArrayListExtra(KEY_IMAGE_LIST);
        if (list != null) {
            for (Parcelable item : list) {
                mImages.add((IThumbViewInfo) item);
            }
        }
        if (mImages.isEmpty()) {
            finish();
            return;
        }
        final boolean singleFling = getIntent().getBooleanExtra(KEY_SINGLE_FLING, false);
        final Class<? extends BasePhotoFragment> fragmentClass = fragmentClass();

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mViewPager = new ViewPager(this);
        mViewPager.setId(View.generateViewId());
        root.addView(mViewPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndexTv = new TextView(this);
        mIndexTv.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indexParams.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(mIndexTv, indexParams);
        setContentView(root);

        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return BasePhotoFragment.newInstance(fragmentClass, mImages.get(position), singleFling);
            }

            @Override
            public int getCount() {
                return mImages.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra(KEY_POSITION, 0);
        position = Math.max(0, Math.min(position, mImages.size() - 1));
        mViewPager.setCurrentItem(position, false);
        showIndex(position);
    }

    /**
     * Closes the preview with a fade.
     */
    public void transformOut() {
        // This stub only finishes with a fade, while the library's preview first animates the
        // picture back to its thumbnail's bounds before closing.
        finish();
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        transformOut();
    }

    @SuppressWarnings("unchecked")
    private Class<? extends BasePhotoFragment> fragmentClass() {
        Object extra = getIntent().getSerializableExtra(KEY_FRAGMENT_CLASS);
        if (extra instanceof Class && BasePhotoFragment.class.isAssignableFrom((Class<?>) extra)) {
            return (Class<? extends BasePhotoFragment>) extra;
        }
        return BasePhotoFragment.class;
    }

    private void showIndex(int position) {
        if (mImages.size() > 1) {
            mIndexTv.setVisibility(View.VISIBLE);
            mIndexTv.setText((position + 1) + "/" + mImages.size());
        } else {
            mIndexTv.setVisibility(View.GONE);
        }
    }
}
