/*
 * Lets the user choose a date in a centered dialog and returns year, month and day to a listener
 * on confirm. newInstance stores an optional yyyy-MM-dd date string and a range flag in the
 * arguments, and onCreate reads them before the view exists. initView then limits the picker's
 * range when the flag is set and opens it on the given date or on today.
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

import com.eltetor.card.R;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R2;
import com.github.lany192.picker.DatePicker;

import java.util.Calendar;

public class PickerDateDialog extends BaseDialog {

    private OnDatePickerListener mOnDatePickerListener;

    @BindView(R2.id.date_picker)
    DatePicker mDatePicker;

    private static final String DATE = "date";
    /**
     * Bundle key for the range flag, shared by newInstance and onCreate.
     */
    private static final String IS_FORM_DAY = "is_from_day";
    private String mDate;

    private boolean mIsFromDay;

    public static PickerDateDialog newInstance(String date, boolean isFromDay) {
        Bundle args = new Bundle();
        args.putString(DATE, date);
        args.putBoolean(IS_FORM_DAY, isFromDay);
        PickerDateDialog fragment = new PickerDateDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read in onCreate so the fields are set before initView needs them; without
        // arguments the date stays null and the flag false.
        if (getArguments() != null) {
            mDate = getArguments().getString(DATE);
            mIsFromDay = getArguments().getBoolean(IS_FORM_DAY);
        }
    }

    @Override
    public int $styleId() {
        return com.eltetor.component_base.R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return com.eltetor.module_card.R.layout.dialog_picker_date;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View view) {
        // Calendar months are zero-based, so 11 is the last month of 2049 and 0 the first month of
        // 1900. The range is applied only when the flag is set; otherwise the picker keeps its own
        // limits.
        if (mIsFromDay) {
            Calendar maxDate = Calendar.getInstance();
            maxDate.set(2049, 11, 31);
            mDatePicker.setMaxDate(maxDate.getTimeInMillis());

            Calendar minDate = Calendar.getInstance();
            minDate.set(1900, 0, 30);
            mDatePicker.setMinDate(minDate.getTimeInMillis());
        }

        if (!TextUtils.isEmpty(mDate)) {
            // The string is parsed with the yyyy-MM-dd pattern and split back into fields;
            // Calendar.MONTH is zero-based and is passed to init as is.
            long millis = TimeUtil.string2Millis(mDate, "yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            mDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            // With no date given, the picker opens on the current day.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            mDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

    }

    @OnClick(R2.id.tv_confirm)
    public void onConfirmClick(View view) {
        // Dismissal happens before the callback, but the picker's values are read in the same
        // call, so the listener still gets the chosen date.
        dismiss();
        if (mOnDatePickerListener != null) {
            // The month is the picker's value, which init was given in Calendar's zero-based form.
            mOnDatePickerListener.onPickerDate(view, mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        }
    }

    @OnClick(R2.id.tv_cancel)
    public void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Only one listener is kept; without one, confirm just closes the dialog.
     */
    public void setOnDatePickerListener(OnDatePickerListener onDatePickerListener) {
        mOnDatePickerListener = onDatePickerListener;
    }

    public interface OnDatePickerListener {
        void onPickerDate(View v, int year, int month, int day);
    }

}
