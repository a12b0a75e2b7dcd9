/*
 * Shows either this list or a separately supplied placeholder view, chosen by the current
 * adapter's item count. One observer instance is kept and moved between adapters, so only the
 * adapter now shown can trigger the switch. Until both a placeholder and an adapter exist, nothing
 * is switched.
 */
package com.eltetor.component_base.widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持空视图的 RecyclerView：adapter 没有条目时显示 emptyView 并隐藏列表，有条目时反过来。
 * The check runs when the adapter or the empty view is set and on every adapter data change.
 */
public class EmptyRecyclerView extends RecyclerView {

    private View mEmptyView;

    /**
     * A single shared instance, so the same object can later be unregistered from the adapter it
     * was registered with.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(@NonNull Context context) {
        super(context);
    }

    public EmptyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Detaching the observer from the outgoing adapter first keeps that adapter's later
        // notifications from switching visibility for a list it no longer backs.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        // Runs right away because a newly set adapter may already hold items, or be empty, without
        // ever sending a notification.
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (mEmptyView == null) {
            return;
        }
        Adapter adapter = getAdapter();
        // Without an adapter there is nothing to show yet, so neither view is switched.
        if (adapter == null) {
            return;
        }
        boolean empty = adapter.getItemCount() == 0;
        // Example: an adapter reporting 0 items shows the placeholder and sets this list GONE. One
        // or more items reverses both.
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
