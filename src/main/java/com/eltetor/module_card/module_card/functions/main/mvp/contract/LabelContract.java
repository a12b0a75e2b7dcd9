/*
 * Interfaces between a label screen and its presenter. The presenter loads, adds, updates and
 * deletes labels, and reports each successful change through its own view callback. The view also
 * supplies a Context.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.contract;

import android.content.Context;

import com.eltetor.component_base.dao.data.Label;

import java.util.List;

public interface LabelContract {
    interface View {
        void showLabels(List<Label> labels);

        void addLabelSuccess();

        void deleteLabelSuccess();

        void updateLabelSuccess();

        Context getViewContext();
    }

    interface Presenter {
        void loadLabels();

        void addLabel(String label);

        void deleteLabel(Label label);

        void updateLabel(Label label);
    }
}
