/*
 * Lets the user pick a light, night or follow-system appearance from a radio group. initView
 * checks the button matching the stored "theme_background" value, which defaults to 2, and then
 * listens for changes. A change to a mode other than the current AppCompat default night mode
 * notifies the optional listener, dismisses the dialog, applies the mode and saves the matching
 * code. Cancel dismisses without changing anything.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;

public class ThemeBgPickerDialog extends BaseDialog {
    @BindView(R2.id.rb_system_default)
    RadioButton mRbSystem;
    @BindView(R2.id.rg_theme)
    RadioGroup mRgTheme;

    /**
     * Receives the chosen code: 0 for light, 1 for night, 2 for follow system.
     */
    public interface OnCheckedChangedListener {
        void onChecked(int i);
    }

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
        // 0 = light, 1 = night, 2 = follow system
        int background = PreferencesUtils.getInt("theme_background", 2);
        // A stored value other than 0, 1 or 2 leaves no button checked.
        if (background == 0) {
            mRgTheme.check(R.id.rb_white);
        } else if (background == 1) {
            mRgTheme.check(R.id.rb_night);
        } else if (background == 2) {
            mRgTheme.check(R.id.rb_system_default);
        }
        // The listener is attached after the initial check, so restoring the saved choice does not
        // itself trigger a mode switch.
        mRgTheme.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch also requires the target mode to differ from the current default.
                // Picking the mode already in force therefore does nothing, and the dialog stays
                // open. For example, with MODE_NIGHT_YES in effect, tapping light calls
                // onChecked(0), dismisses, switches to MODE_NIGHT_NO and stores 0.
                if (checkedId == R.id.rb_white && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
                    if (mOnCheckedChangedListener != null) {
                        mOnCheckedChangedListener.onChecked(0);
                    }
                    dismiss();
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    PreferencesUtils.setInt("theme_background", 0);
                } else if (checkedId == R.id.rb_night && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
                    if (mOnCheckedChangedListener != null) {
                        mOnCheckedChangedListener.onChecked(1);
                    }
                    dismiss();
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    PreferencesUtils.setInt("theme_background", 1);
                } else if (checkedId == R.id.rb_system_default && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    PreferencesUtils.setInt("theme_background", 2);
                    if (mOnCheckedChangedListener != null) {
                        mOnCheckedChangedListener.onChecked(2);
                    }
                    dismiss();
                }
            }
        });
    }

    @OnClick({R2.id.tv_cancel})
    public void onCancelClick() {
        dismiss();
    }

    /**
     * Optional; when it is null, the choice is still applied and saved.
     */
    public void setOnCheckedChangedListener(OnCheckedChangedListener onCheckedChangedListener) {
        mOnCheckedChangedListener = onCheckedChangedListener;
    }
}
