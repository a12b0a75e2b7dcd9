/*
 * Centered dialog where the user picks a date and a time through material picker dialogs, then
 * confirms to post a time-reminder event. Clicking either field hides the soft keyboard and shows
 * a picker that is created the first time it is needed. The picker callbacks store the chosen
 * values in fields and write them into the two text views. onConfirmClick requires both text views
 * to be non-empty. It builds a 'year-month-day time:00' string from the stored date fields and the
 * time view's text, posts it through EventManager and dismisses.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.R;
import com.eltetor.component_base.utils.KeyboardUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

public class AddReminderDialog extends BaseDialog implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    @BindView(R2.id.tv_date)
    TextView mTvDate;
    @BindView(R2.id.tv_time)
    TextView mTvTime;

    /**
     * Each picker is created on its first click and reused for every later click.
     */
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog mTimePickerDialog;

    /**
     * Date chosen in the picker, with the month stored 1-based; all three stay 0 until onDateSet
     * runs.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Time from the picker, stored next to the time text view; onConfirmClick reads the text view.
     */
    private int hourOfDay;
    private int minute;

    public static AddReminderDialog newInstance() {
        return new AddReminderDialog();
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return com.eltetor.module_card.R.layout.dialog_add_reminder;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View view) {

    }

    @OnClick(R2.id.tv_time)
    public void onTimeClick(View view) {
        KeyboardUtil.collapseSoftInputMethod(mContext, view);
        if (mTimePickerDialog == null) {
            // The second argument true asks for 24-hour mode; with seconds disabled below, only
            // hour and minute can be picked.
            mTimePickerDialog = TimePickerDialog.newInstance(this, true);
            mTimePickerDialog.setVersion(TimePickerDialog.Version.VERSION_2);
            mTimePickerDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
            mTimePickerDialog.enableSeconds(false);
        }
        // mContext must be an Activity here, because its fragment manager hosts the picker.
        mTimePickerDialog.show(((Activity) mContext).getFragmentManager(), "TimePickerDialog");
    }

    @OnClick(R2.id.tv_date)
    public void onDateClick(View view) {
        KeyboardUtil.collapseSoftInputMethod(mContext, view);
        if (datePickerDialog == null) {
            // All-zero fields mean no date has been set yet, so the picker opens on today's date
            // from Calendar.
            if (year == 0 && month == 0 && day == 0) {
                Calendar instance = Calendar.getInstance();
                datePickerDialog = DatePickerDialog.newInstance(this,
                        instance.get(Calendar.YEAR),
                        instance.get(Calendar.MONTH),
                        instance.get(Calendar.DAY_OF_MONTH));
            } else {
                datePickerDialog = DatePickerDialog.newInstance(this, year, month, day);
            }
            // Closes the picker as soon as a day is chosen.
            datePickerDialog.autoDismiss(true);
            datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
            datePickerDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
        }
        datePickerDialog.show(((Activity) mContext).getFragmentManager(), "DatePickerDialog");
    }

    @OnClick(R2.id.tv_confirm)
    public void onConfirmClick() {
        String dateText = mTvDate.getText().toString().trim();
        // The displayed text, not the int fields, decides whether a date was chosen.
        if (TextUtils.isEmpty(dateText)) {
            ToastUtil.showShortToast(mContext, com.eltetor.module_card.R.string.toast_add_date);
            return;
        }
        String timeText = mTvTime.getText().toString().trim();
        if (TextUtils.isEmpty(timeText)) {
            ToastUtil.showShortToast(mContext, com.eltetor.module_card.R.string.toast_add_time);
            return;
        }

        // The date parts come from the fields and the time from the text view, with no zero
        // padding. Year Y, month 3, day 7 and time 9:5 give "Y-3-7 9:5:00".
        EventManager.postAddTimeReminderEvent(
                year + "-"
                        + month + "-"
                        + day + " "
                        + mTvTime.getText().toString() + ":00", true);
        dismiss();
    }

    @OnClick(R2.id.tv_cancel)
    public void onCancelClick() {
        dismiss();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        // DatePickerDialog reports months 0-based, so 1 is added: picking the third month gives
        // monthOfYear 2 and stores 3.
        this.month = monthOfYear + 1;
        this.day = dayOfMonth;

        // month here is the field just set, so the text shows the 1-based month.
        String dataStr = year + "-" + month + "-" + dayOfMonth;
        mTvDate.setText(dataStr);
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        this.hourOfDay = hourOfDay;
        this.minute = minute;

        // The parts are joined without padding, so hour 9 and minute 5 show as 9:5.
        String timeStr = hourOfDay + ":" + minute;
        mTvTime.setText(timeStr);
    }
}
