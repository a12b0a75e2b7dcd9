/*
 * Fills the dialog's bound view fields from an inflated view and clears them again, following the
 * Butter Knife Unbinder contract.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.google.android.material.chip.ChipGroup;

public class FocusCustomDialog_ViewBinding implements Unbinder {

    private FocusCustomDialog target;

    /**
     * Each lookup throws if the id is missing or the view is not of the given type, and the quoted
     * field name appears in that error.
     */
    public FocusCustomDialog_ViewBinding(FocusCustomDialog target, View source) {
        this.target = target;

        target.mDataSourceSetTv = Utils.findRequiredViewAsType(source, R.id.focus_data_source_set_tv, "field 'mDataSourceSetTv'", TextView.class);
        target.mCoverSetTv = Utils.findRequiredViewAsType(source, R.id.focus_cover_set_tv, "field 'mCoverSetTv'", TextView.class);
        target.mColorCg = Utils.findRequiredViewAsType(source, R.id.focus_color_ch, "field 'mColorCg'", ChipGroup.class);
        target.mGreetingsTv = Utils.findRequiredViewAsType(source, R.id.focus_greetings_set_tv, "field 'mGreetingsTv'", TextView.class);
    }

    @Override
    public void unbind() {
        FocusCustomDialog target = this.target;
        // A second unbind fails instead of silently doing nothing, because target is set to null
        // on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDataSourceSetTv = null;
        target.mCoverSetTv = null;
        target.mColorCg = null;
        target.mGreetingsTv = null;
    }
}
