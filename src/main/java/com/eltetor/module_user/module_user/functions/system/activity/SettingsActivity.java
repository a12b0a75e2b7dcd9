/*
 * Runs a settings screen whose switches and rows read and write stored preferences. initData can
 * briefly show one row as pressed, based on intent extras. initView loads each stored value into
 * its switch or label and attaches listeners that write changes straight back. The fingerprint
 * switch works differently: a touch opens a biometric prompt, and only a successful check flips
 * the stored "lock_way" value, while errors restore the switch from that value. The remaining rows
 * open dialogs or cycle the widget day text colour between two stored values.
 */
package com.eltetor.module_user.module_user.functions.system.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltetor.card.R;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.bean.TypeBean;
import com.eltetor.component_base.common.Constants;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_user.module_user.functions.system.dialog.CategorySettingDialog;
import com.eltetor.module_user.module_user.functions.system.dialog.HomeMainDialog;
import com.eltetor.module_user.module_user.functions.system.dialog.LongClickAddDialog;
import com.eltetor.module_user.module_user.functions.system.dialog.ShortcutDialog;


/**
 * Registered under the router path "/system/settings", so the screen can be opened by path as well
 * as through actionStart.
 */
@Route(path = "/system/settings")
public class SettingsActivity extends BaseActivity {
    @BindView(R.id.fl_list_category)
    FrameLayout mFlListCategory;
    @BindView(R.id.fl_add)
    FrameLayout mFlAdd;
    @BindView(R.id.switch_add_soon)
    Switch mSwitchAddSoon;
    @BindView(R.id.switch_fingerprint)
    Switch mSwitchFingerprint;
    @BindView(R.id.ll_security_lock)
    LinearLayout mLlSecurityLock;
    @BindView(R.id.tv_long_click_add)
    TextView mTvLongClickAdd;
    @BindView(R.id.tv_widget_day_text_color)
    TextView mTvWidgetDayTextColor;
    @BindView(R.id.switch_clipboard)
    Switch mSwitchChipboard;
    @BindView(R.id.switch_inner_browser)
    Switch mInnerBrowserSwitch;

    /**
     * Intent flags read in initData that choose which row, if any, is shown pressed on entry.
     */
    private boolean mTipAdd, mTipTimeline;
    /**
     * In-memory copies of the switch preferences; each switch's listener updates its copy together
     * with the stored value.
     */
    private boolean mAddSoon;
    private boolean mShowChipboard;
    private boolean isInnerBrowserEnable;
    /**
     * Uses a plain explicit intent with no extras, so neither row highlight in initData applies.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Both extras default to false when absent; if both are true, only the add row is
        // highlighted because it is checked first.
        mTipAdd = getIntent().getBooleanExtra("settings_add", false);
        mTipTimeline = getIntent().getBooleanExtra("settings_timeline", false);

        if (mTipAdd) {
            mFlAdd.setPressed(true);
            // The pressed state is cleared after 1000 ms; the null check covers the case where
            // unbinding has already cleared the field because the screen is gone.
            mFlAdd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mFlAdd != null) {
                        mFlAdd.setPressed(false);
                    }
                }
            }, 1000);
        } else if (mTipTimeline) {
            mFlListCategory.setPressed(true);
            mFlListCategory.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mFlListCategory != null) {
                        mFlListCategory.setPressed(false);
                    }
                }
            }, 1000);
        }
    }

    @Override
    protected void initView() {
        // The security lock row is shown only when canAuthenticateWithBiometrics is true;
        // otherwise it is hidden and the fingerprint switch gets no listener.
        if (canAuthenticateWithBiometrics()) {
            mLlSecurityLock.setVisibility(View.VISIBLE);

            // lock_way 2 means the fingerprint lock is on
            if (PreferencesUtils.getInt("lock_way") == 2) {
                mSwitchFingerprint.setChecked(true);
            } else {
                mSwitchFingerprint.setChecked(false);
            }

            mSwitchFingerprint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // setChecked calls from code, such as those in the prompt callbacks, also fire
                    // this listener; requiring isPressed limits the prompt to real touches, so
                    // those calls never start a new prompt.
                    if (!buttonView.isPressed()) {
                        return;
                    }
                    authBiometrics();
                }
            });
        } else {
            mLlSecurityLock.setVisibility(View.GONE);
        }

        // The built-in browser defaults to on, while the other two switches default to off; every
        // listener persists the change as soon as it happens.
        isInnerBrowserEnable = PreferencesUtils.getBoolean("inner_browser", true);
        mInnerBrowserSwitch.setChecked(isInnerBrowserEnable);
        mInnerBrowserSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesUtils.setBoolean("inner_browser", isChecked);
                isInnerBrowserEnable = isChecked;
            }
        });

        mAddSoon = PreferencesUtils.getBoolean("open_app_show_add", false);
        mSwitchAddSoon.setChecked(mAddSoon);
        mSwitchAddSoon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesUtils.setBoolean("open_app_show_add", isChecked);
                mAddSoon = isChecked;
            }
        });

        mShowChipboard = PreferencesUtils.getBoolean("open_app_show_chipboard", false);
        mSwitchChipboard.setChecked(mShowChipboard);
        mSwitchChipboard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesUtils.setBoolean("open_app_show_chipboard", isChecked);
                mShowChipboard = isChecked;
            }
        });

        // With nothing stored, card type 0 is looked up; the label takes the text of the first
        // entry in Constants.sAddTypeList whose card type matches, and keeps its layout text if
        // none does.
        int addType = PreferencesUtils.getInt("long_click_add", 0);

        for (TypeBean typeBean : Constants.sAddTypeList) {
            int cardType = typeBean.getCardType();
            if (cardType == addType) {
                int strId = typeBean.getStrId();
                mTvLongClickAdd.setText(strId);
                break;
            }
        }

        // Stored 1 shows black and 0 (also the default) shows white; any other value leaves the
        // label as laid out.
        int dayTextColor = PreferencesUtils.getInt("widget_day_text_color", 0);

        if (dayTextColor == 1) {
            mTvWidgetDayTextColor.setText(getString(com.eltetor.module_user.R.string.black));
        } else if (dayTextColor == 0) {
            mTvWidgetDayTextColor.setText(getString(com.eltetor.module_user.R.string.white));
        }
    }

    /**
     * Checks only the fingerprint hardware feature, and only on API 23 or newer; below that it
     * returns false without querying.
     */
    private boolean canAuthenticateWithBiometrics() {
        boolean result = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
        }

        return result;
    }

    /**
     * Builds a prompt bound to this activity; the prompt's outcome decides whether lock_way
     * changes.
     */
    private void authBiometrics() {
        // The callbacks run on the main thread's executor; each one still posts to the UI thread
        // before touching views or toasting.
        BiometricPrompt biometricPrompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(this), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On any error the touch already flipped the switch, so it is reset from
                        // the stored preference. Errors other than cancel also show a toast.
                        if (PreferencesUtils.getInt("lock_way") == 2) {
                            mSwitchFingerprint.setChecked(true);
                        } else {
                            mSwitchFingerprint.setChecked(false);
                        }
                        if (errorCode != BiometricPrompt.ERROR_USER_CANCELED && errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                            ToastUtil.showShortToast(mContext,errString.toString());
                        }
                    }
                });
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(mContext,"验证成功");

                        // Success toggles the setting: stored 2 becomes 0 with the switch off; any
                        // other value becomes 2 with the switch on. Example: stored 0, a touch
                        // turns the switch on, the fingerprint matches, so 2 is stored.
                        if (PreferencesUtils.getInt("lock_way") == 2) {
                            mSwitchFingerprint.setChecked(false);
                            PreferencesUtils.setInt("lock_way", 0);
                        } else {
                            mSwitchFingerprint.setChecked(true);
                            PreferencesUtils.setInt("lock_way", 2);
                        }
                    }
                });
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(mContext,"验证失败");
                    }
                });
            }
        });

        // The negative button text is required when device credentials are not allowed; pressing
        // it arrives as ERROR_NEGATIVE_BUTTON, which the error handler treats like a cancel, with
        // no toast.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("验证")
                .setNegativeButtonText(getString(com.eltetor.module_user.R.string.cancel))
                .build();

        biometricPrompt.authenticate(promptInfo);
    }

    /**
     * Supplies the layout resource for this screen.
     */
    @Override
    public int $layout() {
        return com.eltetor.module_user.R.layout.activity_settings;
    }

    /**
     * The chosen card type is stored and the label updated at once, matching what initView shows
     * on the next visit.
     */
    @OnClick(R.id.fl_long_click_add)
    public void onLongClickAdd() {
        LongClickAddDialog dialog = LongClickAddDialog.newInstance();
        dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
        dialog.setOnClickListener(new LongClickAddDialog.OnClickListener() {
            @Override
            public void onClick(View view, TypeBean typeBean) {
                PreferencesUtils.setInt("long_click_add", typeBean.getCardType());
                mTvLongClickAdd.setText(typeBean.getStrId());
                ToastUtil.showShortToast(mContext,com.eltetor.module_user.R.string.long_click_setting_success);
            }
        });
    }

    /**
     * Flips the stored value between 0 and 1 and updates the label to match; any other stored
     * value leaves both unchanged.
     */
    @OnClick(R.id.fl_widget_day_color)
    public void onWidgetDayTextColor() {
        int color = PreferencesUtils.getInt("widget_day_text_color", 0);

        if (color == 1) {
            PreferencesUtils.setInt("widget_day_text_color", 0);
            mTvWidgetDayTextColor.setText(getString(com.eltetor.module_user.R.string.white));
        } else if (color == 0) {
            PreferencesUtils.setInt("widget_day_text_color", 1);
            mTvWidgetDayTextColor.setText(getString(com.eltetor.module_user.R.string.black));
        }
    }

    @OnClick(R.id.fl_shortcut)
    public void onShortcutClick() {
        ShortcutDialog dialog = ShortcutDialog.newInstance();
        dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    @OnClick(R.id.fl_main_home)
    public void onHomeMainClick() {
        HomeMainDialog dialog = HomeMainDialog.newInstance();
        dialog.show(this.getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    /**
     * Opens the category dialog with 0, the same row initData highlights for "settings_timeline".
     */
    @OnClick(R.id.fl_list_category)
    public void OnListCategoryClick() {
        CategorySettingDialog dialog = CategorySettingDialog.newInstance(0);
        dialog.show(this.getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    /**
     * Opens the category dialog with 1, the same row initData highlights for "settings_add".
     */
    @OnClick(R.id.fl_add)
    public void onAddClick() {
        CategorySettingDialog dialog = CategorySettingDialog.newInstance(1);
        dialog.show(this.getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }
}
