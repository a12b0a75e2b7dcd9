/*
 * Shows the dialog_pro_app_widget layout as a centered dialog that closes when iv_close is tapped.
 * The overrides only give BaseDialog a style id, a layout id and center gravity.
 */
package com.eltetor.module_card.module_card.functions.pro.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R;

public class AppWidgetDialog extends BaseDialog {

    public static AppWidgetDialog newInstance() {
        return new AppWidgetDialog();
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_pro_app_widget;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View view) {

    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        dismiss();
    }
}
