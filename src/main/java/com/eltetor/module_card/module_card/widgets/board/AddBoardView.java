/*
 * Row widget that inflates a layout with a horizontal RecyclerView and fills it with Board labels
 * through AddBoardAdapter. The view owns one list that the adapter reads by reference; setData
 * replaces its contents in place, and updateData only re-notifies after the boards themselves
 * changed.
 */
package com.eltetor.module_card.module_card.widgets.board;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.widgets.recyclerview.decoration.VerticalDividerItemDecoration;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;

import java.util.ArrayList;
import java.util.List;

public class AddBoardView extends LinearLayout {

    @BindView(R2.id.rv_list)
    RecyclerView mRvLabels;

    /**
     * The adapter holds this exact list object, so it must be changed in place and never
     * reassigned.
     */
    private List<Board> mBoardList = new ArrayList<>();
    private AddBoardAdapter mAdapter;

    public AddBoardView(Context context) {
        this(context, null);
    }

    public AddBoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddBoardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        View root = LayoutInflater.from(context).inflate(R.layout.view_add_board, this, true);
        // Binding must happen before mRvLabels is configured below.
        ButterKnife.bind(this, root);

        mAdapter = new AddBoardAdapter(getContext(), mBoardList);
        mRvLabels.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A transparent 10 dp divider serves only as spacing between labels.
        mRvLabels.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT)
                .size(ScreenUtil.dip2px(context, 10))
                .build());
        mRvLabels.setAdapter(mAdapter);
        mAdapter.setOnAddClickListener(new AddBoardAdapter.OnAddClickListener() {

            @Override
            public void add(View view) {

            }

        });
    }

    /**
     * Clears before copying, so passing the list returned by getSelectedList empties it first and
     * leaves the view empty; a null argument throws at addAll after the list was already cleared.
     */
    public void setData(List<Board> data) {
        mBoardList.clear();
        mBoardList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * For when Board objects in the list changed, such as their selected flag, without the list
     * being replaced.
     */
    public void updateData() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * This is the same object as mBoardList, not a filtered copy.
     */
    public List<Board> getSelectedList() {
        return mAdapter.getSelectedList();
    }

}
