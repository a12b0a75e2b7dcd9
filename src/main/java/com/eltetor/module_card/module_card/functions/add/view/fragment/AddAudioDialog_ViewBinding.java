/*
 * Binds AddAudioDialog's views and clicks. The constructor finds each required view in the source
 * layout, casts it and assigns it to the dialog's field. It also wraps the audio, save and delete
 * buttons in debouncing listeners that call onAudioClick, onSaveClick and onDeleteClick. The
 * button views are kept so unbind can detach those listeners; unbind also nulls the dialog's
 * fields and can run only once.
 */
package com.eltetor.module_card.module_card.functions.add.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

import jaygoo.widget.wlv.WaveLineView;

public class AddAudioDialog_ViewBinding implements Unbinder {
  private AddAudioDialog target;

  /**
   * Button views kept only so unbind can clear their click listeners.
   */
  private View audioView;

  private View saveView;

  private View deleteView;

  @UiThread
  public AddAudioDialog_ViewBinding(final AddAudioDialog target, View source) {
    this.target = target;

    View view;
    target.waveLineView = Utils.findRequiredViewAsType(source, R.id.waveLineView, "field 'waveLineView'", WaveLineView.class);
    // Each required lookup fails if the view is missing; the string names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.iv_audio, "field 'ivAudio' and method 'onAudioClick'");
    target.ivAudio = Utils.castView(view, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
    audioView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onSaveClick'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onDeleteClick'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'etTitle'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAudioDialog target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveLineView = null;
    target.ivAudio = null;
    target.ivSave = null;
    target.mIvDelete = null;
    target.etTitle = null;

    // Detaching the listeners drops their references to the dialog.
    audioView.setOnClickListener(null);
    audioView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
