/*
 * Looks up the add screen's shared views by id, stores them in the activity's fields and wires
 * five click targets to activity handlers. Each clickable view is also kept in a private field so
 * that unbind can detach its listener. unbind then clears every activity field and may run only
 * once. Subclasses such as AddUrlActivity_ViewBinding run this constructor first and this unbind
 * last.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.richedittext.RichEditText;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.board.AddBoardView;
import com.eltetor.module_card.module_card.widgets.label.AddLabelView;

public class BaseAddActivity_ViewBinding implements Unbinder {
    private BaseAddActivity target;

    /**
     * Kept only so unbind can remove the listeners. The board icon has no activity field, so
     * ivBoardView is the only reference to it.
     */
    private View ivReturnView;
    private View ivReminderView;
    private View ivLevelView;
    private View ivLabelView;
    private View ivBoardView;

    @UiThread
    public BaseAddActivity_ViewBinding(BaseAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseAddActivity_ViewBinding(final BaseAddActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout, with a message naming the
        // field.
        target.mLlRoot = Utils.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
        View view = Utils.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onReturnClick'");
        target.mIvReturn = Utils.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
        ivReturnView = view;
        // The debouncing listener ignores further clicks until a posted re-enable has run on the
        // main thread, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The return and level handlers receive the clicked view; the reminder, label and
                // board handlers take no argument.
                target.onReturnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_reminder, "field 'mIvReminder' and method 'onReminderClick'");
        target.mIvReminder = Utils.castView(view, R.id.iv_reminder, "field 'mIvReminder'", ImageView.class);
        ivReminderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onReminderClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_level, "field 'mIvLevel' and method 'onLevelClick'");
        target.mIvLevel = Utils.castView(view, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
        ivLevelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLevelClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_label, "field 'mIvLabel' and method 'onLabelClick'");
        target.mIvLabel = Utils.castView(view, R.id.iv_label, "field 'mIvLabel'", ImageView.class);
        ivLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLabelClick();
            }
        });
        target.mAddLabelView = Utils.findRequiredViewAsType(source, R.id.add_label_view, "field 'mAddLabelView'", AddLabelView.class);
        target.mAddBoardView = Utils.findRequiredViewAsType(source, R.id.add_board_view, "field 'mAddBoardView'", AddBoardView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", RichEditText.class);
        // The board icon is bound only for its click handler; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.iv_board, "method 'onBoardClick'");
        ivBoardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBoardClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseAddActivity target = this.target;
        // Nulling target first makes a second call fail here, not halfway through.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mLlRoot = null;
        target.mIvReturn = null;
        target.mIvReminder = null;
        target.mIvLevel = null;
        target.mIvLabel = null;
        target.mAddLabelView = null;
        target.mAddBoardView = null;
        target.mEtContent = null;

        // Removing the listeners drops their references to the activity held by the views.
        ivReturnView.setOnClickListener(null);
        ivReturnView = null;
        ivReminderView.setOnClickListener(null);
        ivReminderView = null;
        ivLevelView.setOnClickListener(null);
        ivLevelView = null;
        ivLabelView.setOnClickListener(null);
        ivLabelView = null;
        ivBoardView.setOnClickListener(null);
        ivBoardView = null;
    }
}
