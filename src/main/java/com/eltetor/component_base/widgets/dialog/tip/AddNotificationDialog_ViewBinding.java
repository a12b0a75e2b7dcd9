package com.eltetor.component_base.widgets.dialog.tip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.component_base.R;

/**
 * Attaches an AddNotificationDialog to its inflated view. The constructor looks up the continue
 * and add views, keeps them in fields and gives each a click listener that calls the matching
 * dialog method. unbind removes those listeners and may run once; a second call throws.
 */
public class AddNotificationDialog_ViewBinding implements Unbinder {
	private AddNotificationDialog target;

	private View view2131493380;
	private View view2131493375;

	@UiThread
	public AddNotificationDialog_ViewBinding(AddNotificationDialog target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the layout has no view with this id, and the quoted text
		// names the method that needed it in the error message.
		view = Utils.findRequiredView(source, R.id.tv_continue_use, "method 'onContinueClick'");
		view2131493380 = view;
		// Butter Knife's debouncing listener ignores further clicks until the main thread
		// re-enables it, so a quick double tap runs the handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onContinueClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_add, "method 'onAddClick'");
		view2131493375 = view;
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
		// Nulling target first makes a repeated unbind fail at once instead of touching cleared
		// fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		// The click listeners hold the target from the constructor, not this field, so removing
		// them is what stops the views from calling into the dialog.
		view2131493380.setOnClickListener(null);
		view2131493380 = null;
		view2131493375.setOnClickListener(null);
		view2131493375 = null;

	}
}
