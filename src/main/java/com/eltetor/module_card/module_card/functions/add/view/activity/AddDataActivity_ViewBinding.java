/*
 * Connects AddDataActivity to its layout: it assigns the name and value fields and the category
 * label from views looked up by id, and routes clicks on the label to onCategoryClick through a
 * listener that ignores rapid repeats. unbind() clears them and may run only once.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class AddDataActivity_ViewBinding extends BaseAddActivity_ViewBinding {
  private AddDataActivity target;

  private View viewCategory;

  @UiThread
  public AddDataActivity_ViewBinding(AddDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDataActivity_ViewBinding(final AddDataActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'mEtValue'", EditText.class);
    // The category view is both a bound field and a click target, so one lookup serves both;
    // castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'mTvCategory' and method 'onCategoryClick'");
    target.mTvCategory = Utils.castView(view, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    viewCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddDataActivity target = this.target;
    // A second unbind throws rather than failing on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtValue = null;
    target.mTvCategory = null;

    // Clearing the listener drops its reference to the activity.
    viewCategory.setOnClickListener(null);
    viewCategory = null;

    super.unbind();
  }
}
