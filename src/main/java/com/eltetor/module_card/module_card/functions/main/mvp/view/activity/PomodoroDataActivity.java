/*
 * Lists saved cards page by page in a vertical list with spacing dividers. initData loads page 0
 * into mCardList, which the PomodoroAdapter holds by reference. Each scroll to the end increments
 * mCurrentPage, loads that page and appends it. Both paths call CardManager.loadTypeDefaultAll
 * with 16 and the page number, then redraw the whole list. initView must run before initData,
 * since initData notifies mAdapter.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltetor.component_base.R;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.component_base.widgets.recyclerview.EndlessRecyclerViewScrollListener;
import com.eltetor.component_base.widgets.recyclerview.decoration.HorizontalDividerItemDecoration;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.functions.main.mvp.view.adapter.PomodoroAdapter;

import java.util.ArrayList;
import java.util.List;

public class PomodoroDataActivity extends BaseActivity {

    @BindView(R2.id.rv_list)
    EmptyRecyclerView mRecyclerView;

    private PomodoroAdapter mAdapter;

    private List<Card> mCardList = new ArrayList<>();
    /**
     * The same manager is handed to the scroll listener and to the RecyclerView, so the listener
     * measures the list it is attached to.
     */
    private LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
    private int mCurrentPage = 0;

    private EndlessRecyclerViewScrollListener mScrollListener = new EndlessRecyclerViewScrollListener(mLinearLayoutManager) {
        @Override
        public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
            // Loads only while the list view is bound. The page counter is incremented before
            // loading, so the first scroll-triggered load asks for page 1 after the initial page
            // 0.
            if (mRecyclerView != null) {
                ++mCurrentPage;
                List<Card> list = CardManager.newInstance().loadTypeDefaultAll(16, mCurrentPage);
                mCardList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, PomodoroDataActivity.class));
    }

    @Override
    protected void initView() {
        mAdapter = new PomodoroAdapter(mContext, mCardList);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // The divider height comes from the card_list_margin dimension and is painted in the base
        // background color.
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(mContext)
                .size((int) getResources().getDimension(com.eltetor.module_card.R.dimen.card_list_margin))
                .color(mContext.getResources().getColor(R.color.bg_color))
                .build();
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.addOnScrollListener(mScrollListener);

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Only a load of page 0 clears the list first, so calling it again does not duplicate the
        // first page; later pages append.
        if (mCurrentPage == 0){
            mCardList.clear();
        }
        List<Card> list = CardManager.newInstance().loadTypeDefaultAll(16, mCurrentPage);
        mCardList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int $layout() {
        return com.eltetor.module_card.R.layout.activity_pomodoro_data;
    }

}
