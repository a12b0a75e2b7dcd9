/*
 * Lets the user sign in or sign up with an email and password, or sign in through QQ or WeChat,
 * from one screen whose mode is switched by two tabs. The mIsLogin flag set by the tab handlers
 * decides whether the main button logs in or registers, and whether the confirm-password field is
 * checked. Each successful path writes the same three preferences (login way, signed-in flag, user
 * object id), posts a LoginEvent and closes the activity. Third-party sign-in first fetches the
 * platform profile through UMShareAPI, which initData sets up, then trades its token for a cloud
 * user.
 */
package com.eltetor.module_user.module_user.functions.user;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.cloud.CloudService;
import com.eltetor.component_base.eventbus.event.LoginEvent;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.TextUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_user.R;
import com.eltetor.module_user.module_user.eventbus.EventManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

@Route(path = "/user/login")
public class LoginActivity extends BaseActivity {

    /**
     * Starts the screen without a request code, so no result is delivered back to the caller.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Request codes matched in onActivityResult; a RESULT_OK under either one closes this screen
     * too.
     */
    private static final int REQUEST_FORGET_PWD = 0x000B;
    private static final int REQUEST_SIGN_UP = 0x000A;

    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.user_name_et)
    EditText mEmailEt;
    @BindView(R.id.password_et)
    EditText mPasswordEt;
    @BindView(R.id.confirm_password_et)
    EditText mConfirmPasswordEt;
    @BindView(R.id.forget_pwd_tv)
    TextView mForgetPwdTv;
    @BindView(R.id.login_register_tv)
    TextView mLoginRegisterTv;
    @BindView(R.id.ll_qq_login)
    LinearLayout mLlQQLogin;
    @BindView(R.id.ll_wechat_login)
    LinearLayout mLlWechatLogin;

    /**
     * True on the sign-in tab and false on sign-up. It starts in sign-in mode and only the two tab
     * handlers change it.
     */
    private boolean mIsLogin = true;
    private UMShareAPI mUMShareAPI;

    /**
     * Enables the main button only while the email field holds at least one character; the
     * password fields are not watched.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0) {
                mLoginRegisterTv.setEnabled(true);
            } else {
                mLoginRegisterTv.setEnabled(false);
            }
        }
    };

    @Override
    protected void initData() {
        mUMShareAPI = UMShareAPI.get(mContext);
    }

    @Override
    protected void initView() {
        setColor();
        mEmailEt.addTextChangedListener(mTextWatcher);
    }

    @Override
    public int $layout() {
        return com.eltetor.module_user.R.layout.activity_login;
    }

    @OnClick(R.id.iv_return)
    public void onReturnClick() {
        finish();
    }

    @OnClick(R.id.login_register_tv)
    public void onLoginClick() {
        // The email is trimmed but the password is taken exactly as typed, so leading or trailing
        // spaces are part of it.
        String email = mEmailEt.getText().toString().trim();
        String password = mPasswordEt.getText().toString();

        // The address is checked in both modes before anything else, so a malformed one is never
        // sent to the server.
        if (!TextUtil.isEmail(email)){
            ToastUtil.showShortToast(mContext, com.eltetor.module_user.R.string.email_error);
            return;
        }

        if (mIsLogin){
            login(email, password);
        } else {
            // Only sign-up compares the two passwords; in sign-in mode the confirm field is hidden
            // and ignored.
            String confirmPassword = mConfirmPasswordEt.getText().toString();
            if (!password.equals(confirmPassword)){
                ToastUtil.showShortToast(mContext, com.eltetor.module_user.R.string.confirm_pwd_error);
                return;
            }

            signUp(email, password);
        }
    }

    @OnClick(R.id.forget_pwd_tv)
    public void onForgetPwdClick() {
        // Started for a result so that a RESULT_OK from the reset flow closes this screen as well.
        ForgetPwdActivity.actionStart(this, REQUEST_FORGET_PWD);
    }

    @OnClick(R.id.tv_login)
    public void onLoginTypeClick() {
        // The two tab handlers put the same views into opposite states, so a view added to one
        // mode must be handled in both.
        mConfirmPasswordEt.setVisibility(View.GONE);
        mForgetPwdTv.setVisibility(View.VISIBLE);
        mLoginRegisterTv.setText(mContext.getString(com.eltetor.module_user.R.string.login));
        mIsLogin = true;
        mTvLogin.setTextColor(getResources().getColor(R.color.main_text_color));
        mTvRegister.setTextColor(getResources().getColor(R.color.tips_text_color));
        // The one-argument setTextSize uses scaled pixels: the active tab gets 24 and the other
        // gets 21.
        mTvLogin.setTextSize(24);
        mTvRegister.setTextSize(21);
        mLlQQLogin.setVisibility(View.VISIBLE);
        mLlWechatLogin.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_register)
    public void onRegisterTypeClick() {
        mConfirmPasswordEt.setVisibility(View.VISIBLE);
        mForgetPwdTv.setVisibility(View.GONE);
        mLoginRegisterTv.setText(mContext.getString(com.eltetor.module_user.R.string.register));
        mIsLogin = false;
        mTvRegister.setTextColor(getResources().getColor(R.color.main_text_color));
        mTvLogin.setTextColor(getResources().getColor(R.color.tips_text_color));
        mTvLogin.setTextSize(21);
        mTvRegister.setTextSize(24);
        // Third-party sign-in is offered only on the sign-in tab.
        mLlQQLogin.setVisibility(View.GONE);
        mLlWechatLogin.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the share API, which needs it to finish an authorization
        // started by thirdLogin, before the request-code check runs.
        mUMShareAPI.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == REQUEST_FORGET_PWD || requestCode == REQUEST_SIGN_UP)) {
            LoginActivity.this.finish();
        }
    }

    //登录
    private void login(String email, String password) {
        // On success, object is the signed-in user whose id is stored. On failure, the error code
        // picks a message, with the server's localized text as the fallback.
        CloudService.login(email, password, (object, e) -> {
            if (e == null) {
                // login_way is "email" here; after third-party sign-in it holds the platform name
                // instead.
                PreferencesUtils.setString("login_way", "email");
                ToastUtil.showShortToast(mContext, R.string.login_success);
                PreferencesUtils.setBoolean("sign_in", true);
                PreferencesUtils.setString("object_id", object.getObjectId());
                EventManager.postLoginEvent(new LoginEvent());

                LoginActivity.this.finish();
            } else {
                switch (e.getCode()) {
                    case AVException.USERNAME_PASSWORD_MISMATCH:
                        ToastUtil.showShortToast(mContext, com.eltetor.module_user.R.string.username_not_match_pwd);
                        break;
                    case AVException.USER_NOT_FOUND:
                        //无此用户
                        ToastUtil.showShortToast(mContext, com.eltetor.module_user.R.string.user_not_exist);
                        break;
                    case AVException.EMAIL_TAKEN:
                        ToastUtil.showShortToast(mContext, com.eltetor.module_user.R.string.email_has_been_taken);
                        break;
                    default:
                        ToastUtil.showShortToast(mContext, e.getLocalizedMessage());
                        break;
                }
            }
        });
    }

    //注册
    private void signUp(String email, String password) {
        CloudService.register(email, password, e -> {
            if (e == null) {
                PreferencesUtils.setString("login_way", "email");
                PreferencesUtils.setBoolean("sign_in", true);
                // The register callback receives only the error, so the id is read from the user
                // AVUser holds as current.
                PreferencesUtils.setString("object_id", AVUser.getCurrentUser().getObjectId());
                ToastUtil.showShortToast(mContext, R.string.register_success);
                EventManager.postLoginEvent(new LoginEvent());

                // RESULT_OK is set before finishing so that a caller which started this screen for
                // a result sees success; login does not set it.
                LoginActivity.this.setResult(RESULT_OK);
                LoginActivity.this.finish();
            } else {
                // Same mapping from error code to message as in login.
                switch (e.getCode()) {
                    case AVException.USERNAME_PASSWORD_MISMATCH:
                        ToastUtil.showShortToast(mContext, com.eltetor.module_user.R.string.username_not_match_pwd);
                        break;
                    case AVException.USER_NOT_FOUND:
                        ToastUtil.showShortToast(mContext, com.eltetor.module_user.R.string.user_not_exist);
                        break;
                    case AVException.EMAIL_TAKEN:
                        ToastUtil.showShortToast(mContext, com.eltetor.module_user.R.string.email_has_been_taken);
                        break;
                    default:
                        ToastUtil.showShortToast(mContext, e.getLocalizedMessage());
                        break;
                }
            }
        });
    }

    @OnClick(R.id.ll_qq_login)
    public void onQQLoginClick() {
        thirdLogin(SHARE_MEDIA.QQ);
    }

    @OnClick(R.id.ll_wechat_login)
    public void onWechatLoginClick() {
        thirdLogin(SHARE_MEDIA.WEIXIN);
    }

    private void thirdLogin(SHARE_MEDIA platform) {
        // Returns with a message if the platform is already authorized or its app is not
        // installed, so getPlatformInfo runs only for an installed, unauthorized platform.
        if (mUMShareAPI.isAuthorize(LoginActivity.this, platform)) {
            ToastUtil.showShortToast(mContext, R.string.had_logged);
            return;
        }

        if (!mUMShareAPI.isInstall(this, platform)) {
            ToastUtil.showShortToast(mContext, R.string.not_install_the_app);
            return;
        }

        mUMShareAPI.getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Timber.i("------------start Login");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // A null map means no profile came back; only the error toast is shown then, and
                // no loading dialog is opened.
                if (map != null) {
                    // This dialog is hidden again in both branches of the cloud callback below.
                    showLoadingDialog(8);
                    final String userId = map.get("uid");
                    final String userName = map.get("name");
                    String gender = map.get("gender");
                    final String headUrl = map.get("iconurl");
                    String expiration = map.get("expiration");
                    String accessToken = map.get("accessToken");

                    // The profile's token, expiry and uid go under the keys access_token,
                    // expires_in and openid for loginWithAuthData.
                    Map<String, Object> authData = new HashMap<>();
                    authData.put("access_token", accessToken);
                    authData.put("expires_in", expiration);
                    authData.put("openid", userId);

                    // Maps the platform to its auth type name, for example WEIXIN to "weixin"; any
                    // other platform leaves it empty.
                    String authType = "";
                    if (share_media == SHARE_MEDIA.WEIXIN) {
                        authType = "weixin";
                    } else if (share_media == SHARE_MEDIA.QQ) {
                        authType = "qq";
                    }
                    // Copied into a final local so the inner callback can read it.
                    final String platformName = authType;
                    AVUser.loginWithAuthData(authData, authType,
                            new LogInCallback<AVUser>() {
                                @Override
                                public void done(AVUser user, AVException e) {
                                    if (e == null) {
                                        // Nickname and avatar are overwritten from the platform
                                        // profile on every sign-in; the save runs in the
                                        // background and nothing waits for its outcome.
                                        user.put("nickname", userName);
                                        user.put("avatar", headUrl);
                                        user.saveInBackground();
                                        ToastUtil.showShortToast(mContext, R.string.login_success);
                                        PreferencesUtils.setString("login_way", platformName);
                                        PreferencesUtils.setBoolean("sign_in", true);
                                        PreferencesUtils.setString("object_id", user.getObjectId());
                                        EventManager.postLoginEvent(new LoginEvent());
                                        hideLoadingDialog();
                                        finish();
                                    } else {
                                        // On failure the authorizations of both platforms are
                                        // dropped, whichever one was used, so the next attempt is
                                        // not stopped by the already-authorized check in
                                        // thirdLogin.
                                        if (UMShareAPI.get(mContext).isAuthorize(LoginActivity.this, SHARE_MEDIA.WEIXIN)) {
                                            UMShareAPI.get(mContext).deleteOauth(LoginActivity.this, SHARE_MEDIA.WEIXIN, null);
                                        }
                                        if (UMShareAPI.get(mContext).isAuthorize(LoginActivity.this, SHARE_MEDIA.QQ)) {
                                            UMShareAPI.get(mContext).deleteOauth(LoginActivity.this, SHARE_MEDIA.QQ, null);
                                        }
                                        e.printStackTrace();
                                        hideLoadingDialog();
                                        ToastUtil.showShortToast(mContext, e.getLocalizedMessage());
                                    }
                                }
                            });
                } else {
                    ToastUtil.showShortToast(mContext, R.string.toast_get_userinfo_error);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Dropping the authorization lets the user retry rather than being stopped by the
                // already-authorized check.
                mUMShareAPI.deleteOauth(LoginActivity.this, share_media, null);
                ToastUtil.showShortToast(mContext, R.string.third_login_error);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                // Cancel only shows a message and leaves any authorization state as it is.
                ToastUtil.showShortToast(mContext, R.string.third_login_cancel);
            }
        });
    }

    private void setColor() {
    }
}
