/*
 * Shows a centered dialog for picking an hour and minute. newInstance puts the starting time
 * string into the arguments, onCreate reads it back into mTime, and initView presets the picker
 * from it, which needs mHourMinutePicker already bound. Confirm dismisses the dialog and then
 * reports the picker's hour and minute to the listener set through setOnTimePickerListener; cancel
 * only dismisses.
 */
package com.eltetor.module_card.module_card.functions.add.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R;
import com.github.lany192.picker.HourMinutePicker;

public class PickerTimeDialog extends BaseDialog {

    private static final String TIME = "time";

    @BindView(R.id.hour_minute_picker)
    HourMinutePicker mHourMinutePicker;

    private OnTimePickerListener mOnTimePickerListener;

    private String mTime;

    /**
     * The time travels in the arguments rather than in a field, so it survives the fragment being
     * recreated, because onCreate reads it again.
     */
    public static PickerTimeDialog newInstance(String time) {
        Bundle args = new Bundle();
        args.putString(TIME, time);
        PickerTimeDialog fragment = new PickerTimeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTime = getArguments().getString(TIME);
        }
    }

    @Override
    public int $styleId() {
        return com.eltetor.component_base.R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_picker_time;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View view) {
        // Expects "hour:minute": "9:05" splits into ["9","05"], so the picker is set to hour 9 and
        // minute 5. A null or empty time leaves the picker at its own default.
        if (!TextUtils.isEmpty(mTime)) {
            String[] arr = mTime.split(":");
            if (arr.length > 0) {
                mHourMinutePicker.setCurrentHour(Integer.parseInt(arr[0]));
                mHourMinutePicker.setCurrentMinute(Integer.parseInt(arr[1]));
            }
        }
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClick(View view) {
        dismiss();
        // The listener is optional, and the values are read from the picker after dismiss has been
        // called.
        if (mOnTimePickerListener != null) {
            mOnTimePickerListener.onPickerTime(view, mHourMinutePicker.getCurrentHour(), mHourMinutePicker.getCurrentMinute());
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick(View view) {
        dismiss();
    }

    public void setOnTimePickerListener(OnTimePickerListener onTimePickerListener) {
        mOnTimePickerListener = onTimePickerListener;
    }

    public interface OnTimePickerListener {
        void onPickerTime(View view, int hour, int minute);
    }
}
