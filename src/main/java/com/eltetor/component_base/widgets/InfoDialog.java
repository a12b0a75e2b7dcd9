/*
 * Shows a confirm dialog with a title, a message, a confirm button and an optional cancel button.
 * The constructor only stores the texts and the listener. onCreate inflates the layout, binds the
 * four TextViews and then calls setupViews, which fills them and attaches the click handlers. The
 * cancel button is hidden when its text is null or empty. Tapping confirm runs the listener, if
 * there is one, and then dismisses the dialog. Tapping outside the dialog also dismisses it.
 */
package com.eltetor.component_base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.R;
import com.eltetor.component_base.R2;
import com.eltetor.component_base.utils.ClickAction;

/**
 * @Description 弹窗
 */

public class InfoDialog extends Dialog {

    protected InfoDialog() {
        super(null);
    }

    public InfoDialog(Context context, String title, String content, String confirmText,
                      String cancelText, OnConfirmListener confirmListener) {
        super(context);
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.confirmListener = confirmListener;
    }

    @BindView(R2.id.tv_title)
    TextView mTitleTv;
    @BindView(R2.id.tv_content)
    TextView mContentTv;
    @BindView(R2.id.tv_confirm)
    TextView mConfirmTv;
    @BindView(R2.id.tv_cancel)
    TextView mCancelTv;

    public interface OnConfirmListener {
        void onConfirm();
    }

    private String title, content, confirmText, cancelText;

    private OnConfirmListener confirmListener;

    /**
     * Needs the bound fields, so it is only called from onCreate after ButterKnife.bind; called
     * earlier, every field would still be null.
     */
    private void setupViews() {
        mTitleTv.setText(title);
        mContentTv.setText(content);
        mConfirmTv.setText(confirmText);
        // TextUtils.isEmpty is true for both null and "", so passing either removes the cancel
        // button from the layout with GONE rather than leaving it blank.
        if (!TextUtils.isEmpty(cancelText)) {
            mCancelTv.setVisibility(View.VISIBLE);
            mCancelTv.setText(cancelText);
        } else {
            mCancelTv.setVisibility(View.GONE);
        }

        mCancelTv.setOnClickListener(new ClickAction() {
            @Override
            protected void doClick(View v) {
                dismiss();
            }
        });

        mConfirmTv.setOnClickListener(new ClickAction() {
            @Override
            protected void doClick(View v) {
                // The listener is optional; with a null listener, confirm behaves like cancel and
                // only dismisses.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog);
        // Must come after setContentView, because the bindings look the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(true);

        setupViews();
    }
}
