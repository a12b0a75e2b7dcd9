/*
 * Bottom dialog that shows saved Custom records in a two-column grid and passes the tapped record
 * to an OnClickListener. initView loads page 0 from CustomManager into mCustomList and wraps that
 * same list in a CustomAdapter with no add tile and no edit icons. The endless scroll listener
 * then appends each later page and refreshes the adapter.
 */
package com.eltetor.module_card.module_card.functions.custom.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltetor.component_base.dao.data.Custom;
import com.eltetor.component_base.dao.manager.CustomManager;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.component_base.widgets.recyclerview.EndlessRecyclerViewScrollListener;
import com.eltetor.component_base.widgets.recyclerview.decoration.GridSpacingItemDecoration;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.custom.adapter.CustomAdapter;

import java.util.ArrayList;
import java.util.List;

public class UseCustomDialog extends BaseDialog {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private OnClickListener mOnClickListener;
    private CustomAdapter mCustomAdapter;
    /**
     * The adapter shares this list by reference, so records appended here appear in the grid after
     * notifyDataSetChanged.
     */
    private List<Custom> mCustomList = new ArrayList<>();

    /**
     * Zero-based page index: initView loads page 0, and each onLoadMore call increments it before
     * fetching.
     */
    private int mCurrentPage = 0;
    private GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 2);
    private EndlessRecyclerViewScrollListener mScrollListener =
            new EndlessRecyclerViewScrollListener(mGridLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // Loading is skipped once unbinding has cleared mRvList.
                    if (mRvList != null) {
                        mCurrentPage++;
                        List<Custom> customList = CustomManager.newInstance()
                                .loadAllByPage(mCurrentPage);
                        mCustomList.addAll(customList);
                        mCustomAdapter.notifyDataSetChanged();
                    }
                }
            };

    public interface OnClickListener {
        void onClick(View view, Custom custom);
    }

    public static UseCustomDialog newInstance() {
        return new UseCustomDialog();
    }

    @Override
    public int $styleId() {
        return R.style.dialog_bottom;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_use_custom;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public void initView(View view) {
        // The cast needs the RecyclerView's parent in dialog_use_custom to be a LinearLayout; any
        // other parent type throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                mRvList.getLayoutParams();
        // The grid takes 65% of the screen height; for example, 1280 px gives 832 px, and the cast
        // drops any fraction.
        layoutParams.height = (int) (ScreenUtil.getScreenHeight(mContext) * 0.65);
        mRvList.setLayoutParams(layoutParams);

        // The list, page counter and scroll state are reset together so that running initView
        // again starts from page 0 instead of appending page 0 after earlier pages.
        mCustomList.clear();
        mCurrentPage = 0;
        mScrollListener.resetState();
        mCustomList.addAll(CustomManager.newInstance().loadAllByPage(mCurrentPage));
        // With both flags false there is no add tile, so adapter positions equal list indices, and
        // no edit icon is shown.
        mCustomAdapter = new CustomAdapter(mContext, mCustomList, false, false);

        mRvList.setLayoutManager(mGridLayoutManager);
        // The span count of 2 matches the GridLayoutManager's two columns, and the 10dp spacing is
        // converted to pixels.
        mRvList.addItemDecoration(new GridSpacingItemDecoration(2,
                ScreenUtil.dip2px(mContext, 10), true), 0);
        mRvList.addOnScrollListener(mScrollListener);
        mRvList.setAdapter(mCustomAdapter);
        mCustomAdapter.setOnClickListener(new CustomAdapter.OnClickListener() {
            @Override
            public void onClick(View view, Custom custom, int position) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(view, custom);
                }
            }

            // These stay empty because the adapter is built without the add tile or edit icon, so
            // it never calls them.
            @Override
            public void onAdd(View view) {

            }

            @Override
            public void onEdit(View view, Custom custom, int position) {

            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

}
