/*
 * Binds DrawActivity's views by resource id into its six view fields and attaches debounced click
 * listeners for seven handlers. Only the shadow view is both a field and a click target. The redo,
 * undo, clear, background, save and close ids are bound only for clicks. unbind clears the fields
 * and detaches every listener, and a second call throws IllegalStateException.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.transformation.TransformationChildCard;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.mvp.view.fragment.PenSettingsView;
import com.eltetor.module_card.module_card.widgets.drawview.DrawView;

public class DrawActivity_ViewBinding implements Unbinder {
    private DrawActivity target;

    /**
     * Each clickable view is held so unbind can remove its listener, since six of them have no
     * field in the activity.
     */
    private View mViewShadowView;
    private View mRedoView;
    private View mUndoView;
    private View mClearView;
    private View mBgView;
    private View mSaveView;
    private View mCloseView;

    @UiThread
    public DrawActivity_ViewBinding(DrawActivity target) {
        // With no source view given, lookups search the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DrawActivity_ViewBinding(final DrawActivity target, View source) {
        this.target = target;

        View view;
        // The status bar spacer is bound as a plain View without a type check, because the
        // activity only changes its layout params.
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        target.mDrawView = Utils.findRequiredViewAsType(source, R.id.draw_view, "field 'mDrawView'", DrawView.class);
        target.mFabPen = Utils.findRequiredViewAsType(source, R.id.fab_pen, "field 'mFabPen'", FloatingActionButton.class);
        target.mTransformationChildCard = Utils.findRequiredViewAsType(source, R.id.transformation_card, "field 'mTransformationChildCard'", TransformationChildCard.class);
        target.mPenSettingsView = Utils.findRequiredViewAsType(source, R.id.view_pen_setting, "field 'mPenSettingsView'", PenSettingsView.class);
        // The same view object becomes both the activity's mViewShadow field and the source of
        // onShadowClick.
        view = Utils.findRequiredView(source, R.id.view_shadow, "field 'mViewShadow' and method 'onShadowClick'");
        target.mViewShadow = view;
        mViewShadowView = view;
        // Debounced listeners ignore taps that come right after an accepted click, so a quick
        // double tap on the shadow toggles the pen card only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShadowClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_redo, "method 'onRedoClick'");
        mRedoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRedoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_undo, "method 'onUndoClick'");
        mUndoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUndoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClearClick'");
        mClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bg, "method 'onBgClick'");
        mBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onBgClick receives the clicked icon, which it uses as the anchor for the
                // background popup.
                target.onBgClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onSaveClick'");
        mSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onSaveClick takes no view, so the clicked view is not passed on.
                target.onSaveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
        mCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DrawActivity target = this.target;
        // A second unbind fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every view field the constructor filled, so the activity no longer refers to its
        // views.
        target.mViewStatusBar = null;
        target.mDrawView = null;
        target.mFabPen = null;
        target.mTransformationChildCard = null;
        target.mPenSettingsView = null;
        target.mViewShadow = null;

        // Removing each listener drops the anonymous listener's reference to the activity. Every
        // held view is non-null because the constructor's required lookups succeeded.
        mViewShadowView.setOnClickListener(null);
        mViewShadowView = null;
        mRedoView.setOnClickListener(null);
        mRedoView = null;
        mUndoView.setOnClickListener(null);
        mUndoView = null;
        mClearView.setOnClickListener(null);
        mClearView = null;
        mBgView.setOnClickListener(null);
        mBgView = null;
        mSaveView.setOnClickListener(null);
        mSaveView = null;
        mCloseView.setOnClickListener(null);
        mCloseView = null;
    }
}
