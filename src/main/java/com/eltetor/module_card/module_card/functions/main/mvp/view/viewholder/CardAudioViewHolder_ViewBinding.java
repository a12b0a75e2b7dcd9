/*
 * Connects CardAudioViewHolder's audioView field to the inflated layout. The constructor finds the
 * audio_view id as an AudioView and stores it. unbind clears that field and the holder reference,
 * and a second call throws IllegalStateException.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.widgets.AudioView;

public class CardAudioViewHolder_ViewBinding implements Unbinder {
  private CardAudioViewHolder target;

  @UiThread
  public CardAudioViewHolder_ViewBinding(CardAudioViewHolder target, View source) {
    this.target = target;

    // Fails if the layout has no audio_view, or if that view is not an AudioView. The quoted field
    // name identifies the field.
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioView'", AudioView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAudioViewHolder target = this.target;
    // Guards against a repeated unbind, because the target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioView = null;
  }
}
