/*
 * Shows a centred dialog with two hour-minute pickers for the start and end of automatic night
 * mode. On confirm, each picked time is turned into minutes since midnight and stored under the
 * auto_night_mode_start and auto_night_mode_end preference keys. The optional confirm listener is
 * notified afterwards. Cancel only closes the dialog. The picker fields and both click handlers
 * are attached by NightModeTimePickerDialog_ViewBinding, so they are usable only after binding.
 */
package com.eltetor.module_user.module_user.functions.system.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_user.R;
import com.eltetor.module_user.R2;
import com.lany.picker.HourMinutePicker;

/**
 * @description 选择自动夜间模式启动关闭时间的弹框
 */
public class NightModeTimePickerDialog extends BaseDialog {

    @BindView(R2.id.hour_minute_picker_start)
    HourMinutePicker mHourMinutePickerStart;
    @BindView(R2.id.hour_minute_picker_end)
    HourMinutePicker mHourMinutePickerEnd;

    private OnConfirmClickListener mOnConfirmClickListener;

    public static NightModeTimePickerDialog newInstance(){
        return new NightModeTimePickerDialog();
    }

    @Override
    public int $styleId() {
        return com.eltetor.component_base.R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_night_mode_time_picker;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void setDialog(Dialog dialog) {
        // Centres the dialog window. The dialog argument is not used.
        setGravity(Gravity.CENTER);
    }

    @OnClick(R2.id.tv_cancel)
    public void onCancelClick(View view){
        dismiss();
    }

    @OnClick(R2.id.tv_confirm)
    public void onConfirmClick(View view){
        dismiss();

        int startHour = mHourMinutePickerStart.getCurrentHour();
        int startMinute = mHourMinutePickerStart.getCurrentMinute();
        int endHour = mHourMinutePickerEnd.getCurrentHour();
        int endMinute = mHourMinutePickerEnd.getCurrentMinute();
        // Times are stored as minutes since midnight: 22:30 becomes 22 * 60 + 30 = 1350, and 06:15
        // becomes 375. No order is enforced, so an end earlier than the start is stored as is.
        PreferencesUtils.setInt("auto_night_mode_start", startHour * 60 + startMinute);
        PreferencesUtils.setInt("auto_night_mode_end", endHour * 60 + endMinute);

        if (mOnConfirmClickListener != null) {
            // The listener receives only the confirm view, so a listener that needs the times
            // reads them back from the two preference keys.
            mOnConfirmClickListener.onClick(view);
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener{
        void onClick(View view);
    }
}
