/*
 * Settings screen for the app lock. It sets or clears the number code, turns fingerprint mode on
 * or off after a successful biometric check, and picks the lock timing. It keeps its state in the
 * preference keys lock_pwd, lock_way and lock_time_interval, and LockActivity reads lock_way to
 * choose its unlock path. Each action is gated by earlier ones: fingerprint needs a saved code,
 * and timing needs lock_way to be non-zero.
 */
package com.eltetor.module_user.module_user.functions.lock.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_user.R;
import com.eltetor.module_user.R2;
import com.eltetor.module_user.module_user.functions.lock.mvp.contract.LockContract;
import com.eltetor.module_user.module_user.functions.lock.mvp.view.dialog.InputNumberLockDialog;
import com.eltetor.module_user.module_user.functions.lock.mvp.view.fragment.LockBackgroundDialog;

import java.util.concurrent.Executor;

@Route(path = "/user/security_lock")
public class SecurityLockActivity extends BaseActivity implements LockContract.View {
    @BindView(R2.id.use_fingerprint_ll)
    FrameLayout mUseFingerprintLl;
    @BindView(R2.id.use_fingerprint_sw)
    Switch mFingerprintSw;
    @BindView(R2.id.tv_user_security_lock)
    TextView mUserSecurityLockTv;
    @BindView(R2.id.fl_lock_background)
    FrameLayout mFlLockBackground;
    @BindView(R2.id.tv_lock_state)
    TextView mTvLockState;
    @BindView(R2.id.fingerprint_text_tv)
    TextView mFingerprintTextTv;

    public static void actionStart(Context context) {
        Intent starter = new Intent(context, SecurityLockActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        // 判断设备是否支持指纹
        if (canAuthenticateWithBiometrics()) {
            // On supported devices the fingerprint row becomes clickable, and the switch is on
            // only when lock_way is 2. With lock_way 1 or 0, for example, it stays off.
            mUseFingerprintLl.setEnabled(true);
            mUseFingerprintLl.setClickable(true);
            mFingerprintTextTv.setTextColor(mContext.getResources().getColor(R.color.main_text_color));
            if (PreferencesUtils.getInt("lock_way") == 2) {
                mFingerprintSw.setChecked(true);
            } else {
                mFingerprintSw.setChecked(false);
            }
        } else {
            // On unsupported devices the row is hidden and can't be clicked, so the switch stays
            // off.
            mUseFingerprintLl.setVisibility(View.GONE);
            mUseFingerprintLl.setEnabled(false);
            mUseFingerprintLl.setClickable(false);
            mFingerprintTextTv.setTextColor(mContext.getResources().getColor(com.eltetor.component_base.R.color.main_text_color));
            mFingerprintSw.setChecked(false);
        }
        // An unset interval reads as -1 and shows the never text. Values other than -1, 0 and 1
        // match no branch and leave the label as the layout set it.
        int interval = PreferencesUtils.getInt("lock_time_interval", -1);
        if (interval == -1) {
            mTvLockState.setText(R.string.never);
        } else if (interval == 0) {
            mTvLockState.setText(R.string.soon);
        } else if (interval == 1) {
            mTvLockState.setText(R.string.three_minutes_later);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * 通过系统特性判断设备是否支持指纹
     */
    private boolean canAuthenticateWithBiometrics() {
        // Only the fingerprint hardware feature is tested here. Unlike the check in LockActivity,
        // BiometricManager is not consulted, so the row can be enabled on a device where
        // LockActivity will still use the number pad.
        if (Build.VERSION.SDK_INT >= 23) {
            return this.getPackageManager().hasSystemFeature(
                    PackageManager.FEATURE_FINGERPRINT);
        } else {
            return false;
        }
    }

    @Override
    public int $layout() {
        return R.layout.activity_security_lock;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void showError(String errString) {

    }

    @Override
    public void showHelp(String helpString) {

    }

    @Override
    public void showFailed(String helpString) {

    }

    @Override
    public void showSuccess() {
        // Runs after a successful fingerprint scan and flips the mode, so both enabling and
        // disabling need a scan. A checked switch becomes unchecked with lock_way 1; an unchecked
        // one becomes checked with lock_way 2.
        if (mFingerprintSw.isChecked()) {
            mFingerprintSw.setChecked(false);
            PreferencesUtils.setInt("lock_way", 1);
        } else {
            mFingerprintSw.setChecked(true);
            PreferencesUtils.setInt("lock_way", 2);
        }
    }

    @OnClick(R2.id.tv_user_security_lock)
    public void onSettingNumPwdClick() {
        // The dialog is shown before its listener is attached, and the listener handles both
        // saving and clearing the code.
        InputNumberLockDialog dialog = InputNumberLockDialog.newInstance();
        dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
        dialog.setOnNumberLockListener(new InputNumberLockDialog.OnNumberLockListener() {
            @Override
            public void onConfirm(View view, String password) {
                // Only the length is checked. For example, 123 is rejected with a toast and the
                // dialog stays open, while 1234 is saved and the dialog closes.
                if (password.length() != 4) {
                    ToastUtil.showShortToast(mContext, R.string.input_number_pwd_error);
                } else {
                    PreferencesUtils.setString("lock_pwd", password);
                    // An existing lock_way of 2 is kept, so changing the code does not turn
                    // fingerprint off; 0 or 1 becomes 1.
                    if (PreferencesUtils.getInt("lock_way") != 2) {
                        PreferencesUtils.setInt("lock_way", 1);
                    }
                    ToastUtil.showShortToast(mContext, R.string.number_lock_setting_success);
                    dialog.dismiss();
                }
            }

            @Override
            public void onClear(View view) {
                // Clearing empties the code and sets lock_way to 0. After that, the fingerprint
                // row asks for a code and the timing row refuses to open.
                PreferencesUtils.setString("lock_pwd", "");
                PreferencesUtils.setInt("lock_way", 0);
                ToastUtil.showShortToast(mContext, R.string.lock_pwd_clear);
                mFingerprintSw.setChecked(false);
                dialog.dismiss();
            }
        });
    }

    @OnClick(R2.id.use_fingerprint_ll)
    public void onUseFingerprintClick() {
        // TextUtils.isEmpty treats both null and an empty saved code as missing, so a cleared code
        // blocks fingerprint setup.
        if (TextUtils.isEmpty(PreferencesUtils.getString("lock_pwd"))) {
            ToastUtil.showShortToast(mContext, R.string.need_number_pwd);
        } else {
            // 配置 Prompt
            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle("验证")
                    .setNegativeButtonText(getString(R.string.cancel))
                    .build();

            //创建 交互时显示的提示 AuthenticationCallback
            Executor executor = ContextCompat.getMainExecutor(this);
            // Callbacks run through the main executor. None of them changes the switch except
            // onAuthenticationSucceeded, so errors and failed scans leave lock_way as it was.
            BiometricPrompt.AuthenticationCallback authenticationCallback = new BiometricPrompt.AuthenticationCallback() {
                /**
                 * 包括最终用户取消验证或取消或锁定用户重试的情况
                 */
                @Override
                public void onAuthenticationError(int errorCode, @NonNull final CharSequence errString) {
                    super.onAuthenticationError(errorCode, errString);
                    //错误时调用。
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //用户点击取消按钮时不提示
                            if (errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                                // Pressing the prompt's cancel button closes it silently; every
                                // other error code shows its message as a toast.
                                ToastUtil.showShortToast(mContext, errString.toString());
                            }
                        }
                    });
                }

                @Override
                public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    //调用方法时成功调用。
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The switch is flipped and lock_way saved only when the scan
                            // succeeds.
                            showSuccess();
                        }
                    });
                }

                /**
                 * 验证失败时被调用，例如当用户 与他们的手指不匹配时。
                 */
                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A non-matching finger only shows a toast, and the prompt stays open
                            // for another try.
                            ToastUtil.showShortToast(mContext, "验证失败，请重试");
                        }
                    });

                }
            };

            BiometricPrompt biometricPrompt = new BiometricPrompt(this, executor, authenticationCallback);
            biometricPrompt.authenticate(promptInfo);
        }
    }

    @OnClick(R2.id.fl_lock_background)
    public void onLockBackgroundClick() {
        // With lock_way 0, meaning no code has been saved or it was cleared, timing can't be set
        // and the user is asked for a number code first.
        if (PreferencesUtils.getInt("lock_way") == 0) {
            ToastUtil.showShortToast(mContext, R.string.need_number_pwd);
        } else {
            LockBackgroundDialog dialog = LockBackgroundDialog.newInstance();
            dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
            dialog.setOnItemClickListener(new LockBackgroundDialog.OnItemClickListener() {
                @Override
                public void onClick(View view, int time) {
                    // The chosen value is saved before the label is updated. A value other than
                    // -1, 0 or 1 is still stored, but the label keeps its previous text.
                    PreferencesUtils.setInt("lock_time_interval", time);
                    if (time == -1) {
                        mTvLockState.setText(R.string.never);
                    } else if (time == 0) {
                        mTvLockState.setText(R.string.soon);
                    } else if (time == 1) {
                        mTvLockState.setText(R.string.three_minutes_later);
                    }
                }
            });
        }
    }
}
