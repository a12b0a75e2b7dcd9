/*
 * Offers three choices in a centred dialog. Each click handler passes a fixed position to
 * setHomeMain, which stores it under the preference key "home_main", shows a confirmation toast
 * and closes the dialog.
 */
package com.eltetor.module_user.module_user.functions.system.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_user.R;

public class HomeMainDialog extends BaseDialog {
    public HomeMainDialog() {
    }

    public static HomeMainDialog newInstance() {
        return new HomeMainDialog();
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_home_main;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View rootView) {
    }

    @OnClick(R.id.ll_focus)
    public void onFocusClick() {
        setHomeMain(0);
    }

    @OnClick(R.id.ll_list)
    public void onListClick() {
        setHomeMain(1);
    }

    @OnClick(R.id.ll_manage)
    public void onManageClick() {
        setHomeMain(2);
    }

    /**
     * Position 0 comes from ll_focus, 1 from ll_list and 2 from ll_manage. Each choice overwrites
     * the stored int.
     */
    private void setHomeMain(int position) {
        PreferencesUtils.setInt("home_main", position);
        ToastUtil.showShortToast(mContext, getString(R.string.home_main_set));
        dismiss();
    }

}
