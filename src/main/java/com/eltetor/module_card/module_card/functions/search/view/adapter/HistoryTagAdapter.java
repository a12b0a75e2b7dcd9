/*
 * Turns each SearchHistory entry into a FlowLayout tag. The tag's text is the entry's name.
 * TagAdapter holds the list passed in and calls getView once for each position.
 */
package com.eltetor.module_card.module_card.functions.search.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eltetor.component_base.dao.data.SearchHistory;
import com.eltetor.module_card.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class HistoryTagAdapter extends TagAdapter<SearchHistory> {

    public HistoryTagAdapter(List<SearchHistory> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, SearchHistory searchHistory) {
        // The cast needs item_search_history to have a TextView as its root. Passing false leaves
        // it to FlowLayout to attach the view.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_history, parent, false);
        tv.setText(searchHistory.getName());
        return tv;
    }
}
