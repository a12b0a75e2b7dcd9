/*
 * Wires a ContactView to its layout. The two-argument constructor looks up eleven views by id,
 * stores them in the target's fields, then finds four clickable views and attaches debounced
 * listeners that forward to the target's handlers. The clickable views are also kept in this
 * object's fields so that unbind can detach their listeners later. unbind must run at most once:
 * it clears the target reference first, then nulls every target field and removes each listener.
 */
package com.eltetor.module_card.module_card.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.github.pavlospt.roundedletterview.RoundedLetterView;

public class ContactView_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind sees null and throws.
   */
  private ContactView target;

  /**
   * Each of these four fields holds a view that was given a click listener, kept only so unbind
   * can reset that listener to null.
   */
  private View view7f090245;

  private View view7f0901dd;

  private View view7f0901e2;

  private View view7f0901e0;

  @UiThread
  public ContactView_ViewBinding(ContactView target) {
    // Searches the target's own view tree, so the layout must already be inside the ContactView.
    this(target, target);
  }

  @UiThread
  public ContactView_ViewBinding(final ContactView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.mRoundedLetterView = Utils.findRequiredViewAsType(source, R.id.round_letter_view, "field 'mRoundedLetterView'", RoundedLetterView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mLlEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'mLlEmail'", LinearLayout.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    target.mLlCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'mLlCompany'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_make_phone, "method 'onCallClick'");
    view7f090245 = view;
    // The debounced listener drops rapid repeat clicks. Only the call handler receives the clicked
    // view; the three copy handlers take no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_email, "method 'onCopyEmailClick'");
    view7f0901dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_address, "method 'onCopyAddressClick'");
    view7f0901e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_company, "method 'onCopyCompanyClick'");
    view7f0901e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyCompanyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactView target = this.target;
    // Guards against a double unbind, because this.target is cleared before the fields are
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoundedLetterView = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvEmail = null;
    target.mTvAddress = null;
    target.mTvCompany = null;
    target.mTvRemark = null;
    target.mLlPhone = null;
    target.mLlEmail = null;
    target.mLlAddress = null;
    target.mLlCompany = null;

    // Removing the listeners drops the anonymous listeners' hold on target, so the ContactView is
    // no longer reachable from these views.
    view7f090245.setOnClickListener(null);
    view7f090245 = null;
    view7f0901dd.setOnClickListener(null);
    view7f0901dd = null;
    view7f0901e2.setOnClickListener(null);
    view7f0901e2 = null;
    view7f0901e0.setOnClickListener(null);
    view7f0901e0 = null;
  }
}
