/*
 * Shows a centered dialog with two choices, and both dismiss it and set the preference flag keyed
 * "2.9.5" to true. The ok choice also signs the user out: it revokes any WEIXIN or QQ
 * authorization through UMShareAPI, resets the stored sign-in values, calls CloudService.logout
 * and opens the login screen through Router.
 */
package com.eltetor.component_base.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.eltetor.component_base.R;
import com.eltetor.component_base.R2;
import com.eltetor.component_base.cloud.CloudService;
import com.eltetor.component_base.router.Router;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UpdateInfoDialog extends BaseDialog {
    public static UpdateInfoDialog newInstance() {
        return new UpdateInfoDialog();

    }
    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_update_info;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView(View view) {
    }
    @OnClick(R2.id.tv_ok)
    public void onOkClick() {
        dismiss();
        PreferencesUtils.setBoolean("2.9.5", true);
        // mContext is cast to Activity here, so this dialog must be shown from an Activity context
        // or the cast throws ClassCastException.
        if (UMShareAPI.get(mContext).isAuthorize((Activity) mContext, SHARE_MEDIA.WEIXIN)) {
            UMShareAPI.get(mContext).deleteOauth((Activity) mContext, SHARE_MEDIA.WEIXIN, null);
        }
        if (UMShareAPI.get(mContext).isAuthorize((Activity) mContext, SHARE_MEDIA.QQ)) {
            UMShareAPI.get(mContext).deleteOauth((Activity) mContext, SHARE_MEDIA.QQ, null);
        }
        // Stored sign-in values are reset before the cloud logout and the switch to the login
        // screen.
        PreferencesUtils.setBoolean("sign_in", false);
        PreferencesUtils.setString("object_id", "");
        PreferencesUtils.setString("sync_update_time", "");
        CloudService.logout();
        Router.startLoginActivity();
    }

    @OnClick(R2.id.tv_continue_use)
    public void onContinueClick() {
        dismiss();
        PreferencesUtils.setBoolean("2.9.5", true);
    }
}
