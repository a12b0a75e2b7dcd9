/*
 * A centred dialog that shows the tip text passed to newInstance. One button only closes it; the
 * other closes it and opens the system wireless settings screen.
 */
package com.eltetor.component_base.widgets;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.R;
import com.eltetor.component_base.R2;
import com.eltetor.component_base.widgets.dialog.BaseDialog;

/**
 * 无网络提示：显示传入的提示文字，可继续使用或打开系统网络设置。
 */
public class NoNetworkDialog extends BaseDialog {

    /**
     * Argument key for the tip text.
     */
    private static final String TIPS = "tips";

    /**
     * Bound by BaseDialog through ButterKnife before initView runs.
     */
    @BindView(R2.id.tv_tips)
    TextView mTvTips;

    /**
     * The text is stored in the fragment arguments, so a dialog re-created by the system still
     * shows it.
     */
    public static NoNetworkDialog newInstance(String tips) {
        Bundle bundle = new Bundle();
        bundle.putString(TIPS, tips);
        NoNetworkDialog dialog = new NoNetworkDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_no_network;
    }

    @Override
    public void setDialog(Dialog dialog) {
        // Called from BaseDialog.onCreateDialog, where the new dialog is already stored, so
        // setGravity can reach its window.
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            mTvTips.setText(getArguments().getString(TIPS));
        }
    }

    @OnClick(R2.id.tv_continue_use)
    public void onContinueUseClick() {
        dismiss();
    }

    @OnClick(R2.id.tv_set_network)
    public void onSetNetworkClick() {
        dismiss();
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // NEW_TASK lets the settings screen start even when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // mContext is the context given in onAttach.
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no activity handles the settings action, the dialog is already closed and nothing
            // else happens.
            e.printStackTrace();
        }
    }
}
