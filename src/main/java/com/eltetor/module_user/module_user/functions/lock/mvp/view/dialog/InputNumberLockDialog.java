/*
 * A centred dialog that collects the number lock password from one field and passes it to a
 * listener. initView wires confirm, clear and cancel. Confirm passes the trimmed text and clear
 * only notifies, so the dialog stays open for both; only cancel dismisses it here. With no
 * listener set, confirm and clear do nothing.
 */
package com.eltetor.module_user.module_user.functions.lock.mvp.view.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_user.R;

/**
 * 设置数字密码：输入四位数字后确认，或清除已有的密码。
 * 是否合法、保存和关闭都由监听者决定，本对话框只把输入交出去。
 */
public class InputNumberLockDialog extends BaseDialog {

    /**
     * Assigned in initView; the confirm handler reads its text.
     */
    private EditText mEtPassword;
    private OnNumberLockListener mOnNumberLockListener;

    public static InputNumberLockDialog newInstance() {
        return new InputNumberLockDialog();
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_input_number_lock;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
        // 弹出时直接显示键盘
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public void initView(View view) {
        mEtPassword = view.findViewById(R.id.et_lock_password);
        TextView tvClear = view.findViewById(R.id.tv_lock_clear);
        TextView tvCancel = view.findViewById(R.id.tv_lock_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_lock_confirm);

        // 还没有密码时无需清除
        tvClear.setVisibility(TextUtils.isEmpty(PreferencesUtils.getString("lock_pwd")) ? View.GONE : View.VISIBLE);
        // Focusing the field makes the keyboard, shown on open, type into the password.
        mEtPassword.requestFocus();

        tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mOnNumberLockListener != null) {
                    // The trimmed text may be empty or too short; checking it is left to the
                    // listener.
                    mOnNumberLockListener.onConfirm(v, mEtPassword.getText().toString().trim());
                }
            }
        });
        tvClear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mOnNumberLockListener != null) {
                    // The dialog stays open after onClear; the listener decides whether to dismiss
                    // it.
                    mOnNumberLockListener.onClear(v);
                }
            }
        });
        tvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Cancel closes the dialog without telling the listener.
                dismiss();
            }
        });
    }

    public void setOnNumberLockListener(OnNumberLockListener onNumberLockListener) {
        // Replaces any earlier listener; null makes confirm and clear do nothing.
        mOnNumberLockListener = onNumberLockListener;
    }

    public interface OnNumberLockListener {
        /**
         * @param password the digits typed, possibly fewer than four
         */
        void onConfirm(View view, String password);

        void onClear(View view);
    }
}
