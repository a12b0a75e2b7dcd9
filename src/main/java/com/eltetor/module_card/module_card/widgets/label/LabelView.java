/*
 * Displays a horizontal row of label names through LabelAdapter, without click handling. The
 * constructor inflates view_main_list_label into this view, finds the RecyclerView by id and gives
 * the adapter a list this view owns. setData is the only way to change what is shown.
 */
package com.eltetor.module_card.module_card.widgets.label;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.dao.data.Label;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.widgets.recyclerview.decoration.VerticalDividerItemDecoration;
import com.eltetor.module_card.R;

import java.util.ArrayList;
import java.util.List;

public class LabelView extends LinearLayout {
    private RecyclerView mRvList;
    private LabelAdapter mLabelAdapter;
    /**
     * The adapter shares this list, so setData mutates it instead of replacing it.
     */
    private List<Label> mLabelList = new ArrayList<>();
    
    public LabelView(Context context) {
        this(context, null);
    }
    
    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_main_list_label, this, true);
        mRvList = view.findViewById(R.id.rv_list);
        
        mLabelAdapter = new LabelAdapter(context, mLabelList);
        mRvList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Transparent 8dp dividers act as gaps between names.
        mRvList.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                                          .size(ScreenUtil.dip2px(context, 8))
                                          .color(Color.TRANSPARENT)
                                          .build());
        mRvList.setAdapter(mLabelAdapter);
    }
    
    public void setData(List<Label> list) {
        // Copies the entries, so later changes to the caller's list are not shown until setData is
        // called again.
        mLabelList.clear();
        mLabelList.addAll(list);
        mLabelAdapter.notifyDataSetChanged();
    }
}
