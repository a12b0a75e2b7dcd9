/*
 * Looks up AudioView's name and duration text views by id, using the view itself as the source
 * when only the target is given, and nulls both fields on unbind.
 */
package com.eltetor.module_card.module_card.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class AudioView_ViewBinding implements Unbinder {
  private AudioView target;

  @UiThread
  public AudioView_ViewBinding(AudioView target) {
    this(target, target);
  }

  @UiThread
  public AudioView_ViewBinding(AudioView target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_audio_show_name_tv, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_audio_show_time_tv, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioView target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
  }
}
