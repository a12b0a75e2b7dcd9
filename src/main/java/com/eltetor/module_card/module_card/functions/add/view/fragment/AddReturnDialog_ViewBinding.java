/*
 * Connects an AddReturnDialog to its inflated view. It fills the dialog's two TextView fields and
 * wires the cancel and confirm views to the dialog's click methods through debouncing listeners.
 * unbind undoes each step, and because target is cleared first, a second call throws
 * IllegalStateException.
 */
package com.eltetor.module_card.module_card.functions.add.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class AddReturnDialog_ViewBinding implements Unbinder {

    private AddReturnDialog target;

    private View view1438;
    private View view1440;

    public AddReturnDialog_ViewBinding(AddReturnDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and it
        // names the field in the message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);

        view1438 = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
        // onCancelClick once.
        view1438.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick(v);
            }
        });

        view1440 = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
        view1440.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddReturnDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at the check above.
        this.target = null;

        target.mTvTitle = null;
        target.mTvContent = null;

        // Removing the listeners means the views no longer hold the dialog through the anonymous
        // classes.
        view1438.setOnClickListener(null);
        view1438 = null;
        view1440.setOnClickListener(null);
        view1440 = null;
    }
}
