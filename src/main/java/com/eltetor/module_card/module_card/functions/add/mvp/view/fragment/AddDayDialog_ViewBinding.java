/*
 * Binds AddDayDialog's fields to views in its layout and routes the date and add clicks to the
 * dialog, in the way ButterKnife bindings work; unbind reverses this once. The date text view
 * serves two purposes: one lookup fills mDateTv, and the same view receives the click that opens
 * the date picker.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.DayView;
import com.eltetor.module_card.module_card.widgets.colorpicker.ColorPickerView;

public class AddDayDialog_ViewBinding implements Unbinder {
    private AddDayDialog target;

    /**
     * Kept so unbind can detach their click listeners.
     */
    private View viewChooseDate;
    private View viewAdd;

    @UiThread
    public AddDayDialog_ViewBinding(final AddDayDialog target, View source) {
        this.target = target;

        target.mEventEt = Utils.findRequiredViewAsType(source, R.id.et_input_event, "field 'mEventEt'", EditText.class);
        // The description names both uses, so an error for a missing view reports both the field
        // and the method.
        View view = Utils.findRequiredView(source, R.id.tv_choose_date, "field 'mDateTv' and method 'onChooseDateClick'");
        // castView checks that the view already found is a TextView before assigning it.
        target.mDateTv = Utils.castView(view, R.id.tv_choose_date, "field 'mDateTv'", TextView.class);
        viewChooseDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on; onChooseDateClick uses it to hide the keyboard.
                target.onChooseDateClick(p0);
            }
        });
        target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.choose_switch, "field 'mSwitchView'", Switch.class);
        target.mDayView = Utils.findRequiredViewAsType(source, R.id.day_view, "field 'mDayView'", DayView.class);
        target.mColorPickerView = Utils.findRequiredViewAsType(source, R.id.color_picker_view, "field 'mColorPickerView'", ColorPickerView.class);
        // The local variable is reused for the add button, which has no field of its own.
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onAddClick'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddClick();
            }
        });
    }

    /**
     * Throws on a second call because target is cleared first; it then nulls the five fields and
     * removes both click listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        AddDayDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEventEt = null;
        target.mDateTv = null;
        target.mSwitchView = null;
        target.mDayView = null;
        target.mColorPickerView = null;

        viewChooseDate.setOnClickListener(null);
        viewChooseDate = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
    }
}
