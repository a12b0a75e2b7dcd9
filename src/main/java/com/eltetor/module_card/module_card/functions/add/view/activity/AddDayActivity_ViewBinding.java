/*
 * Binds AddDayActivity's views by id into its fields, after the base binding runs, and routes
 * clicks on the date text to onChooseDateClick through a debouncing listener. unbind reverses
 * this: it sets each field to null, detaches the click listener, then unbinds the base, and throws
 * if called a second time.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.DayView;

public class AddDayActivity_ViewBinding extends BaseAddActivity_ViewBinding {
  private AddDayActivity target;

  private View dateTvView;

  @UiThread
  public AddDayActivity_ViewBinding(AddDayActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDayActivity_ViewBinding(final AddDayActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEventEt = Utils.findRequiredViewAsType(source, R.id.et_input_event, "field 'mEventEt'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler; the view is kept so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_choose_date, "field 'mDateTv' and method 'onChooseDateClick'");
    target.mDateTv = Utils.castView(view, R.id.tv_choose_date, "field 'mDateTv'", TextView.class);
    dateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseDateClick(p0);
      }
    });
    target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.choose_switch, "field 'mSwitchView'", Switch.class);
    target.mDayView = Utils.findRequiredViewAsType(source, R.id.day_view, "field 'mDayView'", DayView.class);
    target.mColorPickerView = Utils.findRequiredViewAsType(source, R.id.color_picker_view, "field 'mColorPickerView'", TextView.class);
  }

  @Override
  public void unbind() {
    AddDayActivity target = this.target;
    // A null target means unbind already ran, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEventEt = null;
    target.mDateTv = null;
    target.mSwitchView = null;
    target.mDayView = null;
    target.mColorPickerView = null;

    dateTvView.setOnClickListener(null);
    dateTvView = null;

    super.unbind();
  }
}
