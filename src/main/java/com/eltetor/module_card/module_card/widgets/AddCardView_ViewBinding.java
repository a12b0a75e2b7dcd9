/*
 * Wires AddCardView to its layout. The editor field is looked up by id. The add button is stored
 * in mAddTv and also gets a click listener, while the home and close buttons only get listeners.
 * Lookups fail with an error naming the field or method when a view is missing or of the wrong
 * type. unbind clears both fields, detaches all three listeners and may be called only once.
 */
package com.eltetor.module_card.module_card.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.component_base.widgets.richedittext.RichEditText;
import com.eltetor.module_card.R;

public class AddCardView_ViewBinding implements Unbinder {
    private AddCardView target;

    private View view7f0b0034;

    private View view7f0b008f;

    private View view7f0b008b;

    @UiThread
    public AddCardView_ViewBinding(AddCardView target) {
        this(target, target);
    }

    @UiThread
    public AddCardView_ViewBinding(final AddCardView target, View source) {
        this.target = target;

        View view;
        target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", RichEditText.class);
        // The add button is found once as a plain View and then cast for the field, so the same
        // instance receives the listener.
        view = Utils.findRequiredView(source, R.id.add_tv, "field 'mAddTv' and method 'onAddClick'");
        target.mAddTv = Utils.castView(view, R.id.add_tv, "field 'mAddTv'", TextView.class);
        view7f0b0034 = view;
        // The debouncing listener ignores quick repeat taps, so a double tap does not run
        // onAddClick twice and insert two cards.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_iv, "method 'onHomeClick'");
        view7f0b008f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'onCloseClick'");
        view7f0b008b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCardView target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtText = null;
        target.mAddTv = null;

        // Removing the listeners stops the views from keeping references to the cleared target.
        view7f0b0034.setOnClickListener(null);
        view7f0b0034 = null;
        view7f0b008f.setOnClickListener(null);
        view7f0b008f = null;
        view7f0b008b.setOnClickListener(null);
        view7f0b008b = null;
    }
}
