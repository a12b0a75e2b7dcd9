/*
 * A centred dialog that suggests registering. Both buttons close it and set the
 * "tips_view_backup_to_cloud" preference to true, and the second one then calls
 * Router.startLoginActivity. Touches outside do not close it.
 */
package com.eltetor.component_base.widgets;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.eltetor.component_base.R;
import com.eltetor.component_base.R2;
import com.eltetor.component_base.router.Router;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.widgets.dialog.BaseDialog;

/**
 * 提示注册账号以把数据备份到云端。两个按钮都写入 "tips_view_backup_to_cloud"，
 * 之后不再提示；“去注册”同时打开登录/注册页面。
 */
public class RegisterTipDialog extends BaseDialog {

    public static RegisterTipDialog newInstance() {
        return new RegisterTipDialog();
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_register_tip;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
        // This blocks only outside taps; cancelling it another way closes it without writing the
        // preference.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView(View view) {

    }

    @OnClick(R2.id.tv_continue_use)
    public void onContinueClick() {
        dismiss();
        // The flag is written the same way by both buttons.
        PreferencesUtils.setBoolean("tips_view_backup_to_cloud", true);
    }

    @OnClick(R2.id.tv_set)
    public void onSetClick() {
        dismiss();
        PreferencesUtils.setBoolean("tips_view_backup_to_cloud", true);
        Router.startLoginActivity();
    }
}
