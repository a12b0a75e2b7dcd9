/*
 * Generated ButterKnife binder for ShowTextAndTimeFragment. The constructor finds every required
 * view in the inflated layout, fills the fragment's annotated fields and attaches click listeners
 * that call the fragment's handlers, and unbind clears the fields and listeners again.
 * ButterKnife.bind in onCreateDialog creates it, so the fields are set before fillContent reads
 * them.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.ShowInfoLayout;

public class ShowTextAndTimeFragment_ViewBinding implements Unbinder {
  private ShowTextAndTimeFragment target;

  private View viewEditTv;

  private View viewDeleteTv;

  private View viewCopyAllTv;

  private View viewShareTv;

  public ShowTextAndTimeFragment_ViewBinding(final ShowTextAndTimeFragment target, View source) {
    this.target = target;

    View view;
    // The edit view is both a bound field, whose visibility fillContent sets, and the click source
    // for onEditClick. findRequiredView throws if the id is missing, and its error includes the
    // given description.
    view = Utils.findRequiredView(source, R.id.edit_tv, "field 'editTv' and method 'onEditClick'");
    target.editTv = Utils.castView(view, R.id.edit_tv, "field 'editTv'", TextView.class);
    viewEditTv = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run a
    // handler such as delete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClick();
      }
    });
    // The six info rows are bound as fields only; findRequiredViewAsType also checks that each
    // view is a ShowInfoLayout.
    target.value01InfoLayout = Utils.findRequiredViewAsType(source, R.id.value01_info_layout, "field 'value01InfoLayout'", ShowInfoLayout.class);
    target.value02InfoLayout = Utils.findRequiredViewAsType(source, R.id.value02_info_layout, "field 'value02InfoLayout'", ShowInfoLayout.class);
    target.value03InfoLayout = Utils.findRequiredViewAsType(source, R.id.value03_info_layout, "field 'value03InfoLayout'", ShowInfoLayout.class);
    target.value04InfoLayout = Utils.findRequiredViewAsType(source, R.id.value04_info_layout, "field 'value04InfoLayout'", ShowInfoLayout.class);
    target.value05InfoLayout = Utils.findRequiredViewAsType(source, R.id.value05_info_layout, "field 'value05InfoLayout'", ShowInfoLayout.class);
    target.remarkInfoLayout = Utils.findRequiredViewAsType(source, R.id.remark_info_layout, "field 'remarkInfoLayout'", ShowInfoLayout.class);
    // Click-only views are kept in fields only so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.delete_tv, "method 'onDeleteClick'");
    viewDeleteTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_all_tv, "method 'onCopyAllClick'");
    viewCopyAllTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopyAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tv, "method 'onShareClick'");
    viewShareTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShowTextAndTimeFragment target = this.target;
    // Calling unbind a second time throws; target is cleared first so the binder no longer holds
    // the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTv = null;
    target.value01InfoLayout = null;
    target.value02InfoLayout = null;
    target.value03InfoLayout = null;
    target.value04InfoLayout = null;
    target.value05InfoLayout = null;
    target.remarkInfoLayout = null;

    // Clearing the listeners removes the anonymous classes, and their reference to the fragment,
    // from the views.
    viewEditTv.setOnClickListener(null);
    viewEditTv = null;
    viewDeleteTv.setOnClickListener(null);
    viewDeleteTv = null;
    viewCopyAllTv.setOnClickListener(null);
    viewCopyAllTv = null;
    viewShareTv.setOnClickListener(null);
    viewShareTv = null;
  }
}
