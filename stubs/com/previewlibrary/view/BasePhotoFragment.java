// Stand-in for the ZoomPreviewPicture image preview library (com.previewlibrary, not served by the
// registry), written from this app's callers.
// One page of the preview: the image, loaded with the loader given to ZoomMediaLoader.init(),
// fitted to the screen, with a spinner until it has loaded. When the preview was started with
// setSingleFling(true) a tap closes it.
package com.previewlibrary.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.MySimpleTarget;

public class BasePhotoFragment extends Fragment {
    private static final String KEY_INFO = "key_item";
    private static final String KEY_SINGLE_FLING = "key_single_fling";

    public static BasePhotoFragment newInstance(Class<? extends BasePhotoFragment> fragmentClass,
                                                IThumbViewInfo info, boolean singleFling) {
        BasePhotoFragment fragment;
        try {
            fragment = fragmentClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + fragmentClass.getName(), e);
        }
        Bundle args = new Bundle();
        args.putParcelable(KEY_INFO, info);
        args.putBoolean(KEY_SINGLE_FLING, singleFling);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        // The image goes in a plain ImageView, so this page has no pinch zoom, unlike the
        // library's own fragment, which shows the image in a zoomable photo view.
        final ImageView imageView = new ImageView(requireContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final ProgressBar progressBar = new ProgressBar(requireContext());
        progressBar.setIndeterminate(true);
        root.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        Bundle args = getArguments();
        IThumbViewInfo info = null;
        boolean singleFling = false;
        if (args != null) {
            args.setClassLoader(requireContext().getClassLoader());
            info = args.getParcelable(KEY_INFO);
            singleFling = args.getBoolean(KEY_SINGLE_FLING, false);
        }
        if (singleFling) {
            root.setOnClickListener(v -> close());
            imageView.setOnClickListener(v -> close());
        }
        if (info == null || info.getUrl() == null) {
            progressBar.setVisibility(View.GONE);
            return root;
        }
        ZoomMediaLoader.getInstance().getLoader().displayImage(this, info.getUrl(), imageView,
                new MySimpleTarget() {
                    @Override
                    public void onResourceReady() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        progressBar.setVisibility(View.GONE);
                        if (errorDrawable != null) {
                            imageView.setImageDrawable(errorDrawable);
                        }
                    }
                });
        return root;
    }

    private void close() {
        Activity activity = getActivity();
        if (activity instanceof GPreviewActivity) {
            ((GPreviewActivity) activity).transformOut();
        } else if (activity != null) {
            activity.finish();
        }
    }
}
