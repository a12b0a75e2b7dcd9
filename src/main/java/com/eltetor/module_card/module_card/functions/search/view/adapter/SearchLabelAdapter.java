/*
 * Turns each Label into a FlowLayout tag that shows the label's tag name. The list given to the
 * constructor goes to TagAdapter, which asks getView for one view per position.
 */
package com.eltetor.module_card.module_card.functions.search.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eltetor.component_base.dao.data.Label;
import com.eltetor.module_card.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SearchLabelAdapter extends TagAdapter<Label> {

    public SearchLabelAdapter(List<Label> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, Label label) {
        // The cast needs the root of item_search_label to be a TextView. FlowLayout attaches the
        // returned view itself.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_label, parent, false);
        tv.setText(label.getTagname());
        return tv;
    }
}
