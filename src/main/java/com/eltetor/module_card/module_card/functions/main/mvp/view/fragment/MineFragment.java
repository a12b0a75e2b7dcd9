/*
 * Shows the account and settings page: a pro banner whose look depends on ProUtils.unlockPro(),
 * and entries that open other screens, a mail composer, a store page or a theme dialog. One click
 * handler serves all entries and branches on the view id. The fragment registers with EventManager
 * in onCreate and unregisters in onDestroy. In between, each UnlockProEvent re-runs setProInfo on
 * the main thread, so the banner updates without the page being reopened.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.base.BaseFragment;
import com.eltetor.component_base.eventbus.EventManager;
import com.eltetor.component_base.eventbus.event.UnlockProEvent;
import com.eltetor.component_base.router.Router;
import com.eltetor.component_base.utils.ProUtils;
import com.eltetor.component_base.utils.SystemUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.functions.backup.BackupActivity;
import com.eltetor.module_card.module_card.functions.custom.CustomActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.dialog.ThemeBgPickerDialog;
import com.eltetor.module_card.module_card.functions.pro.ProActivity;
import com.eltetor.module_card.module_card.functions.trash.view.activity.TrashActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    @BindView(R2.id.rl_pay)
    RelativeLayout mRlPay;
    @BindView(R2.id.tv_pro_feature)
    TextView mTvProFeature;
    @BindView(R2.id.tv_unlock)
    TextView mTvUnlock;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the subscription spans the fragment's whole
        // life.
        EventManager.register(this);
    }

    @Override
    protected int $layout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData() {
        setProInfo();
    }

    /**
     * Picks one of two fixed looks. When unlocked, it shows the pro-lock background, the VIP text
     * and a "see features" button; otherwise it shows the unlock background, the intro text and an
     * "unlock soon" button. Both branches set the same five properties, so another call fully
     * overwrites the previous state.
     */
    private void setProInfo() {
        if (ProUtils.unlockPro()) {
            mRlPay.setBackgroundResource(R.mipmap.pic_bg_pro_lock);
            mTvProFeature.setText(R.string.you_are_vip);
            mTvUnlock.setBackgroundResource(R.drawable.shape_mine_bg_pro_lock);
            mTvUnlock.setTextColor(getResources().getColor(R.color.pro_lock));
            mTvUnlock.setText(R.string.see_pro_feature);
        } else {
            mRlPay.setBackgroundResource(R.mipmap.pic_bg_pro_unlock);
            mTvProFeature.setText(R.string.vip_intro);
            mTvUnlock.setBackgroundResource(R.drawable.shape_mine_bg_pro_unlock);
            mTvUnlock.setTextColor(getResources().getColor(R.color.pro_unlock));
            mTvUnlock.setText(R.string.unlock_soon);
        }
    }

    @OnClick({R2.id.tv_setting, R2.id.tv_trash, R2.id.tv_backup, R2.id.tv_feedback,
            R2.id.tv_about, R2.id.rl_pay, R2.id.tv_unlock, R2.id.ll_night_mode, R2.id.tv_custom})
    public void onSettingsClick(View view) {
        // Each branch compares the clicked view's id. The pay banner and the unlock button share
        // one branch, and both open ProActivity.
        if (view.getId() == R.id.tv_setting) {
            Router.startSettingsActivity();
        } else if (view.getId() == R.id.tv_trash) {
            TrashActivity.actionStart(mContext);
        } else if (view.getId() == R.id.tv_backup) {
            BackupActivity.actionStart(mContext);
        } else if (view.getId() == R.id.tv_feedback) {
            // ACTION_SENDTO with a mailto URI targets mail apps only. When none is installed,
            // startActivity throws ActivityNotFoundException and a toast is shown instead.
            try {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showShortToast(mContext, mContext.getString(R.string.no_email_app));
            }
        } else if (view.getId() == R.id.ll_score) {
            score();
        } else if (view.getId() == R.id.tv_about) {
            Router.startAboutActivity();
        } else if (view.getId() == R.id.rl_pay || view.getId() == R.id.tv_unlock) {
            ProActivity.actionStart(mContext);
        } else if (view.getId() == R.id.ll_night_mode) {
            ThemeBgPickerDialog dialog = ThemeBgPickerDialog.newInstance();
            // Shown through the child fragment manager and tagged with the dialog's simple class
            // name.
            dialog.show(getChildFragmentManager(), dialog.getClass().getSimpleName());
        } else if (view.getId() == R.id.tv_custom) {
            CustomActivity.actionStart(mContext);
        }
    }

    private void score() {
        try {
            Uri uri;
            if (SystemUtil.isAvilible(mContext, "com.coolapk.market")) {
                uri = Uri.parse("https://www.coolapk.com/apk/204800");
            } else {
                uri = Uri.parse("market://details?id=" + mContext.getPackageName());
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK starts the target activity in its own task rather than on top
            // of this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtil.showShortToast(mContext, getString(R.string.no_market));
        }
    }

    /**
     * Delivered on the main thread because setProInfo changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnlockProEvent(UnlockProEvent event) {
        setProInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }
}
