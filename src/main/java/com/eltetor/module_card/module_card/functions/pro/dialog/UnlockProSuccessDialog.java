/*
 * Centered dialog with a single close icon; it logs the unlock_pro_success analytics event when
 * its view is initialized and dismisses itself when the icon is tapped.
 */
package com.eltetor.module_card.module_card.functions.pro.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.umeng.analytics.MobclickAgent;

public class UnlockProSuccessDialog extends BaseDialog{

    public UnlockProSuccessDialog(){

    }

    public static UnlockProSuccessDialog newInstance(){
        return new UnlockProSuccessDialog();
    }


    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_unlock_pro_success;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View view) {
        // Runs once per view initialization, so each time the dialog is shown again the event is
        // logged again.
        MobclickAgent.onEvent(mContext, "unlock_pro_success");
    }

    @OnClick(R2.id.iv_close)
    public void onCloseClick(){
        dismiss();
    }
}
