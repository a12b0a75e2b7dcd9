/*
 * Provides a read-only rich-text view whose image taps can open a full-screen preview. All
 * constructors chain to the three-argument one, which points the Html renderer's static context at
 * the application. setContentClickable either installs a click strategy or clears it. Under that
 * strategy, tapping an image builds a one-item list from the span's source and starts
 * PhotoPreviewActivity from the tapped context, while taps on mentions, links and videos return
 * false.
 */
package com.eltetor.component_base.widgets.richedittext;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.style.URLSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.chinalwb.are.android.inner.Html;
import com.chinalwb.are.render.AreTextView;
import com.chinalwb.are.spans.AreAtSpan;
import com.chinalwb.are.spans.AreImageSpan;
import com.chinalwb.are.spans.AreVideoSpan;
import com.chinalwb.are.strategies.AreClickStrategy;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.widgets.ninegridlayout.Image;
import com.eltetor.component_base.widgets.ninegridlayout.PhotoPreviewActivity;
import com.eltetor.component_base.widgets.ninegridlayout.PhotoPreviewFragment;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义富文本
 */
public class RichTextView extends AreTextView {

    public RichTextView(Context context) {
        // Chains through to the three-argument constructor, so the Html context is set however the
        // view is created.
        this(context, null);
    }

    public RichTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Writes a static field, so every instance and any other Html user share this one
        // application context.
        Html.sContext = BaseApplication.getsApplication();
    }

    /**
     * 内容是否可点击
     */
    public void setContentClickable(boolean open) {

        if (open) {
            // Replaces any earlier strategy, so repeated calls with true just install a fresh one.
            setClickStrategy(new AreClickStrategy() {
                @Override
                public boolean onClickAt(Context context, AreAtSpan atSpan) {
                    // Mentions, links and videos all return false here, unlike images.
                    return false;
                }

                @Override
                public boolean onClickUrl(Context context, URLSpan urlSpan) {
                    return false;
                }

                @Override
                public boolean onClickVideo(Context context, AreVideoSpan videoSpan) {
                    return false;
                }

                @Override
                public boolean onClickImage(Context context, AreImageSpan imageSpan) {

                    List<Image> images = new ArrayList<>();

                    Image img = new Image(imageSpan.getSource());
                    // 预览动画从屏幕中心开始
                    int screenWidth = ScreenUtil.getScreenWidth(context) / 2;
                    int screenHeight = ScreenUtil.getScreenHeight(context) / 2;
                    // A zero-size rect at the midpoint: on a 1080×1920 screen this is (540, 960,
                    // 540, 960).
                    img.setBounds(new Rect(screenWidth, screenHeight, screenWidth, screenHeight));

                    images.add(img);

                    // The cast requires the tapped context to be an Activity, or a
                    // ClassCastException is thrown.
                    GPreviewBuilder.from((Activity) context)
                            .to(PhotoPreviewActivity.class)
                            .setData(images)
                            .setUserFragment(PhotoPreviewFragment.class)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setDrag(false)
                            .setSingleShowType(false)
                            .start();
                    // Returns true only after the preview activity has been started.
                    return true;
                }
            });
        } else {
            // Passing null removes the strategy installed by an earlier call with true.
            setClickStrategy(null);
        }
    }

}
