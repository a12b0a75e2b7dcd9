// Stand-in for lany192's picker library (not served by the registry), written from this app's callers.
package com.github.lany192.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Picks a date with three wheels: year, month, day. The month is 0-based, as in Calendar. The
 * date is kept between the min and max dates (1900-01-01 to 2100-12-31 unless set), and the day
 * wheel follows the length of the month.
 */
public class DatePicker extends LinearLayout {

    private final NumberPicker mYearSpinner;
    private final NumberPicker mMonthSpinner;
    private final NumberPicker mDaySpinner;

    private final Calendar mMinDate = Calendar.getInstance();
    private final Calendar mMaxDate = Calendar.getInstance();
    private final Calendar mCurrentDate = Calendar.getInstance();

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mMinDate.clear();
        mMinDate.set(1900, Calendar.JANUARY, 1);
        mMaxDate.clear();
        mMaxDate.set(2100, Calendar.DECEMBER, 31);

        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int year = mYearSpinner.getValue();
                int month = mMonthSpinner.getValue() - 1;
                int day = mDaySpinner.getValue();
                setDate(year, month, day);
            }
        };
        mYearSpinner = addSpinner(context, listener);
        mMonthSpinner = addSpinner(context, listener);
        mDaySpinner = addSpinner(context, listener);
        clampDate();
        updateSpinners();
    }

    private NumberPicker addSpinner(Context context, NumberPicker.OnValueChangeListener listener) {
        NumberPicker spinner = new NumberPicker(context);
        spinner.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        spinner.setOnValueChangedListener(listener);
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        addView(spinner, lp);
        return spinner;
    }

    /**
     * Shows the date; month is 0-based.
     */
    public void init(int year, int monthOfYear, int dayOfMonth) {
        setDate(year, monthOfYear, dayOfMonth);
    }

    public void setMinDate(long minDate) {
        mMinDate.setTimeInMillis(minDate);
        clampDate();
        updateSpinners();
    }

    public void setMaxDate(long maxDate) {
        mMaxDate.setTimeInMillis(maxDate);
        clampDate();
        updateSpinners();
    }

    public int getYear() {
        return mCurrentDate.get(Calendar.YEAR);
    }

    /** 0-based. */
    public int getMonth() {
        return mCurrentDate.get(Calendar.MONTH);
    }

    public int getDayOfMonth() {
        return mCurrentDate.get(Calendar.DAY_OF_MONTH);
    }

    private void setDate(int year, int month, int day) {
        mCurrentDate.clear();
        mCurrentDate.set(Calendar.YEAR, year);
        mCurrentDate.set(Calendar.MONTH, month);
        // A day past the month's end (31 when moving to a 30-day month) becomes its last day.
        int lastDay = mCurrentDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        mCurrentDate.set(Calendar.DAY_OF_MONTH, Math.min(Math.max(day, 1), lastDay));
        clampDate();
        updateSpinners();
    }

    private void clampDate() {
        if (mCurrentDate.before(mMinDate)) {
            mCurrentDate.setTimeInMillis(mMinDate.getTimeInMillis());
        } else if (mCurrentDate.after(mMaxDate)) {
            mCurrentDate.setTimeInMillis(mMaxDate.getTimeInMillis());
        }
    }

    /** Sets each wheel's range from the min and max dates, then its value from the date. */
    private void updateSpinners() {
        int year = getYear();
        int month = getMonth();
        int minYear = mMinDate.get(Calendar.YEAR);
        int maxYear = mMaxDate.get(Calendar.YEAR);
        boolean atMinYear = year == minYear;
        boolean atMaxYear = year == maxYear;
        boolean atMinMonth = atMinYear && month == mMinDate.get(Calendar.MONTH);
        boolean atMaxMonth = atMaxYear && month == mMaxDate.get(Calendar.MONTH);

        setRange(mYearSpinner, minYear, maxYear, year);
        setRange(mMonthSpinner,
                atMinYear ? mMinDate.get(Calendar.MONTH) + 1 : 1,
                atMaxYear ? mMaxDate.get(Calendar.MONTH) + 1 : 12,
                month + 1);
        setRange(mDaySpinner,
                atMinMonth ? mMinDate.get(Calendar.DAY_OF_MONTH) : 1,
                atMaxMonth ? mMaxDate.get(Calendar.DAY_OF_MONTH) : mCurrentDate.getActualMaximum(Calendar.DAY_OF_MONTH),
                getDayOfMonth());
    }

    private static void setRange(NumberPicker spinner, int min, int max, int value) {
        spinner.setDisplayedValues(null);
        spinner.setMinValue(min);
        spinner.setMaxValue(max);
        spinner.setWrapSelectorWheel(max - min > 2);
        spinner.setValue(value);
    }
}
