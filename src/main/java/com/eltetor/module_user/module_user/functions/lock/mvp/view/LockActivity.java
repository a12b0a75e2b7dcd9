/*
 * Full-screen lock dialog that the back key and outside taps cannot close. It unlocks either with
 * the number pad or, when lock_way is 2 and biometrics are usable, with a BiometricPrompt.
 * initView chooses the path. The fingerprint path hides the number pad and shows the prompt, and
 * the prompt's callbacks reveal the pad again if the user takes the negative button or cancels.
 * Success on either path dismisses the dialog, while a back press ends all app tasks and the
 * process.
 */
package com.eltetor.module_user.module_user.functions.lock.mvp.view;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_user.R;
import com.eltetor.module_user.R2;
import com.eltetor.module_user.module_user.functions.lock.di.DaggerLockComponent;
import com.eltetor.module_user.module_user.functions.lock.di.LockModules;
import com.eltetor.module_user.module_user.functions.lock.mvp.contract.LockContract;
import com.eltetor.module_user.module_user.functions.lock.mvp.presenter.LockPresenter;
import com.eltetor.module_user.module_user.widgets.unlock.UnlockNumberView;

import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

@Route(path = "/user/lock")
public class LockActivity extends BaseDialog implements LockContract.View {

    @BindView(R2.id.unlock_number_view)
    UnlockNumberView mUnlockNumberView;

    @Inject
    LockPresenter mPresenter;

    public static void actionStart(Context context) {
        Intent starter = new Intent(context, LockActivity.class);
        context.startActivity(starter);
    }

    /**
     * Returns true only on API 23 and up when the device reports the fingerprint feature and
     * BiometricManager reports BIOMETRIC_SUCCESS. On API 22, for example, it returns false, and
     * initView shows the number pad.
     */
    private boolean canAuthenticateWithBiometrics() {
        if (Build.VERSION.SDK_INT >= 23) {
            return mContext.getPackageManager().hasSystemFeature(
                    PackageManager.FEATURE_FINGERPRINT)
                    && BiometricManager.from(mContext).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
        } else {
            return false;
        }
    }

    /**
     * The prompt's negative button offers a switch to the number code. Pressing it arrives in
     * onAuthenticationError as ERROR_NEGATIVE_BUTTON rather than as a separate callback.
     */
    private void biometricPrompt() {
        // 配置 Prompt
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("验证")
                .setNegativeButtonText("切换成数字密码")
                .build();

        //创建 交互时显示的提示 AuthenticationCallback
        Executor executor = new Handler(Looper.getMainLooper())::post;
        // The executor posts callbacks to the main looper, so the runOnUiThread calls inside each
        // callback already run on the UI thread.
        BiometricPrompt.AuthenticationCallback authenticationCallback = new BiometricPrompt.AuthenticationCallback() {
            /**
             * 包括最终用户取消验证或取消或锁定用户重试的情况
             */
            @Override
            public void onAuthenticationError(int errorCode, @NonNull final CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                //错误时调用。
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //用户选择使用数字密码验证
                        if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                            // The number pad was set to GONE before the prompt opened, so making
                            // it visible is how the user falls back to the code.
                            mUnlockNumberView.setVisibility(View.VISIBLE);
                        }
                        //用户取消
                        else if (errorCode == BiometricPrompt.ERROR_USER_CANCELED) {
                            mUnlockNumberView.setVisibility(View.VISIBLE);
                        } else {
                            // Any other error, such as a lockout, only shows its message as a
                            // toast, and the number pad's visibility is left unchanged.
                            ToastUtil.showShortToast(mContext, errString.toString());
                        }
                    }
                });
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                //调用方法时成功调用。
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Biometric success ends the lock the same way as a correct number code,
                        // by dismissing the dialog.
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
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A non-matching finger only shows a toast, and the prompt stays open so
                        // the user can try again.
                        ToastUtil.showShortToast(mContext, "验证失败，请重试");
                    }
                });
            }
        };

        // The prompt is hosted by this dialog and reports to the callbacks above through the
        // main-thread executor.
        BiometricPrompt biometricPrompt = new BiometricPrompt(this, executor, authenticationCallback);
        biometricPrompt.authenticate(promptInfo);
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
        dismiss();
    }

    public void onBackPressed() {
        // The pad is made visible first, but exitApp then runs whatever the visibility was, so a
        // back press always leaves the app.
        if (mUnlockNumberView.getVisibility() == View.GONE) {
            mUnlockNumberView.setVisibility(View.VISIBLE);
        }
        exitApp();
    }

    private void exitApp() {
        // Every task returned by getAppTasks is finished and removed from recents, and
        // System.exit(0) then ends the process.
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> appTasks = am.getAppTasks();
        for (ActivityManager.AppTask task : appTasks) {
            task.finishAndRemoveTask();
        }
        System.exit(0);
    }

    /**
     * The passed dialog is not used; only cancelability is set on this fragment.
     */
    @Override
    public void setDialog(Dialog dialog) {
        // 返回键和点外部都不能关掉锁屏
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 锁屏铺满整个屏幕，盖住下面的页面
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.activity_lock;
    }

    @Override
    public void initView(View view) {
        //数字密码解锁成功
        mUnlockNumberView.setOnSuccessListener(this::dismiss);

        // Both checks must pass. With lock_way 1, or on a device without usable biometrics, the
        // else branch shows the number pad. The presenter is only injected on the fingerprint
        // path, so mPresenter stays null on the other.
        if (PreferencesUtils.getInt("lock_way") == 2
                && canAuthenticateWithBiometrics()) {
            // Each call builds a fresh component whose module holds this view.
            DaggerLockComponent.builder()
                    .lockModules(new LockModules(this))
                    .build()
                    .inject(this);

            // 在 LockActivity 完全创建后显示指纹解锁提示
            mUnlockNumberView.post(new Runnable() {
                @Override
                public void run() {
                    // Posting to the view delays hiding the pad and opening the prompt until the
                    // message queue reaches this runnable, after initView has returned.
                    mUnlockNumberView.setVisibility(View.GONE);
                    biometricPrompt();
                }
            });
        } else {
            mUnlockNumberView.setVisibility(View.VISIBLE);
        }
    }
}
