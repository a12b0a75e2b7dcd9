/*
 * Wires AddCardActivity's layout to its fields and click handlers by resource id. The constructor
 * stores nine views in the activity's fields and attaches a debounced click listener to seven
 * views. Save, remove and level are both fields and click targets. Return, reminder, voice and
 * scan are bound only for clicks. unbind undoes both halves, and calling it a second time throws
 * IllegalStateException.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.label.AddLabelView;

public class AddCardActivity_ViewBinding implements Unbinder {
    private AddCardActivity target;

    /**
     * Each clickable view is held here so unbind can remove its listener, including the four views
     * that have no field in the activity.
     */
    private View mSaveTvView;
    private View mRemoveIvView;
    private View mLevelIvView;
    private View mReturnIvView;
    private View mReminderIvView;
    private View mVoiceIvView;
    private View mScanIvView;

    @UiThread
    public AddCardActivity_ViewBinding(AddCardActivity target) {
        // With no source view given, every lookup searches the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
        this.target = target;

        View view;
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.cl_root_layout, "field 'mRootLayout'", CoordinatorLayout.class);
        target.mContentEt = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentEt'", EditText.class);
        // The view is looked up once and used as both the activity field and the click source, so
        // the two always refer to the same widget.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'mSaveTv' and method 'onSaveClick'");
        target.mSaveTv = Utils.castView(view, R.id.tv_save, "field 'mSaveTv'", TextView.class);
        mSaveTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view. It is passed on only to the handlers that declare a View
                // parameter (save, return and scan), and the others are called with no arguments.
                target.onSaveClick(p0);
            }
        });
        target.mContainerFl = Utils.findRequiredViewAsType(source, R.id.ll_container_add_view, "field 'mContainerFl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_remove, "field 'mRemoveIv' and method 'onRemoveClick'");
        target.mRemoveIv = Utils.castView(view, R.id.iv_remove, "field 'mRemoveIv'", ImageView.class);
        mRemoveIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemoveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_level, "field 'mLevelIv' and method 'onLevelClick'");
        target.mLevelIv = Utils.castView(view, R.id.iv_level, "field 'mLevelIv'", ImageView.class);
        mLevelIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLevelClick();
            }
        });
        target.mRvAddType = Utils.findRequiredViewAsType(source, R.id.rv_add_type, "field 'mRvAddType'", RecyclerView.class);
        target.mAddLabelView = Utils.findRequiredViewAsType(source, R.id.add_label_view, "field 'mAddLabelView'", AddLabelView.class);
        target.mLlBottomAction = Utils.findRequiredViewAsType(source, R.id.ll_bottom_action, "field 'mLlBottomAction'", LinearLayout.class);
        // The return, reminder, voice and scan ids are bound only for their click handlers, so the
        // activity keeps no field for them.
        view = Utils.findRequiredView(source, R.id.iv_return, "method 'onReturnClick'");
        mReturnIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReturnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_reminder, "method 'onAddTimeReminderClick'");
        mReminderIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddTimeReminderClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice, "method 'onVoiceClick'");
        mVoiceIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVoiceClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onScanClick'");
        mScanIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScanClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are cleared before the listeners are detached, and the order
        // between the two groups does not matter.
        target.mRootLayout = null;
        target.mContentEt = null;
        target.mSaveTv = null;
        target.mContainerFl = null;
        target.mRemoveIv = null;
        target.mLevelIv = null;
        target.mRvAddType = null;
        target.mAddLabelView = null;
        target.mLlBottomAction = null;

        // Removing each listener drops the anonymous listener's reference to the activity. The
        // views held in the fields above are all non-null because the constructor's required
        // lookups succeeded.
        mSaveTvView.setOnClickListener(null);
        mSaveTvView = null;
        mRemoveIvView.setOnClickListener(null);
        mRemoveIvView = null;
        mLevelIvView.setOnClickListener(null);
        mLevelIvView = null;
        mReturnIvView.setOnClickListener(null);
        mReturnIvView = null;
        mReminderIvView.setOnClickListener(null);
        mReminderIvView = null;
        mVoiceIvView.setOnClickListener(null);
        mVoiceIvView = null;
        mScanIvView.setOnClickListener(null);
        mScanIvView = null;
    }
}
