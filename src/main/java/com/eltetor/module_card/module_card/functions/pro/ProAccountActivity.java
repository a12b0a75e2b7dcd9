/*
 * Shows which account unlocked the Pro tier and offers actions for devices, refreshing a failed
 * unlock, recovery, contact, unlocking, logout and account deletion. initData reads everything it
 * displays from preferences and ProUtils. It runs again after logout and whenever an
 * UnlockProEvent arrives, so the screen follows the stored keys. The activity registers with the
 * event bus in onCreate and unregisters in onDestroy, and the @Subscribe handler depends on that
 * pairing. The device, refresh and recovery listeners first check ProUtils.unlockPro() and stop
 * with a toast when the action does not fit the current unlock state.
 */
package com.eltetor.module_card.module_card.functions.pro;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.eventbus.EventManager;
import com.eltetor.component_base.eventbus.event.UnlockProEvent;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.network.HttpService;
import com.eltetor.component_base.network.Response;
import com.eltetor.component_base.network.RetrofitClient;
import com.eltetor.component_base.network.bean.ResultBean;
import com.eltetor.component_base.network.scheduler.SchedulerProvider;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ProUtils;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.ConfirmDialog;
import com.eltetor.component_base.widgets.dialog.OnConfirmDialogClickListener;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.functions.pro.dialog.BindDeviceDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.observers.ResourceObserver;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class ProAccountActivity extends BaseActivity {

    @BindView(R2.id.pro_account_account_tv)
    TextView mTvAccount;
    @BindView(R2.id.pro_account_pwd_tv)
    TextView mTvPwd;
    @BindView(R2.id.pro_account_pwd_ll)
    LinearLayout mLlPwd;
    @BindView(R2.id.pro_account_devices_tv)
    TextView mTvDevices;
    @BindView(R2.id.pro_account_unlock_fail_tv)
    TextView mTvFail;
    @BindView(R2.id.pro_account_recover_tv)
    TextView mTvRecover;
    @BindView(R2.id.pro_account_contact_us_tv)
    TextView mTvContactUs;
    @BindView(R2.id.pro_account_type_tv)
    TextView mTvType;
    @BindView(R2.id.tv_unlock)
    TextView mTvUnlock;
    @BindView(R2.id.pro_account_logout_ll)
    LinearLayout mLlLogout;
    @BindView(R2.id.pro_account_delete_account_tv)
    TextView mTvDeleteProAccount;

    /**
     * Passes no extras, because everything the screen shows comes from stored preferences.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ProAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this registration onUnlockProEvent never fires; it is undone in onDestroy.
        EventManager.register(this);
    }

    @Override
    protected void initData() {
        // While Pro is unlocked, the unlock button and the logout row are both hidden, so logout
        // is offered only while Pro is locked.
        if (ProUtils.unlockPro()) {
            mTvUnlock.setVisibility(View.GONE);
            mLlLogout.setVisibility(View.GONE);
        } else {
            mTvUnlock.setVisibility(View.VISIBLE);
            mLlLogout.setVisibility(View.VISIBLE);
        }

        // The stored type selects one of four displays. WeChat and QQ show the third-party
        // nickname and hide the password row. The password type shows the stored account and
        // password. Any other value, including what logout writes, blanks every field.
        String type = PreferencesUtils.getString("unlock_account_type");
        String nickname = PreferencesUtils.getString("unlock_account_third_nickname");
        if (type.equals("unlock_account_wechat")) {
            mTvType.setText("微信");
            mLlPwd.setVisibility(View.GONE);
            mTvAccount.setText(nickname);
        } else if (type.equals("unlock_account_qq")) {
            mTvType.setText("QQ");
            mLlPwd.setVisibility(View.GONE);
            mTvAccount.setText(nickname);
        } else if (type.equals("unlock_account_pwd")) {
            mTvType.setText("账号/密码");
            mLlPwd.setVisibility(View.VISIBLE);
            mTvAccount.setText(PreferencesUtils.getString("unlock_account_pwd_account"));
            mTvPwd.setText(PreferencesUtils.getString("unlock_account_pwd_pwd"));
        } else {
            mTvType.setText("");
            mLlPwd.setVisibility(View.GONE);
            mTvPwd.setText("");
            mTvAccount.setText("");
        }
    }

    @Override
    protected void initView() {
        mTvDevices.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Binding devices needs Pro to be unlocked; otherwise a long toast reports that
                // Pro is not unlocked.
                if (!ProUtils.unlockPro()) {
                    ToastUtil.showLongToast(mContext, "未解锁高级版");
                    return;
                }

                BindDeviceDialog dialog = BindDeviceDialog.newInstance();
                dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
            }
        });

        mTvFail.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Refreshing a failed unlock only applies while Pro is locked, and it needs the
                // trade number saved under pro_unlock_trade_no.
                if (ProUtils.unlockPro()) {
                    ToastUtil.showLongToast(mContext, "已解锁高级版");
                    return;
                }

                String orderNo = PreferencesUtils.getString("pro_unlock_trade_no");
                // TextUtils.isEmpty treats both null and an empty string as missing, so either one
                // stops here with a toast.
                if (TextUtils.isEmpty(orderNo)) {
                    ToastUtil.showShortToast(mContext, "订单号为空，无法刷新！");
                    return;
                }
                refresh(orderNo);
            }
        });

        mTvRecover.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Recovery is skipped when Pro is already unlocked, in the same way as the refresh
                // action.
                if (ProUtils.unlockPro()) {
                    ToastUtil.showLongToast(mContext, "已解锁高级版");
                    return;
                }

                RecoverProActivity.actionStart(mContext);
            }
        });

        mTvContactUs.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The dialog is tagged with its class name in the fragment manager.
                ContactUsDialog dialog = ContactUsDialog.newInstance();
                dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
            }
        });

        mTvUnlock.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                ProActivity.actionStart(mContext);
            }
        });

        mLlLogout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The listener is attached right after show(), before the user can press a button.
                // Confirming logs out and cancelling only closes the dialog.
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance("退出当前账号？", "只会删除已登录的账号信息，已添加的内容不会被删除。");
                confirmDialog.show(getSupportFragmentManager(), confirmDialog.getClass().getSimpleName());
                confirmDialog.setOnConfirmDialogClickListener(new OnConfirmDialogClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        // Logout resets the pay flag and overwrites the six account keys with
                        // empty strings. The trade number under pro_unlock_trade_no is left as it
                        // is.
                        PreferencesUtils.setBoolean("pro_need_to_pay", false);

                        PreferencesUtils.setString("unlock_account_type", "");
                        PreferencesUtils.setString("unlock_account_third_platform", "");
                        PreferencesUtils.setString("unlock_account_third_uid", "");
                        PreferencesUtils.setString("unlock_account_third_nickname", "");

                        PreferencesUtils.setString("unlock_account_pwd_account", "");
                        PreferencesUtils.setString("unlock_account_pwd_pwd", "");
                        // Rerunning initData sends the now-empty type to the final branch, which
                        // blanks the account display.
                        initData();
                        ToastUtil.showLongToast(mContext, "当前账号已退出");
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void OnCancel(View view) {
                        confirmDialog.dismiss();
                    }
                });
            }
        });

        // This is a plain OnClickListener, unlike the others, so rapid taps are not filtered. The
        // dialog says deletion is handled by email, and its positive button opens a mail app the
        // same way ContactUsDialog does, with the same toast when no mail app exists.
        mTvDeleteProAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialAlertDialogBuilder(ProAccountActivity.this).setTitle("账号注销")
                        .setMessage("本软件内的登录信息仅用于解锁高级版功能，不会保存任何其他数据，包括用户个人信息及添加的笔记等。若您需要删除数据，可以清除本地数据；若您配置了网盘，请到对应网盘内删除数据。若您仍需要删除高级版账号，请通过邮箱contact@mail.example联系我们，我们会在一周内帮您处理。")
                        .setPositiveButton("打开邮箱", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            startActivity(new Intent(Intent.ACTION_SENDTO,Uri.parse("mailto:contact@mail.example")));
                                        } catch (ActivityNotFoundException e) {
                                            ToastUtil.showShortToast(mContext, mContext.getString(R.string.no_email_app));

                                        }
                                    }
                                })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel only closes the alert.
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }
        });
    }

    @Override
    public int $layout() {
        return R.layout.activity_pro_account;
    }

    /**
     * Looks up the order by number through the HTTP service, with threading supplied by
     * SchedulerProvider. Only onNext acts. A failed response shows its error message. A successful
     * one always shows the server message, and when the data's result flag is false it first
     * removes the stored WeChat and QQ authorizations. onError and onComplete take no action.
     */
    private void refresh(String orderNo) {
        RetrofitClient
                .getService(HttpService.class)
                .queryOrder(orderNo)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ResourceObserver<Response<ResultBean>>() {
                    @Override
                    public void onNext(Response<ResultBean> resultBean) {
                        Timber.i("---------------------query order: %s", resultBean.toString());
                        if (resultBean.isSuccess()) {
                            if (resultBean.getData().isResult()) {
                                ToastUtil.showShortToast(mContext, resultBean.getData().getMsg());
                            } else {
                                // UMShareAPI.get takes the context, so a null context returns
                                // before the authorizations are removed and before the toast.
                                if (mContext == null) return;
                                UMShareAPI umShareAPI = UMShareAPI.get(mContext);
                                // A null listener removes each platform's authorization without
                                // any callback.
                                umShareAPI.deleteOauth(ProAccountActivity.this, SHARE_MEDIA.WEIXIN, null);
                                umShareAPI.deleteOauth(ProAccountActivity.this, SHARE_MEDIA.QQ, null);
                                ToastUtil.showShortToast(mContext, resultBean.getData().getMsg());
                            }
                            return;
                        }
                        ToastUtil.showShortToast(mContext, resultBean.getErrorMSG());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Runs on the main thread because initData changes views, so an unlock completed elsewhere
     * shows up here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnlockProEvent(UnlockProEvent event) {
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to this
        // activity.
        EventManager.unregister(this);
    }
}
