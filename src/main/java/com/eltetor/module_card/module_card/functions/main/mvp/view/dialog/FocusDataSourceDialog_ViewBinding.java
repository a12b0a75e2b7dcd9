/*
 * Looks up the ten bound views of FocusDataSourceDialog by resource id and stores them in its
 * fields, then sets them to null on unbind so the dialog no longer holds the view tree.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetor.module_card.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public class FocusDataSourceDialog_ViewBinding implements Unbinder {

    private FocusDataSourceDialog target;

    /**
     * Lookups run in field order, and each throws if its id is absent from source or has a
     * different type. The layout must therefore contain all ten views, including the four quadrant
     * chips and the board RecyclerView, even when the board list is later hidden.
     */
    public FocusDataSourceDialog_ViewBinding(FocusDataSourceDialog target, View source) {
        this.target = target;

        target.mTopTv = Utils.findRequiredViewAsType(source, R.id.focus_data_source_top_tv, "field 'mTopTv'", TextView.class);
        target.mQuadrantTv = Utils.findRequiredViewAsType(source, R.id.focus_data_source_quadrant_tv, "field 'mQuadrantTv'", TextView.class);
        target.mBoardTv = Utils.findRequiredViewAsType(source, R.id.focus_data_source_board_tv, "field 'mBoardTv'", TextView.class);
        // The chip group and each chip are found separately; the chips are not looked up through
        // the group.
        target.mQuadrantCg = Utils.findRequiredViewAsType(source, R.id.focus_data_source_quadrant_cg, "field 'mQuadrantCg'", ChipGroup.class);
        target.mQuadrant01Chip = Utils.findRequiredViewAsType(source, R.id.quadrant_level_01_chip, "field 'mQuadrant01Chip'", Chip.class);
        target.mQuadrant02Chip = Utils.findRequiredViewAsType(source, R.id.quadrant_level_02_chip, "field 'mQuadrant02Chip'", Chip.class);
        target.mQuadrant03Chip = Utils.findRequiredViewAsType(source, R.id.quadrant_level_03_chip, "field 'mQuadrant03Chip'", Chip.class);
        target.mQuadrant04Chip = Utils.findRequiredViewAsType(source, R.id.quadrant_level_04_chip, "field 'mQuadrant04Chip'", Chip.class);
        target.mBoardListRv = Utils.findRequiredViewAsType(source, R.id.focus_data_source_board_rv, "field 'mBoardListRv'", RecyclerView.class);
        target.mDataSourceCurrentValue = Utils.findRequiredViewAsType(source, R.id.focus_data_source_value_tv, "field 'mDataSourceCurrentValue'", TextView.class);
    }

    @Override
    public void unbind() {
        FocusDataSourceDialog target = this.target;
        // Unbinding twice throws because target is cleared on the first call. The local copy lets
        // the fields be set to null after that.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopTv = null;
        target.mQuadrantTv = null;
        target.mBoardTv = null;
        target.mQuadrantCg = null;
        target.mQuadrant01Chip = null;
        target.mQuadrant02Chip = null;
        target.mQuadrant03Chip = null;
        target.mQuadrant04Chip = null;
        target.mBoardListRv = null;
        target.mDataSourceCurrentValue = null;
    }
}
