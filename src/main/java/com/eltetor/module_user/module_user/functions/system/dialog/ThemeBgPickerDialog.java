/*
 * Lets the user choose a light, dark or system-following theme, showing the stored choice when the
 * dialog opens. initView first labels the system option for the running API level. It then checks
 * the radio button matching the theme_background preference, and only after that installs the
 * change listener. Picking an option whose mode differs from AppCompat's current default notifies
 * the optional listener and dismisses the dialog. It then sets the new default night mode and
 * saves the matching index.
 */
package com.eltetor.module_user.module_user.functions.system.dialog;

import android.app.Dialog;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_user.R;

public class ThemeBgPickerDialog extends BaseDialog {
    @BindView(R.id.rg_theme)
    RadioGroup mRgTheme;
    @BindView(R.id.rb_system_default)
    RadioButton mRbSystem;
    /**
     * Optional. When it is null, choices are still applied and saved, but no one is told.
     */
    private OnCheckedChangedListener mOnCheckedChangedListener;

    public static ThemeBgPickerDialog newInstance() {
        return new ThemeBgPickerDialog();
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_theme_bg_picker;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View view) {
        // From API 29 the third option follows the system setting, and below that it follows
        // battery saver. This matches the mode set for the same option further down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mRbSystem.setText(R.string.theme_system_default);
        } else {
            mRbSystem.setText(R.string.theme_system_battery);
        }
        // Stored preference: 0 = light, 1 = night, 2 = follow system
        int index = PreferencesUtils.getInt("theme_background", 2);
        // A stored value other than 0, 1 or 2 leaves no button checked.
        if (index == 0) {
            mRgTheme.check(R.id.rb_white);
        } else if (index == 1) {
            mRgTheme.check(R.id.rb_night);
        } else if (index == 2) {
            mRgTheme.check(R.id.rb_system_default);
        }

        // Installed after the initial check, so setting the stored selection does not itself fire
        // a theme change.
        mRgTheme.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_white) {
                    // If the delegate is already in this mode, nothing is notified, saved or
                    // dismissed, and the dialog stays open.
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                        return;
                    }
                    if (mOnCheckedChangedListener != null) {
                        mOnCheckedChangedListener.onChecked(0);
                    }
                    // The listener is called and the dialog dismissed before setDefaultNightMode,
                    // which can recreate running activities. The preference is written last.
                    dismiss();
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    PreferencesUtils.setInt("theme_background", 0);
                } else if (checkedId == R.id.rb_night) {
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                        return;
                    }
                    if (mOnCheckedChangedListener != null) {
                        mOnCheckedChangedListener.onChecked(1);
                    }
                    dismiss();
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    PreferencesUtils.setInt("theme_background", 1);
                } else if (checkedId == R.id.rb_system_default) {
                    // Either follow mode counts as already being system, so selecting this option
                    // never switches between those two modes.
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM ||
                            AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY) {
                        return;
                    }
                    if (mOnCheckedChangedListener != null) {
                        mOnCheckedChangedListener.onChecked(2);
                    }
                    dismiss();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    } else {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
                    }
                    PreferencesUtils.setInt("theme_background", 2);
                }
            }
        });
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        dismiss();
    }

    public void setOnCheckedChangedListener(OnCheckedChangedListener listener) {
        mOnCheckedChangedListener = listener;
    }

    public interface OnCheckedChangedListener {
        /**
         * position is 0 for light, 1 for night and 2 for system, the same values stored under
         * theme_background.
         */
        void onChecked(int position);
    }
}
