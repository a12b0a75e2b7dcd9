/*
 * Lists stored data categories one page at a time and lets the user pick, add, edit or delete one.
 * initView connects the adapter, divider and endless-scroll listener to the recycler view.
 * initData fills the shared list mDataCategoryList with page 0 from DataCategoryManager, and each
 * later scroll-triggered load appends the next page. Picking a row posts that category through
 * EventManager and closes the screen. After a delete, an edit or an add, the same reset runs: the
 * page counter goes back to 0, the list is cleared and reloaded, the view scrolls to the top and
 * the scroll listener is reset, so paging starts again from the first page.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.dao.data.DataCategory;
import com.eltetor.component_base.dao.manager.DataCategoryManager;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.ConfirmDialog;
import com.eltetor.component_base.widgets.dialog.OnConfirmDialogClickListener;
import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.component_base.widgets.recyclerview.EmptyView;
import com.eltetor.component_base.widgets.recyclerview.EndlessRecyclerViewScrollListener;
import com.eltetor.component_base.widgets.recyclerview.decoration.HorizontalDividerItemDecoration;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.functions.add.view.adapter.DataCategoryAdapter;
import com.eltetor.module_card.module_card.functions.add.view.fragment.AddDataCategoryDialog;

import java.util.ArrayList;
import java.util.List;

public class DataCategoryActivity extends BaseActivity {
    @BindView(R2.id.rv_list)
    EmptyRecyclerView mRecyclerView;
    @BindView(R2.id.empty_view)
    EmptyView mEmptyView;

    /**
     * The adapter is built on this same list instance, so every load changes it in place and then
     * notifies the adapter instead of replacing the list.
     */
    private List<DataCategory> mDataCategoryList = new ArrayList<>();
    private DataCategoryAdapter mAdapter;
    /**
     * Zero-based index of the last page loaded. Each scroll-triggered load increments it first,
     * and every rebuild sets it back to 0.
     */
    private int mCurrentPage = 0;
    private LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
    /**
     * The page argument passed in by the listener is not used; mCurrentPage drives paging instead.
     * That is why every rebuild calls resetState here as well as zeroing mCurrentPage.
     */
    private EndlessRecyclerViewScrollListener mScrollListener = new EndlessRecyclerViewScrollListener(mLinearLayoutManager) {
        @Override
        public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
            // Loads only while the recycler view field is bound; the binding's unbind sets it to
            // null.
            if (mRecyclerView != null) {
                // For example, after initData has loaded page 0, the first scroll load requests
                // page 1 and appends it below the existing rows.
                mCurrentPage++;
                List<DataCategory> list = DataCategoryManager.getInstance().loadAllByPage(mCurrentPage);
                mDataCategoryList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Starts the screen with no extras; the list comes entirely from DataCategoryManager.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, DataCategoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Clearing first means that running this again shows page 0 once, not duplicated rows.
        mDataCategoryList.clear();
        // mAdapter is only created in initView, so this method depends on initView having run
        // first.
        List<DataCategory> list = DataCategoryManager.getInstance().loadAllByPage(mCurrentPage);
        mDataCategoryList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        mAdapter = new DataCategoryAdapter(mContext, mDataCategoryList);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .size((int) getResources().getDimension(R.dimen.card_list_margin))
                .color(mContext.getResources().getColor(com.eltetor.component_base.R.color.bg_color))
                .build());
        mRecyclerView.addOnScrollListener(mScrollListener);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setEmptyView(mEmptyView);
        mAdapter.setOnItemClickListener(new DataCategoryAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, DataCategory dataCategory, int position) {
                // The chosen category goes back to the caller as an event, and the screen closes
                // straight away.
                EventManager.postDataCategoryEvent(dataCategory);
                finish();
            }

            @Override
            public void onActionClick(View view, DataCategory dataCategory, int position) {
                moreAction(view, dataCategory, position);
            }
        });
    }

    /**
     * Anchors a popup on the tapped row's action view and offers edit and delete from the inflated
     * menu.
     */
    private void moreAction(View view, DataCategory dataCategory, int position) {
        final PopupMenu popupMenu = new PopupMenu(mContext, view);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.menu_data_category_edit, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The popup closes before either dialog opens.
                popupMenu.dismiss();
                if (item.getItemId() == R.id.menu_delete) {
                    // Delete asks for confirmation first. Only onConfirm removes the category;
                    // cancelling just closes the dialog.
                    final ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.delete), getString(R.string.data_category_delete_content));
                    confirmDialog.show(getSupportFragmentManager(), confirmDialog.getClass().getSimpleName());
                    confirmDialog.setOnConfirmDialogClickListener(new OnConfirmDialogClickListener() {
                        @Override
                        public void onConfirm(View view) {
                            DataCategoryManager.getInstance().delete(dataCategory);
                            // Delete posts the update-list event with false, while an edit posts
                            // it with true.
                            EventManager.postUpdateListEvent(false);
                            ToastUtil.showShortToast(mContext, R.string.delete_success);
                            // Rebuilds from the first page instead of patching the list in place.
                            // Both the page counter and the scroll listener are reset, so the next
                            // scroll load asks for page 1 again.
                            mCurrentPage = 0;
                            mDataCategoryList.clear();
                            List<DataCategory> list = DataCategoryManager.getInstance().loadAllByPage(mCurrentPage);
                            mDataCategoryList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                            mRecyclerView.scrollToPosition(0);
                            mScrollListener.resetState();
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void OnCancel(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                } else if (item.getItemId() == R.id.menu_edit) {
                    // The dialog opens with the existing category. This listener writes nothing
                    // itself; it only shows a toast, reloads the list and posts an update event.
                    final AddDataCategoryDialog addDataCategoryDialog = AddDataCategoryDialog.newInstance(dataCategory);
                    addDataCategoryDialog.show(getSupportFragmentManager(), addDataCategoryDialog.getClass().getSimpleName());
                    addDataCategoryDialog.setOnSaveClickListener(new AddDataCategoryDialog.OnSaveClickListener() {
                        @Override
                        public void onSave(View view) {
                            ToastUtil.showShortToast(mContext, R.string.edit_success);

                            mCurrentPage = 0;
                            mDataCategoryList.clear();
                            List<DataCategory> list = DataCategoryManager.getInstance().loadAllByPage(mCurrentPage);
                            mDataCategoryList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                            mRecyclerView.scrollToPosition(0);
                            mScrollListener.resetState();
                            EventManager.postUpdateListEvent(true);
                        }
                    });
                }
                // Returns true for every item, including ids that match neither branch.
                return true;
            }
        });
    }

    @Override
    public int $layout() {
        return R.layout.activity_data_category;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_data_category_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add) {
            // Passing null opens the dialog for a new category. After saving, the list is rebuilt
            // like the edit path, but no update-list event is posted.
            final AddDataCategoryDialog addDataCategoryDialog = AddDataCategoryDialog.newInstance(null);
            addDataCategoryDialog.show(getSupportFragmentManager(), addDataCategoryDialog.getClass().getSimpleName());
            addDataCategoryDialog.setOnSaveClickListener(new AddDataCategoryDialog.OnSaveClickListener() {
                @Override
                public void onSave(View view) {
                    ToastUtil.showShortToast(mContext, R.string.add_success);
                    mCurrentPage = 0;
                    mDataCategoryList.clear();
                    List<DataCategory> list = DataCategoryManager.getInstance().loadAllByPage(mCurrentPage);
                    mDataCategoryList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    mRecyclerView.scrollToPosition(0);
                    mScrollListener.resetState();
                }
            });
        }
        // Returns true for every item, so no selection reaches the superclass handler.
        return true;
    }
}
