// Stand-in for the zhy flowlayout library (not served by the registry), written from this app's callers.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one tag view per data item to a {@link TagFlowLayout}.
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * Returns the view for one item, not yet attached to the parent.
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
