/*
 * Shows a centered dialog that collects a reminder date and time, prefilled with the current ones,
 * and posts them as one string. Tapping the date or time label hides the keyboard and opens
 * PickerDateDialog or PickerTimeDialog, seeded with that label's current text. The picker callback
 * writes the chosen value back into the label. The two labels hold the chosen values themselves,
 * and onConfirmClick reads them to post "date time:00" through EventManager before closing.
 */
package com.eltetor.module_card.module_card.functions.add.view.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.utils.KeyboardUtil;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.eventbus.EventManager;

public class AddReminderDialog extends BaseDialog {

    @BindView(R2.id.tv_date)
    TextView mTvDate;

    @BindView(R2.id.tv_time)
    TextView mTvTime;

    public static AddReminderDialog newInstance() {
        return new AddReminderDialog();
    }

    @Override
    public int $styleId() {
        return com.eltetor.component_base.R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_add_reminder;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View view) {

        // The initial text follows the TimeUtil.DATE and HOUR_MINUTE formats; picker results later
        // replace it with their own format.
        String nowDate = TimeUtil.getTime(System.currentTimeMillis(), TimeUtil.DATE);
        String nowTime = TimeUtil.getTime(System.currentTimeMillis(), TimeUtil.HOUR_MINUTE);

        mTvDate.setText(nowDate);
        mTvTime.setText(nowTime);

    }

    @OnClick(R2.id.tv_date)
    public void onTimeClick(View view) {
        KeyboardUtil.collapseSoftInputMethod(mContext, view);
        // Skipped when the dialog is not attached to an activity, because the picker is shown
        // through that activity's support fragment manager.
        if (getActivity() != null) {
            PickerDateDialog pickerDateDialog = PickerDateDialog.newInstance(mTvDate.getText().toString().trim(), false);
            pickerDateDialog.show(getActivity().getSupportFragmentManager(), pickerDateDialog.getClass().getSimpleName());
            pickerDateDialog.setOnDatePickerListener(new PickerDateDialog.OnDatePickerListener() {
                @Override
                public void onPickerDate(View view, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear is zero-based as in DatePicker, hence the +1; for example,
                    // monthOfYear 0 and dayOfMonth 5 end in "-1-5", with no zero padding.
                    String content = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    mTvDate.setText(content);
                }
            });
        }
    }

    @OnClick(R2.id.tv_time)
    public void onDateClick(View view) {
        KeyboardUtil.collapseSoftInputMethod(mContext, view);
        // Same guard as the date picker: without an activity there is no fragment manager to show
        // the picker.
        if (getActivity() != null) {
            PickerTimeDialog pickerTimeDialog = PickerTimeDialog.newInstance(mTvTime.getText().toString().trim());
            pickerTimeDialog.show(getActivity().getSupportFragmentManager(), pickerTimeDialog.getClass().getSimpleName());
            pickerTimeDialog.setOnTimePickerListener(new PickerTimeDialog.OnTimePickerListener() {
                @Override
                public void onPickerTime(View view, int hour, int minute) {
                    // Hour and minute are joined as plain integers; for example, 9 and 30 give
                    // "9:30".
                    String content = hour + ":" + minute;
                    mTvTime.setText(content);
                }
            });
        }
    }

    @OnClick(R2.id.tv_confirm)
    public void onConfirmClick() {
        // The date is checked first, so when both labels are empty only the date toast appears.
        if (TextUtils.isEmpty(mTvDate.getText().toString().trim())) {
            ToastUtil.showShortToast(mContext, R.string.toast_add_date);
        } else if (TextUtils.isEmpty(mTvTime.getText().toString().trim())) {
            ToastUtil.showShortToast(mContext, R.string.toast_add_time);
        } else {
            // Adds ":00" seconds to the time text; for example, a time label of "9:30" becomes
            // "9:30:00" after the date and a space.
            EventManager.postAddTimeReminderEvent(mTvDate.getText().toString().trim() + " "
                    + mTvTime.getText().toString().trim() + ":00", true);
            dismiss();
        }
    }

    @OnClick(R2.id.tv_cancel)
    public void onCancelClick() {
        dismiss();
    }

}
