/*
 * Connects the trash dialog's three buttons to its delete, restore and cancel handlers. The
 * constructor looks up each view in the inflated layout, keeps it in a field and sets a debouncing
 * click listener that calls the matching handler on target. unbind later detaches those listeners
 * and drops every reference, and it may run only once.
 */
package com.eltetor.module_card.module_card.functions.trash.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class TrashActionDialog_ViewBinding implements Unbinder {
	private TrashActionDialog target;

	private View view7f0c033b;
	private View view7f0c0362;
	private View view7f0c031d;

	@UiThread
	public TrashActionDialog_ViewBinding(TrashActionDialog target, View source) {
		this.target = target;

		View view;
		// Throws if the id is not found in source; the text names the handler for that error
		// message.
		view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onDeleteClick'");
		view7f0c033b = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onDeleteClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_restore, "method 'onRestoreClick'");
		view7f0c0362 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onRestoreClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
		view7f0c031d = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onCancelClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// A second unbind fails here because the first one already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		view7f0c033b.setOnClickListener(null);
		view7f0c033b = null;
		view7f0c0362.setOnClickListener(null);
		view7f0c0362 = null;
		view7f0c031d.setOnClickListener(null);
		view7f0c031d = null;
	}
}
