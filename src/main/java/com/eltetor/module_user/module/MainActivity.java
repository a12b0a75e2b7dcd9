/*
 * Screen with four buttons wired through ButterKnife @OnClick; the fingerprint button opens
 * LockActivity and the about button opens AboutActivity, and the layout comes from $layout.
 */
package com.eltetor.module_user.module;

import butterknife.OnClick;

import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.module_user.R;
import com.eltetor.module_user.module_user.functions.lock.mvp.view.LockActivity;
import com.eltetor.module_user.module_user.functions.system.activity.AboutActivity;

public class MainActivity extends BaseActivity {

    @Override
    public int $layout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.login_bt)
    public void onLoginClick() {

    }

    @OnClick(R.id.fingerprint_bt)
    public void onFingerprintClick() {
        LockActivity.actionStart(mContext);
    }

    @OnClick(R.id.settings_bt)
    public void onSettingsClick() {

    }

    @OnClick(R.id.about_bt)
    public void onAboutClick() {
        AboutActivity.actionStart(mContext);
    }
}
