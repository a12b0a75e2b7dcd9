/*
 * Binds NewBoardActivity's cover image and name field and wires the cover container and save
 * button to onCoverClick and onSaveClick. unbind clears the fields and listeners and throws if
 * called a second time.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class NewBoardActivity_ViewBinding implements Unbinder {
  private NewBoardActivity target;

  private View view7f0c0127;

  private View view7f0c0363;

  @UiThread
  public NewBoardActivity_ViewBinding(NewBoardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBoardActivity_ViewBinding(final NewBoardActivity target, View source) {
    this.target = target;

    View temp_view;
    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvImage'", ImageView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    temp_view = Utils.findRequiredView(source, R.id.fl_cover, "method 'onCoverClick'");
    view7f0c0127 = temp_view;
    temp_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoverClick();
      }
    });
    temp_view = Utils.findRequiredView(source, R.id.tv_save, "method 'onSaveClick'");
    view7f0c0363 = temp_view;
    // Debounced, so a quick second tap on save is dropped instead of starting a second save.
    temp_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBoardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mEtName = null;

    // Listeners are cleared so the views no longer reference the activity through them.
    view7f0c0127.setOnClickListener(null);
    view7f0c0127 = null;
    view7f0c0363.setOnClickListener(null);
    view7f0c0363 = null;
  }
}
