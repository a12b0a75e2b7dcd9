/*
 * Centered dialog that collects sign-in details in one of two ways and hands them to a
 * caller-supplied listener. The account form checks for an email or mobile number and a matching
 * password, then calls OnNextStepClickListener.onNextStep. The third-party panel authorizes
 * through the UMShareAPI given to setUMShareAPI and reports the platform uid instead. The
 * tv_change toggle switches which panel is visible. The listener and the share API are read only
 * when a click or a callback arrives, so callers must set them before the user acts.
 */
package com.eltetor.module_card.module_card.functions.pro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.utils.TextUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.functions.pro.RecoverProActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import timber.log.Timber;

public class UnlockProDialog extends BaseDialog {

    @BindView(R2.id.et_account)
    EditText mEtAccount;

    @BindView(R2.id.et_password)
    EditText mEtPassword;

    @BindView(R2.id.et_password_confirm)
    EditText mEtPasswordConfirm;

    @BindView(R2.id.ll_account_login)
    LinearLayout mLlLoginAccount;

    @BindView(R2.id.ll_third_login)
    LinearLayout mLlLoginThird;

    @BindView(R2.id.tv_change)
    TextView mTvChange;

    /**
     * Gets the checked account and password from the form, or the uid and platform short name
     * after third-party sign-in; while null, both paths end without effect.
     */
    private OnNextStepClickListener mOnNextStepClickListener;
    /**
     * Set from outside through setUMShareAPI; while it is null, thirdLogin returns at once and the
     * QQ and WeChat buttons do nothing.
     */
    private UMShareAPI mUMShareAPI;

    public UnlockProDialog() {
    }

    public static UnlockProDialog newInstance() {
        return new UnlockProDialog();
    }

    @Override
    public int $styleId() {
        return com.eltetor.component_base.R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_unlock_pro;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View view) {
        // Logs the analytics event each time the dialog's view is initialized.
        MobclickAgent.onEvent(mContext, "unlock_pro_dialog");
        // Replaces any password masking on the first password field so its characters show as
        // typed; the confirmation field keeps whatever the layout sets.
        mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    @OnClick(R2.id.tv_next_step)
    public void onNextStepClick(View view) {
        // All three inputs are trimmed, so leading or trailing spaces never count toward the
        // password or the match.
        String account = mEtAccount.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        String passwordConfirm = mEtPasswordConfirm.getText().toString().trim();

        // Checks run in order and stop at the first failure with a toast: account "abc" is
        // rejected here even when both passwords are filled in and equal, and the listener is not
        // called.
        if (!TextUtil.isEmail(account) && !TextUtil.isMobileExact(account)) {
            ToastUtil.showShortToast(mContext, "账号格式有误，请检查");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShortToast(mContext, "密码不能为空");
            return;
        }

        // Case-sensitive comparison after trimming: "Abc1" against "abc1" fails.
        if (!password.equals(passwordConfirm)) {
            ToastUtil.showShortToast(mContext, "密码输入错误，请检查");
            return;
        }
        if (mOnNextStepClickListener != null) {
            mOnNextStepClickListener.onNextStep(view, account, password);
        }
    }

    @OnClick(R2.id.tv_change)
    public void onLoginChangeClick() {
        // Swaps the two panels and relabels the toggle with the string for the option now hidden;
        // if neither panel is visible, nothing changes.
        if (mLlLoginThird.getVisibility() == View.VISIBLE) {
            mLlLoginThird.setVisibility(View.GONE);
            mLlLoginAccount.setVisibility(View.VISIBLE);
            mTvChange.setText(R.string.login_use_third);
        } else if (mLlLoginAccount.getVisibility() == View.VISIBLE) {
            mLlLoginThird.setVisibility(View.VISIBLE);
            mLlLoginAccount.setVisibility(View.GONE);
            mTvChange.setText(R.string.login_use_account);
        }
    }

    @OnClick(R2.id.ll_qq_login)
    public void onQQClick(View view) {
        thirdLogin(SHARE_MEDIA.QQ, "qq", view);
    }

    @OnClick(R2.id.ll_wechat_login)
    public void onWechatClick(View view) {
        thirdLogin(SHARE_MEDIA.WEIXIN, "wx", view);
    }

    @OnClick(R2.id.tv_recover_pro)
    public void onRecoverProClick() {
        RecoverProActivity.actionStart(mContext);
    }

    /**
     * Needs mUMShareAPI to be set and mContext to be an Activity; otherwise it returns early or
     * the cast throws ClassCastException.
     */
    private void thirdLogin(SHARE_MEDIA platform, final String platformName, final View view) {
        if (mUMShareAPI == null) {
            return;
        }
        final Activity activity = (Activity) mContext;

        boolean installed = mUMShareAPI.isInstall(activity, platform);
        if (!installed) {
            ToastUtil.showShortToast(mContext, "没有安装该应用");
            return;
        }

        // Deletes any stored authorization for the platform, so the request below authorizes from
        // scratch.
        if (mUMShareAPI.isAuthorize(activity, platform)) {
            mUMShareAPI.deleteOauth(activity, platform, null);
        }

        // The dialog closes before the asynchronous request; the callbacks below still use the
        // captured activity, mContext and listener after dismissal.
        dismiss();
        ToastUtil.showShortToast(mContext, mContext.getString(com.eltetor.component_base.R.string.loading_login));

        mUMShareAPI.getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Timber.i("------------start Login");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Only the uid is passed on: the listener gets it as the account and platformName
                // ("qq" or "wx") as the password argument.
                if (map != null) {

                    String uid = map.get("uid");
                    String name = map.get("name");
                    String gender = map.get("gender");
                    String iconurl = map.get("iconurl");
                    String expiration = map.get("expiration");
                    String accessToken = map.get("accessToken");

                    if (mOnNextStepClickListener != null) {
                        mOnNextStepClickListener.onNextStep(view, uid, platformName);
                    }
                } else {
                    ToastUtil.showShortToast(mContext, "获取用户信息失败");
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                throwable.printStackTrace();
                // Clears the platform's authorization after an error, so the next attempt starts
                // over, then shows the error's localized message.
                mUMShareAPI.deleteOauth(activity, share_media, null);
                ToastUtil.showShortToast(mContext, "第三方登录失败: " + throwable.getLocalizedMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtil.showShortToast(mContext, "登录已取消");
            }
        });
    }

    public interface OnNextStepClickListener {
        void onNextStep(View v, String account, String password);
    }

    public void setOnNextStepClickListener(OnNextStepClickListener onNextStepClickListener) {
        mOnNextStepClickListener = onNextStepClickListener;
    }

    public void setUMShareAPI(UMShareAPI UMShareAPI) {
        mUMShareAPI = UMShareAPI;
    }
}
