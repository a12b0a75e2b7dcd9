/*
 * Configures a centered dialog that is not dismissed by touching outside it; its layout id is 0
 * and initView does nothing.
 */
package com.eltetor.module_card.module_card.functions.add.view.fragment;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R;

public class AudioRenameDialog extends BaseDialog {

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public int $layoutId() {
        return 0;
    }

    @Override
    public void initView(View view) {

    }
}
