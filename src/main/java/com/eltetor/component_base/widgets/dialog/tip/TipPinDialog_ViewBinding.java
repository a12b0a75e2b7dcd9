package com.eltetor.component_base.widgets.dialog.tip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.component_base.R;

/**
 * Wires a TipPinDialog's continue and add views to its handlers with debouncing listeners. It
 * stores the views for unbind, which removes the listeners, and it keeps the dialog as target
 * until that single allowed unbind.
 */
public class TipPinDialog_ViewBinding implements Unbinder {
	private TipPinDialog target;

	private View view2131493380;
	private View view2131493375;

	@UiThread
	public TipPinDialog_ViewBinding(TipPinDialog target, View source) {
		this.target = target;

		View view;
		// Throws if tv_continue_use is missing, naming onContinueClick in the message.
		view = Utils.findRequiredView(source, R.id.tv_continue_use, "method 'onContinueClick'");
		view2131493380 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onContinueClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_add, "method 'onAddClick'");
		view2131493375 = view;
		// The debounce ignores clicks on bound views until the main thread re-enables them, so
		// onAddClick is not called twice on a double tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onAddClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// Calling unbind again after target is cleared throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		// The listeners hold the dialog from the constructor, so they are removed explicitly.
		view2131493380.setOnClickListener(null);
		view2131493380 = null;
		view2131493375.setOnClickListener(null);
		view2131493375 = null;

	}
}
