/*
 * Binds AddUrlActivity's URL field on top of the base bindings and clears it again on unbind.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.eltetor.module_card.R;

public class AddUrlActivity_ViewBinding extends BaseAddActivity_ViewBinding {
    private AddUrlActivity target;

    @UiThread
    public AddUrlActivity_ViewBinding(AddUrlActivity target) {
        // Uses the window's decor view as the root in which the ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddUrlActivity_ViewBinding(AddUrlActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mInputUrlEt = Utils.findRequiredViewAsType(source, R.id.et_input_url, "field 'mInputUrlEt'", EditText.class);
    }

    @Override
    public void unbind() {
        AddUrlActivity target = this.target;
        // A second unbind throws. This class clears its own field before super.unbind, which
        // checks its own target in the same way.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mInputUrlEt = null;

        super.unbind();
    }
}
