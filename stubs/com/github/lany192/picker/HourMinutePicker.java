// Stand-in for lany192's picker library (not served by the registry), written from this app's callers.
package com.github.lany192.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Picks a time of day with an hour wheel (0-23) and a minute wheel (0-59). Starts at the current
 * time.
 */
public class HourMinutePicker extends LinearLayout {

    private final NumberPicker mHourSpinner;
    private final NumberPicker mMinuteSpinner;

    public HourMinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value < 10 ? "0" + value : String.valueOf(value);
            }
        };
        mHourSpinner = addSpinner(context, 23, twoDigits);
        TextView divider = new TextView(context);
        divider.setText(":");
        divider.setGravity(Gravity.CENTER);
        addView(divider, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mMinuteSpinner = addSpinner(context, 59, twoDigits);

        Calendar now = Calendar.getInstance();
        mHourSpinner.setValue(now.get(Calendar.HOUR_OF_DAY));
        mMinuteSpinner.setValue(now.get(Calendar.MINUTE));
    }

    private NumberPicker addSpinner(Context context, int max, NumberPicker.Formatter formatter) {
        NumberPicker spinner = new NumberPicker(context);
        spinner.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        spinner.setMinValue(0);
        spinner.setMaxValue(max);
        spinner.setFormatter(formatter);
        spinner.setWrapSelectorWheel(true);
        addView(spinner, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return spinner;
    }

    /** 0-23; values out of range are clamped. */
    public void setCurrentHour(int hour) {
        mHourSpinner.setValue(Math.max(0, Math.min(23, hour)));
    }

    /** 0-59; values out of range are clamped. */
    public void setCurrentMinute(int minute) {
        mMinuteSpinner.setValue(Math.max(0, Math.min(59, minute)));
    }

    public int getCurrentHour() {
        return mHourSpinner.getValue();
    }

    public int getCurrentMinute() {
        return mMinuteSpinner.getValue();
    }
}
