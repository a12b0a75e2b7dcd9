/*
 * Connects TextActivity's view fields and click handlers to the inflated layout. The constructor
 * looks up each required view by id, casts it to the field's type and assigns it to the activity.
 * For the add-more, add and close views, it also installs a debouncing click listener that calls
 * the matching activity method, and it keeps those three views so unbind can detach their
 * listeners. unbind clears every field set here and can run only once.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.InputLayout;
import com.eltetor.module_card.module_card.widgets.SelectTypeView;

public class TextActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the bindings as released.
   */
  private TextActivity target;

  /**
   * Kept only so unbind can remove its click listener; the same holds for the two fields below.
   */
  private View viewAddMoreTexture;

  private View viewAddCard;

  private View viewClose;

  /**
   * The library's required-view helpers fail when an id is missing or the view has the wrong type.
   * The description strings name the field or method in that error.
   */
  public TextActivity_ViewBinding(final TextActivity target, View source) {
    this.target = target;

    View view;
    target.mRootLayoutLl = Utils.findRequiredViewAsType(source, R.id.ll_root_layout, "field 'mRootLayoutLl'", LinearLayout.class);
    target.mStatusBarView = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBarView'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.add_title_tv, "field 'titleTv'", TextView.class);
    target.mSelectTypeView = Utils.findRequiredViewAsType(source, R.id.select_type_view, "field 'mSelectTypeView'", SelectTypeView.class);
    // One lookup serves both the field and the click handler, so the same view is cast, stored and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_add_more_texture, "field 'mAddMoreTextureTv' and method 'onAddMoreTextureClick'");
    target.mAddMoreTextureTv = Utils.castView(view, R.id.tv_add_more_texture, "field 'mAddMoreTextureTv'", TextView.class);
    viewAddMoreTexture = view;
    // The debouncing listener ignores clicks fired in quick succession, which keeps a double tap
    // from calling onAddClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddMoreTextureClick();
      }
    });
    target.value01Input = Utils.findRequiredViewAsType(source, R.id.value01_input, "field 'value01Input'", InputLayout.class);
    target.value02Input = Utils.findRequiredViewAsType(source, R.id.value02_input, "field 'value02Input'", InputLayout.class);
    target.value03Input = Utils.findRequiredViewAsType(source, R.id.value03_input, "field 'value03Input'", InputLayout.class);
    target.value04Input = Utils.findRequiredViewAsType(source, R.id.value04_input, "field 'value04Input'", InputLayout.class);
    target.value05Input = Utils.findRequiredViewAsType(source, R.id.value05_input, "field 'value05Input'", InputLayout.class);
    target.remarkInput = Utils.findRequiredViewAsType(source, R.id.remark_input, "field 'remarkInput'", InputLayout.class);
    view = Utils.findRequiredView(source, R.id.add_card_layout_fl, "field 'addLayoutFl' and method 'onAddClick'");
    target.addLayoutFl = Utils.castView(view, R.id.add_card_layout_fl, "field 'addLayoutFl'", FrameLayout.class);
    viewAddCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClick();
      }
    });
    target.mAddCardBgView = Utils.findRequiredView(source, R.id.view_add_card_bg, "field 'mAddCardBgView'");
    // The close view has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onCloseClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    TextActivity target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayoutLl = null;
    target.mStatusBarView = null;
    target.titleTv = null;
    target.mSelectTypeView = null;
    target.mAddMoreTextureTv = null;
    target.value01Input = null;
    target.value02Input = null;
    target.value03Input = null;
    target.value04Input = null;
    target.value05Input = null;
    target.remarkInput = null;
    target.addLayoutFl = null;
    target.mAddCardBgView = null;

    // The listeners are removed so these views can no longer call into the released activity.
    viewAddMoreTexture.setOnClickListener(null);
    viewAddMoreTexture = null;
    viewAddCard.setOnClickListener(null);
    viewAddCard = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
