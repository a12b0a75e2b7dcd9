/*
 * Butter Knife binding for AddAudioActivity. After the base binding, the constructor looks up the
 * five views by id in the source view and requires each to exist with the stated type. unbind
 * nulls those fields, then lets the base clear its own.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class AddAudioActivity_ViewBinding extends BaseAddActivity_ViewBinding {
  private AddAudioActivity target;

  @UiThread
  public AddAudioActivity_ViewBinding(AddAudioActivity target) {
    // Uses the window's decor view as the source, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAudioActivity_ViewBinding(AddAudioActivity target, View source) {
    super(target, source);

    this.target = target;

    target.addCardView = Utils.findRequiredViewAsType(source, R.id.audio_add_add_mcv, "field 'addCardView'", CardView.class);
    target.infoLl = Utils.findRequiredViewAsType(source, R.id.item_audio_add_info_ll, "field 'infoLl'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_audio_add_name_tv, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_audio_add_time_tv, "field 'tvTime'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.item_audio_add_close_btn, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddAudioActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addCardView = null;
    target.infoLl = null;
    target.tvName = null;
    target.tvTime = null;
    target.ivClose = null;

    super.unbind();
  }
}
