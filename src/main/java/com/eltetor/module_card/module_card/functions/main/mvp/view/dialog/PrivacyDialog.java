/*
 * Centered consent dialog that cannot be closed by touching outside it. Two links open the privacy
 * policy and the user agreement in a browser. Confirming stores the show_privacy preference and
 * notifies an optional listener. Cancelling and the back key both close the dialog and call
 * finishAffinity on the host activity. The listener comes from setOnPrivacyClickListener and may
 * stay null.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R;

public class PrivacyDialog extends BaseDialog {

    private OnPrivacyClickListener onPrivacyClickListener;

    public static PrivacyDialog newInstance() {
        return new PrivacyDialog();
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_privacy;
    }

    @Override
    public void setDialog(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(false);
        // Returning true consumes every key event, not only back, so none of them reaches the
        // dialog's default handling. Back in particular dismisses the dialog and ends the
        // activity's task affinity.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    getActivity().finishAffinity();
                }
                return true;
            }
        });
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.tv_privacy).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // If no app can handle ACTION_VIEW for the link, ActivityNotFoundException is
                // caught and a short toast is shown instead. NEW_TASK opens the browser in its own
                // task.
                try {
                    Uri uri = Uri.parse("https://help.example/privacy-policy");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showShortToast(mContext, "没有找到浏览器");
                }
            }
        });
        view.findViewById(R.id.tv_user_agreement).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Same flow as the privacy link, for the user agreement page.
                try {
                    Uri uri = Uri.parse("https://help.example/user-agreement");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showShortToast(mContext, "没有找到浏览器");
                }
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The preference is written before dismiss and before the callback, so it is
                // stored whether or not a listener is set.
                PreferencesUtils.setBoolean("show_privacy", true);
                dismiss();
                if (onPrivacyClickListener != null) {
                    onPrivacyClickListener.onConfirm();
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Declining closes the dialog and then calls finishAffinity, the same exit path as
                // the back key.
                dismiss();
                getActivity().finishAffinity();
            }
        });
    }

    /**
     * Optional; the confirm handler checks for null before calling it.
     */
    public void setOnPrivacyClickListener(OnPrivacyClickListener onPrivacyClickListener) {
        this.onPrivacyClickListener = onPrivacyClickListener;
    }

    public interface OnPrivacyClickListener {
        void onConfirm();
    }
}
