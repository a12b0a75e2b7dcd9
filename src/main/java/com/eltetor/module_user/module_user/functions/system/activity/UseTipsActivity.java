/*
 * Settings screen for usage options, each backed by a preference key. initView reads
 * inner_browser, auto_night_mode, splash_time and long_click_add into the switches and the label,
 * then attaches listeners that write changes straight back. initData fills the night-mode time
 * label. Click handlers open dialogs for splash text, long-press card type and night-mode hours,
 * or open AddCardTipsActivity. The long-press and night-mode handlers refresh their labels after a
 * choice.
 */
package com.eltetor.module_user.module_user.functions.system.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.bean.AddTypeBean;
import com.eltetor.component_base.common.Constants;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.InputDialog;
import com.eltetor.component_base.widgets.dialog.OnInputDialogClickListener;
import com.eltetor.module_user.R;
import com.eltetor.module_user.R2;
import com.eltetor.module_user.module_user.functions.system.dialog.LongClickAddDialog;
import com.eltetor.module_user.module_user.functions.system.dialog.NightModeTimePickerDialog;

import java.text.DecimalFormat;

@Route(path = "/system/use")
public class UseTipsActivity extends BaseActivity {

    @BindView(R2.id.switch_inner_browser)
    Switch mInnerBrowserSwitch;
    @BindView(R2.id.tv_night_mode_time)
    TextView mTvNightModeTime;
    @BindView(R2.id.switch_auto_night)
    Switch mSwitchAutoNight;
    @BindView(R2.id.switch_splash)
    Switch mSwitchSplash;
    @BindView(R2.id.tv_long_click_add)
    TextView mTvLongClickAdd;

    private boolean mAutoNight;
    private boolean isInnerBrowserEnable;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, UseTipsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The stored state is applied before the listener is attached, so restoring it does not
        // write the same value back to preferences.
        isInnerBrowserEnable = PreferencesUtils.getBoolean("inner_browser", true);
        mInnerBrowserSwitch.setChecked(isInnerBrowserEnable);
        mInnerBrowserSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                PreferencesUtils.setBoolean("inner_browser", isChecked);
                isInnerBrowserEnable = isChecked;
            }
        });

        // mAutoNight keeps only the value read at start. The listener below updates the
        // preference, not this field.
        mAutoNight = PreferencesUtils.getBoolean("auto_night_mode", false);
        mSwitchAutoNight.setChecked(mAutoNight);
        mSwitchAutoNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton,
                                         boolean isChecked) {
                PreferencesUtils.setBoolean("auto_night_mode", isChecked);
            }
        });

        // splash_time holds one of two numbers: 400 shows the switch on and 1200 shows it off. Any
        // other stored value leaves the switch as the layout set it.
        int splashScreenMode = PreferencesUtils.getInt("splash_time", 400);
        if(splashScreenMode == 1200) {
            mSwitchSplash.setChecked(false);
        } else if(splashScreenMode == 400) {
            mSwitchSplash.setChecked(true);
        }
        mSwitchSplash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton,
                                         boolean isChecked) {
                // Checked writes 400 and unchecked writes 1200, the same pair the read above
                // matches.
                if(isChecked) {
                    PreferencesUtils.setInt("splash_time", 400);
                } else {
                    PreferencesUtils.setInt("splash_time", 1200);
                }
            }
        });

        // Shows the name of the first entry in Constants.sAddTypeBeanList whose card type equals
        // the stored one, using 0 when the key is unset. With no match, the label keeps its layout
        // text.
        int longClickAddCard = PreferencesUtils.getInt("long_click_add", 0);
        for(AddTypeBean addTypeBean : Constants.sAddTypeBeanList) {
            if(addTypeBean.getCardType() == longClickAddCard) {
                mTvLongClickAdd.setText(addTypeBean.getCardName());
                break;
            }
        }
    }

    @Override
    protected void initData() {
        setNightTime();
    }

    @Override
    public int $layout() {
        return R.layout.activity_use_tips;
    }

    @OnClick(R2.id.fl_custom_splash_text)
    public void onCustomSplashTextClick() {
        final InputDialog inputDialog = InputDialog.newInstance(getString(R.string.splash_text),
                        getString(R.string.splash_input_content));
        inputDialog.setOnInputDialogClickListener(new OnInputDialogClickListener() {
            @Override
            public void onConfirm(View v, String input) {
                if(TextUtils.isEmpty(input)) {
                    // Empty or null input stores the fixed two-line default and shows a toast
                    // without calling dismiss. Non-empty input is stored as typed and closes the
                    // dialog.
                    PreferencesUtils.setString("splash_text", "谁谓雀无角，\n何以穿我屋？");
                    ToastUtil.showShortToast(mContext,
                            getString(R.string.toast_splash_text_default));
                } else {
                    PreferencesUtils.setString("splash_text", input);
                    ToastUtil.showShortToast(mContext, R.string.splash_save_success);
                    inputDialog.dismiss();
                }
            }

            @Override
            public void OnCancel(View v) {
                inputDialog.dismiss();
            }
        });
        inputDialog.show(getSupportFragmentManager(),
                inputDialog.getClass().getSimpleName());
    }

    @OnClick(R2.id.tv_add_card_tips)
    public void onAddCardTipsClick() {
        AddCardTipsActivity.actionStart(mContext);
        overridePendingTransition(R.anim.translate_right_to_center,
                R.anim.translate_center_to_left);
    }

    @OnClick(R2.id.fl_long_click_add)
    public void onLongClickAdd() {
        final LongClickAddDialog dialog = LongClickAddDialog.newInstance();
        dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
        // The listener is attached after show, but both calls run on the UI thread within this
        // click, so it is in place before the user can pick an item.
        dialog.setOnClickListener(new LongClickAddDialog.OnClickListener() {
            @Override
            public void onClick(View v,
                                AddTypeBean addTypeBean) {
                // Saving the card type and updating the label together keeps the label equal to
                // what initView would show on the next visit.
                PreferencesUtils.setInt("long_click_add", addTypeBean.getCardType());
                mTvLongClickAdd.setText(addTypeBean.getCardName());
                ToastUtil.showShortToast(mContext, R.string.long_click_setting_success);
            }
        });
    }

    @OnClick(R2.id.fl_night_mode)
    public void onNightModeClick() {
        final NightModeTimePickerDialog dialog =
                NightModeTimePickerDialog.newInstance();
        dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
        dialog.setOnConfirmClickListener(new NightModeTimePickerDialog.OnConfirmClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads both times from preferences instead of taking them from the dialog, so
                // the label shows whatever values are stored when confirm fires.
                setNightTime();
            }
        });
    }

    /**
     * Treats the stored start and end values as minutes since midnight and shows them as
     * H:MM~H:MM. Example: start 1350 gives 22 and 30, end 420 gives 7 and 0, shown as 22:30~7:00.
     * Hours are not zero-padded; DecimalFormat pads minutes to two digits.
     */
    private void setNightTime() {
        int startHour =
                PreferencesUtils.getInt("auto_night_mode_start") / 60;
        int startMinute =
                PreferencesUtils.getInt("auto_night_mode_start") % 60;
        int endHour =
                PreferencesUtils.getInt("auto_night_mode_end") / 60;
        int endMinute =
                PreferencesUtils.getInt("auto_night_mode_end") % 60;

        DecimalFormat df = new DecimalFormat("00");
        String startMinuteShow = df.format(startMinute);
        String endMinuteShow = df.format(endMinute);

        mTvNightModeTime.setText(startHour + ":" + startMinuteShow + "~" + endHour + ":" + endMinuteShow);
    }
}
