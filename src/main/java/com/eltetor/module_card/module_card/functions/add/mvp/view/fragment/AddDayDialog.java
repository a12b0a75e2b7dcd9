/*
 * Centered dialog that builds or edits a DayCard from an event text, a date, a lunar switch and a
 * background color, with DayView showing a live preview. initView takes the card from the
 * arguments or makes a new one with the picker's selected color. It then wires the color picker,
 * text field and switch to update both the card and the preview as they change. The date comes
 * from a DatePickerDialog whose callback parses the chosen date into the card. The add button
 * checks the event and date, copies the field values into the card once more and posts it through
 * EventManager.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.card.R;
import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.utils.KeyboardUtil;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.module_card.common.Constant;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.widgets.DayView;
import com.eltetor.module_card.module_card.widgets.colorpicker.ColorPickerView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;

public class AddDayDialog extends BaseDialog implements DatePickerDialog.OnDateSetListener {
    /**
     * Bundle key under which newInstance stores the card and from which initView reads it.
     */
    private static final String DATA = "data";

    @BindView(R.id.et_input_event)
    EditText mEventEt;
    @BindView(R.id.tv_choose_date)
    TextView mDateTv;
    @BindView(R.id.choose_switch)
    Switch mSwitchView;
    @BindView(R.id.day_view)
    DayView mDayView;
    @BindView(R.id.color_picker_view)
    ColorPickerView mColorPickerView;

    /**
     * Date last chosen in the picker, with the month stored one-based; all three stay zero until
     * onDateSet first runs.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Created on the first date click and reused afterwards, so later clicks show the same picker
     * instance.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Card being built. initView creates it when none came in the arguments, so the listeners
     * below always have a card to write to.
     */
    private DayCard mDayData;

    public static AddDayDialog newInstance() {
        return new AddDayDialog();
    }

    public static AddDayDialog newInstance(DayCard dayCard) {
        Bundle args = new Bundle();
        args.putSerializable(DATA, dayCard);
        AddDayDialog fragment = new AddDayDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int $styleId() {
        return com.eltetor.component_base.R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return com.eltetor.module_card.R.layout.dialog_add_day;
    }

    /**
     * Centers the window by editing its layout attributes directly.
     */
    @Override
    public void setDialog(Dialog dialog) {
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            mDayData = (DayCard) getArguments().getSerializable(DATA);
        }

        // If no incoming data then new a DayCard with default bg
        if (mDayData == null) {
            mDayData = new DayCard();

            mDayData.setDaybg(Constant.sDayColorMap
                    .get(mColorPickerView.getSelectedColorId()));

            // The preview background is applied later through post on the UI thread, while the
            // card gets the same color right away.
            mDayView.post(new Runnable() {
                @Override
                public void run() {
                    mDayView.setBg(Constant.sDayColorMap.get(mColorPickerView.getSelectedColorId()));
                }
            });
        } else {
            // To edit an exist DayCard, show all data on view
            mEventEt.setText(mDayData.getDayevent());
            mDateTv.setText(TimeUtil.getTime(mDayData.getDaydate(), TimeUtil.DATE_FORMAT_DATE));
            String islunar = mDayData.getDayislunar();

            // Distinguish lunar day from solar day
            if (!TextUtils.isEmpty(islunar) && islunar.equals("1")) {
                mSwitchView.setChecked(true);
            } else {
                mSwitchView.setChecked(false);
            }

            // The preview shows the whole saved card, date included.
            mDayView.setDayData(mDayData);
        }

        // Each color pick updates the preview and the card together, using the selected position
        // as the map key.
        mColorPickerView.setOnSelectedListener(new ColorPickerView.OnSelectedListener() {
            @Override
            public void onSelect(int pos) {
                mDayView.setBg(Constant.sDayColorMap.get(pos));
                mDayData.setDaybg(String.valueOf(Constant.sDayColorMap.get(pos)));
            }
        });

        mEventEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every keystroke with the untrimmed text, so the preview follows what is
                // typed.
                mDayView.setEvent(charSequence.toString());
                mDayData.setDayevent(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mDayData.setDayislunar("1");
                } else {
                    mDayData.setDayislunar("0");
                }

                // A daydate of zero means no date has been chosen yet; in that case only the flag
                // is stored and the preview is not redrawn.
                if (mDayData.getDaydate() != 0)
                    mDayView.setDayData(mDayData);
            }
        });
    }

    @OnClick(R.id.tv_choose_date)
    public void onChooseDateClick(View v) {
        // Hides the soft keyboard before the picker opens.
        KeyboardUtil.collapseSoftInputMethod(mContext, v);

        if (datePickerDialog == null) {
            // Starts the picker at today's date when no date has been chosen; otherwise it starts
            // from the stored fields.
            if (year == 0 && month == 0 && day == 0) {
                final Calendar calendar = Calendar.getInstance();
                datePickerDialog = DatePickerDialog.newInstance(
                        this, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
            } else
                datePickerDialog = DatePickerDialog.newInstance(this, year, month, day);

            datePickerDialog.autoDismiss(true);
            datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
            datePickerDialog.setAccentColor(getResources().getColor(com.eltetor.component_base.R.color.colorPrimary));
        }

        // Shown through the host activity's fragment manager, so mContext must be an Activity.
        datePickerDialog.show(((Activity) mContext).getFragmentManager(), "DatePickerDialog");
    }

    /**
     * Picker months are zero-based, so one is added before display; a picker month of 0 is stored
     * and shown as 1.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        this.year = year;
        this.month = month + 1;
        this.day = day;

        String date = year + "-" + this.month + "-" + day;
        mDateTv.setText(date);

        // Update the date to model for add a DayCard
        String result = mDateTv.getText().toString();
        Date date2 = TimeUtil.getDateWithDateString(result, TimeUtil.DATE_FORMAT_DATE);
        mDayData.setDaydate(date2.getTime());

        // Manually show the DayView
        if (!TextUtils.isEmpty(mDayData.getDayevent())) {
            mDayView.setDayData(mDayData);
        }
    }

    /**
     * Checks the trimmed event, then the date label, and shows a toast only for the first one that
     * is empty. It then saves the untrimmed event and parses the date again from the label.
     */
    @OnClick(R.id.tv_add)
    public void onAddClick() {
        String event = mEventEt.getText().toString().trim();
        String date = mDateTv.getText().toString().trim();

        if (TextUtils.isEmpty(event))
            ToastUtil.showShortToast(mContext, com.eltetor.module_card.R.string.input_event);
        else if (TextUtils.isEmpty(date))
            ToastUtil.showShortToast(mContext, getString(com.eltetor.module_card.R.string.choose_date));
        else {
            if (mDayData == null) mDayData = new DayCard();

            mDayData.setDayevent(mEventEt.getText().toString());
            String dateString = mDateTv.getText().toString();
            Date date1 = TimeUtil.getDateWithDateString(dateString, TimeUtil.DATE_FORMAT_DATE);
            mDayData.setDaydate(date1.getTime());
            if (mSwitchView.isChecked())
                mDayData.setDayislunar("1");
            else
                mDayData.setDayislunar("0");

            // The background is taken from the preview's resource id as a string, replacing
            // whatever value the color listener stored earlier.
            mDayData.setDaybg(String.valueOf(mDayView.getBgResId()));

            EventManager.postAddDayEvent(mDayData);

            dismiss();
        }
    }
}
