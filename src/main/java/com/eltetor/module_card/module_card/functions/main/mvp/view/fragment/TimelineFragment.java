/*
 * Shows a paged list of timestamps: initData creates the presenter and requests page 0, and
 * showTimeline appends each returned page to mTimeList, which the adapter reads directly.
 * Scrolling near the end asks for the next page by incrementing mCurrentPage, and tapping an entry
 * opens ListActivity with type 3 and that entry's time. showTimeline relies on mTimelineAdapter,
 * which initView creates.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltetor.card.R;
import com.eltetor.component_base.base.BaseFragment;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.component_base.widgets.recyclerview.EmptyView;
import com.eltetor.component_base.widgets.recyclerview.EndlessRecyclerViewScrollListener;
import com.eltetor.component_base.widgets.recyclerview.decoration.HorizontalDividerItemDecoration;
import com.eltetor.module_card.module_card.functions.list.bean.ListBean;
import com.eltetor.module_card.module_card.functions.list.mvp.view.ListActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.contract.TimelineContract;
import com.eltetor.module_card.module_card.functions.main.mvp.presenter.TimelinePresenter;
import com.eltetor.module_card.module_card.functions.main.mvp.view.adapter.TimelineAdapter;

import java.util.ArrayList;
import java.util.List;

public class TimelineFragment extends BaseFragment implements TimelineContract.View {

    @BindView(R.id.rv_list)
    EmptyRecyclerView mRvList;

    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    private TimelineContract.Presenter mPresenter;

    private TimelineAdapter mTimelineAdapter;

    /**
     * Shared by reference with the adapter and only ever appended to, so the adapter sees new
     * items once it is notified.
     */
    private List<Long> mTimeList = new ArrayList<>();

    /**
     * Zero-based page counter: the first request uses 0, and each load-more adds one before
     * requesting, giving pages 0, 1, 2 and so on.
     */
    private int mCurrentPage = 0;

    public static TimelineFragment newInstance() {
        return new TimelineFragment();
    }

    @Override
    protected int $layout() {
        return com.eltetor.module_card.R.layout.fragment_timeline;
    }

    @Override
    protected void initData() {
        mPresenter = new TimelinePresenter(this);
        mPresenter.getTimeline(mCurrentPage);
    }

    @Override
    protected void initView(View rootView) {
        mTimelineAdapter = new TimelineAdapter(mContext, mTimeList);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        // A transparent divider 12 dp tall, converted to pixels, acts as spacing between items;
        // index 0 puts it first among the recycler's decorations.
        mRvList.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(mContext)
                        .color(Color.TRANSPARENT)
                        .size(ScreenUtil.dip2px(mContext, 12.0F))
                        .build(),
                0);
        mRvList.setAdapter(mTimelineAdapter);
        mRvList.setEmptyView(mEmptyView);

        // The cast holds because the layout manager set just above is a LinearLayoutManager.
        mRvList.addOnScrollListener(new EndlessRecyclerViewScrollListener((LinearLayoutManager) mRvList.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Skips loading when the presenter is not yet created or the recycler has been
                // unbound.
                if (mPresenter == null || mRvList == null) return;
                // The listener's own page argument is ignored; the fragment's counter decides
                // which page is requested.
                mCurrentPage++;
                mPresenter.getTimeline(mCurrentPage);
            }
        });

        mTimelineAdapter.setOnItemClickListener(new TimelineAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, long time) {
                ListBean bean = new ListBean();
                // Type 3 with the tapped time as createTime tells the list screen which timeline
                // entry to show.
                bean.setType(3);
                bean.setCreateTime(time);
                ListActivity.actionStart(mContext, bean);
            }
        });
    }

    @Override
    public void showTimeline(List<Long> timelineList) {
        // Appends rather than replaces, so each page extends the list, and notifyDataSetChanged
        // rebinds every row.
        mTimeList.addAll(timelineList);
        mTimelineAdapter.notifyDataSetChanged();
    }
}
