/*
 * Requests pages as the list scrolls by tracking item counts. It remembers the count after the
 * last load, treats a rise as the arrival of the pending page, and treats a drop as a restart from
 * the first page. The last visible position is read according to the layout manager type. While
 * loading is true no request is made, so a page is asked for once until the count grows.
 * Subclasses supply onLoadMore.
 */
package com.eltetor.component_base.widgets.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 上拉加载更多：列表滚动到离末尾不足 visibleThreshold 个条目时调用一次 onLoadMore，
 * 直到条目数增加后才会再次调用。A reload from the first page must call resetState.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    /**
     * 距末尾还剩多少个条目时开始加载（网格为行数乘以列数）
     */
    private int visibleThreshold = 5;
    /**
     * 已加载到的页码
     */
    private int currentPage = 0;
    /**
     * 上一次加载后的条目总数
     */
    private int previousTotalItemCount = 0;
    /**
     * 是否正在等待新的一页
     */
    private boolean loading = true;
    /**
     * 第一页的页码
     */
    private final int startingPageIndex = 0;

    /**
     * Set by the constructor. onScrolled falls back to the RecyclerView's own layout manager only
     * if this is null.
     */
    private RecyclerView.LayoutManager mLayoutManager;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        // Example: the default threshold of 5 with 3 spans gives 15 items, that is five rows.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    public EndlessRecyclerViewScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    /**
     * Staggered grids report one last position per span, and this returns the largest, so {12, 14,
     * 13} gives 14. An empty array yields 0.
     */
    private int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0 || lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = mLayoutManager != null ? mLayoutManager : view.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // Stays 0 for any layout manager that is neither staggered nor linear.
        int lastVisibleItemPosition = 0;
        int totalItemCount = layoutManager.getItemCount();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions =
                    ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
        } else if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager too.
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // Fewer items than before means the list was cleared and reloaded without resetState:
        // start over from the first page.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            // Only an empty list re-arms loading here. For a shorter but non-empty list, loading
            // keeps its current value.
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // More items than before means the awaited page has arrived.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // Close enough to the end while not waiting: ask for the next page.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            // Example with 20 items and threshold 5: last visible position 15 gives 20, not above
            // 20, so no request; position 16 gives 21 and requests the next page.
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            // Set after the callback so further scrolls make no new request until the item count
            // grows.
            loading = true;
        }
    }

    /**
     * 从第一页重新加载时调用
     */
    public void resetState() {
        // Zeroing the previous count lets the first page's items count as an arrival on the next
        // scroll.
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }

    /**
     * 加载下一页
     *
     * @param page            页码，从 1 开始递增
     * @param totalItemsCount 当前条目总数
     */
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
