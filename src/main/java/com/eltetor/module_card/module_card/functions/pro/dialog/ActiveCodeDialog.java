/*
 * A centered dialog with no setup beyond its layout and style. Its only behavior is closing itself
 * when the close icon is tapped.
 */
package com.eltetor.module_card.module_card.functions.pro.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R;

public class ActiveCodeDialog extends BaseDialog {

    public static ActiveCodeDialog newInstance() {
        return new ActiveCodeDialog();
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_pro_active_code;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View view) {

    }

    /**
     * Invoked through the debounced click listener that the binding class attaches to the close
     * icon. Nothing else in the dialog needs to be cleaned up.
     */
    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        dismiss();
    }
}
