/*
 * Shows a login dialog with two paths. The email path sends the account and password to
 * CloudService. The WeChat or QQ path uses the UMeng share API to fetch the platform's user info
 * and then trades that info for an AVUser session through loginWithAuthData. Both paths dismiss
 * the dialog before their request starts. On success, both write the same three preferences
 * (login_way, sign_in, object_id), finish the hosting activity and post a LoginEvent. The
 * third-party buttons only work if setUMShareAPI was called before they are pressed.
 */
package com.eltetor.module_card.module_card.functions.backup.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.eltetor.component_base.cloud.CloudService;
import com.eltetor.component_base.eventbus.event.LoginEvent;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.TextUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class ServerDialog extends BaseDialog {

    /**
     * Set only through setUMShareAPI. While it is null, thirdLogin returns at once, so the WeChat
     * and QQ buttons do nothing.
     */
    private UMShareAPI mUMShareAPI;

    @BindView(R2.id.et_password)
    EditText mEtPassword;
    @BindView(R2.id.et_account)
    EditText mEtAccount;

    public static ServerDialog newInstance() {
        return new ServerDialog();
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_server;
    }

    @Override
    public int $styleId() {
        return com.eltetor.component_base.R.style.dialog_center;
    }

    @Override
    public void initView(View view) {

    }

    @OnClick(R2.id.tv_cancel)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R2.id.tv_login)
    public void onLoginClick() {
        String account = mEtAccount.getText().toString();
        String password = mEtPassword.getText().toString();
        // Only the account is checked, and only for email shape. The password may be empty and is
        // passed on unchanged, so CloudService's error message is what the user sees.
        if (!TextUtil.isEmail(account)) {
            ToastUtil.showShortToast(mContext, "邮件格式错误");
            return;
        }
        login(account, password);
    }

    private void login(String account, String password) {
        // The dialog closes before the request is sent, so a failed login shows only as a toast
        // and the user must open the dialog again to retry.
        dismiss();
        ToastUtil.showShortToast(mContext, mContext.getString(com.eltetor.component_base.R.string.loading_login));
        CloudService.login(account, password, (user, e) -> {
            if (e == null) {
                // These keys match those written by the third-party path, which stores the
                // platform name in login_way instead of "email".
                PreferencesUtils.setString("login_way", "email");
                ToastUtil.showShortToast(mActivity, "登录成功");
                PreferencesUtils.setBoolean("sign_in", true);
                PreferencesUtils.setString("object_id", user.getObjectId());
                mActivity.finish();
                EventManager.postLoginEvent(new LoginEvent());
            } else {
                ToastUtil.showShortToast(mContext, e.getMessage());
            }
        });
    }

    @OnClick(R2.id.tv_wechat_login)
    public void onWechatLoginClick() {
        thirdLogin(SHARE_MEDIA.WEIXIN);
    }

    @OnClick(R2.id.tv_qq_login)
    public void onQQLoginClick() {
        thirdLogin(SHARE_MEDIA.QQ);
    }

    /**
     * Three checks run in order: missing API, already authorized, app not installed. Each one
     * returns with the dialog still open. Only when all pass is the dialog dismissed and the
     * platform's user info requested.
     */
    private void thirdLogin(SHARE_MEDIA shareMedia) {
        if (mUMShareAPI == null) {
            return;
        }
        Activity activity = (Activity) mContext;
        if (mUMShareAPI.isAuthorize(activity, shareMedia)) {
            ToastUtil.showShortToast(mContext, "已经登陆过");
            return;
        }
        if (!mUMShareAPI.isInstall(activity, shareMedia)) {
            ToastUtil.showShortToast(mContext, "没有安装该应用");
            return;
        }
        dismiss();
        ToastUtil.showShortToast(mContext, mContext.getString(com.eltetor.component_base.R.string.loading_login));
        mUMShareAPI.getPlatformInfo(activity, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Timber.i("------------start Login");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // A null info map stops here with a toast, and no cloud login is attempted.
                if (data != null) {
                    String openid = data.get("uid");
                    String nickname = data.get("name");
                    String sex = data.get("gender");
                    String avatarUrl = data.get("iconurl");
                    String expire = data.get("expiration");
                    String accessToken = data.get("accessToken");

                    // Renames the UMeng keys to the keys given to loginWithAuthData: uid becomes
                    // openid, expiration becomes expires_in, accessToken becomes access_token.
                    Map<String, Object> authData = new HashMap<>();
                    authData.put("access_token", accessToken);
                    authData.put("expires_in", expire);
                    authData.put("openid", openid);

                    // Gives "weixin" or "qq". Any other platform leaves the string empty. It is
                    // copied into finalPlatform because the inner callback can only capture an
                    // effectively final variable.
                    String platformStr = "";
                    if (platform == SHARE_MEDIA.WEIXIN) {
                        platformStr = "weixin";
                    } else if (platform == SHARE_MEDIA.QQ) {
                        platformStr = "qq";
                    }
                    String finalPlatform = platformStr;
                    AVUser.loginWithAuthData(authData, platformStr, new LogInCallback<AVUser>() {
                        @Override
                        public void done(AVUser avUser, AVException e) {
                            if (e == null) {
                                // Copies the platform nickname and avatar onto the user and saves
                                // them in the background. The success steps below run without
                                // waiting for that save.
                                avUser.put("nickname", nickname);
                                avUser.put("avatar", avatarUrl);
                                avUser.saveInBackground();
                                ToastUtil.showShortToast(mActivity, "登录成功");
                                PreferencesUtils.setString("login_way", finalPlatform);
                                PreferencesUtils.setBoolean("sign_in", true);
                                PreferencesUtils.setString("object_id", avUser.getObjectId());
                                mActivity.finish();
                                EventManager.postLoginEvent(new LoginEvent());
                            } else {
                                // On cloud failure, both WeChat and QQ authorizations are removed,
                                // whichever platform was used. Otherwise the isAuthorize check in
                                // thirdLogin would stop the next attempt with the
                                // already-logged-in toast.
                                if (UMShareAPI.get(mContext).isAuthorize(activity, SHARE_MEDIA.WEIXIN)) {
                                    UMShareAPI.get(mContext).deleteOauth(activity, SHARE_MEDIA.WEIXIN, null);
                                }
                                if (UMShareAPI.get(mContext).isAuthorize(activity, SHARE_MEDIA.QQ)) {
                                    UMShareAPI.get(mContext).deleteOauth(activity, SHARE_MEDIA.QQ, null);
                                }
                                e.printStackTrace();
                                ToastUtil.showShortToast(mContext, e.getLocalizedMessage());
                            }
                        }
                    });
                } else {
                    ToastUtil.showShortToast(mContext, "获取用户信息失败");
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Removes this platform's authorization after an error so that a retry passes the
                // isAuthorize check.
                mUMShareAPI.deleteOauth(activity, platform, null);
                ToastUtil.showShortToast(mContext, "第三方登录失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                ToastUtil.showShortToast(mContext, "登录已取消");
            }
        });
    }

    /**
     * Call this after newInstance and before the user can press WeChat or QQ. Until then,
     * third-party login silently does nothing.
     */
    public void setUMShareAPI(UMShareAPI UMShareAPI) {
        mUMShareAPI = UMShareAPI;
    }
}
