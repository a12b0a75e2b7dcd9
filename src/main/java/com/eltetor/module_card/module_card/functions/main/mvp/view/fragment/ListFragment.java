/*
 * Shows the card list as an endlessly scrolling, paged list and keeps it in step with card changes
 * made elsewhere. A ListPresenter created in initData loads page 0. Scrolling raises mCurrentPage
 * and asks for the next page, and showData either replaces or appends to the one cardList that the
 * adapter wraps. EventBus subscribers, registered from onCreate to onDestroy, react either by
 * redrawing the adapter or by a full refresh: page reset to 0, reload, scroll to top and
 * resetState on the scroll listener. A card is deleted through a confirm dialog unless it is
 * internal.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.component_base.base.BaseFragment;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.eventbus.EventManager;
import com.eltetor.component_base.eventbus.event.UpdateTimeLineEvent;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.ConfirmDialog;
import com.eltetor.component_base.widgets.dialog.OnConfirmDialogClickListener;
import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.component_base.widgets.recyclerview.EmptyView;
import com.eltetor.component_base.widgets.recyclerview.EndlessRecyclerViewScrollListener;
import com.eltetor.component_base.widgets.recyclerview.decoration.HorizontalDividerItemDecoration;
import com.eltetor.module_card.module_card.eventbus.event.AddTextMenuEvent;
import com.eltetor.module_card.module_card.eventbus.event.BackupEvent;
import com.eltetor.module_card.module_card.eventbus.event.CardCollectEvent;
import com.eltetor.module_card.module_card.eventbus.event.DeleteEvent;
import com.eltetor.module_card.module_card.eventbus.event.RevertEvent;
import com.eltetor.module_card.module_card.eventbus.event.SaveCardEvent;
import com.eltetor.module_card.module_card.eventbus.event.UpdateLabelEvent;
import com.eltetor.module_card.module_card.eventbus.event.UpdateListEvent;
import com.eltetor.module_card.module_card.eventbus.event.UpdateMainListEvent;
import com.eltetor.module_card.module_card.functions.main.mvp.contract.ListContract;
import com.eltetor.module_card.module_card.functions.main.mvp.presenter.ListPresenter;
import com.eltetor.module_card.module_card.functions.main.mvp.view.adapter.CollectListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListFragment extends BaseFragment implements ListContract.View {

    @BindView(R2.id.root_layout)
    FrameLayout mRootLayout;
    @BindView(R2.id.card_list_rv)
    EmptyRecyclerView cardListRv;
    @BindView(R2.id.empty_view)
    EmptyView mEmptyView;

    /**
     * The adapter wraps this list object, so showData and deleteCard change it in place for the
     * adapter to see the changes.
     */
    private List<Card> cardList = new ArrayList<>();
    private CollectListAdapter collectListAdapter;
    /**
     * A single layout manager is kept for the fragment's lifetime and shared with mScrollListener,
     * which reads scroll positions from it; onDestroyView detaches it so that a recreated list
     * view can take it again.
     */
    private LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
    /**
     * Zero-based page of the last load request; each full refresh resets it to 0 and each
     * onLoadMore raises it by one.
     */
    private int mCurrentPage = 0;

    private ListPresenter mPresenter;
    private ConfirmDialog mMoveToTrashConfirmDialog;

    private EndlessRecyclerViewScrollListener mScrollListener = new EndlessRecyclerViewScrollListener(mLinearLayoutManager) {
        @Override
        public void onLoadMore(int page, int totalItemsCount, RecyclerView
                view) {
            // The null check skips loading before initData has run or after the views are unbound.
            // For example, after page 0 shows 20 cards, the next call sets mCurrentPage to 1, and
            // loadData(1, false) makes showData append, giving 40 rows.
            if (cardListRv == null || mPresenter == null) {
                return;
            }
            mCurrentPage++;
            mPresenter.loadData(mCurrentPage, false);
        }
    };

    public static ListFragment newInstance() {
        return new ListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventManager.register(this);
    }

    @Override
    protected int $layout() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initData() {
        mPresenter = new ListPresenter(this);
        // true marks the first load as a refresh, so showData replaces the list rather than
        // appending to it.
        mPresenter.loadData(mCurrentPage, true);
    }

    @Override
    protected void initView(View view) {
        collectListAdapter = new CollectListAdapter(mContext, cardList);
        cardListRv.setLayoutManager(mLinearLayoutManager);
        // Divider height comes from the card_list_margin dimension, painted in the base module's
        // bg_color.
        cardListRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .size((int) getResources().getDimension(R.dimen.card_list_margin))
                .color(mContext.getResources().getColor(com.eltetor.component_base.R.color.bg_color)).build());
        cardListRv.addOnScrollListener(mScrollListener);
        cardListRv.setAdapter(collectListAdapter);
        cardListRv.setEmptyView(mEmptyView);

        collectListAdapter.setOnMenuActionClickListener(new CollectListAdapter.OnMenuActionClickListener() {
            @Override
            public void onDelete(Card card, int position) {
                deleteCard(card, position);
            }
        });
    }

    /**
     * Moves the view down by the status bar height.
     *
     * @param view
     */
    private void setViewPosition(View view) {
        // The cast requires the view to sit in a ConstraintLayout, or it throws
        // ClassCastException. The margin is added to, not set: a top margin of 8 px with a 24 px
        // status bar becomes 32, and a second call makes it 56.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        params.topMargin += ScreenUtil.getStatusBarHeight(mContext);
        view.setLayoutParams(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveCardEvent(SaveCardEvent event) {
        //scroll list to top
        if (event.isUpdated()) {
            // An update only redraws the rows already loaded.
            collectListAdapter.notifyDataSetChanged();
        } else {
            // A new save rebuilds the list from page 0; resetState restarts the listener's paging
            // along with mCurrentPage.
            mCurrentPage = 0;
            mPresenter.loadData(mCurrentPage, true);
            cardListRv.scrollToPosition(0);
            mScrollListener.resetState();
        }

        if (event.isUpdated()
                && event.getCard() != null
                && event.getCard().getCollected()) {
            //An updated collected card should also be updated on the focus page.
            com.eltetor.module_card.module_card.eventbus.EventManager.postUpdateFocusEvent();
        }
    }

    /**
     * Called from the adapter's delete action with the row's card and position. Non-internal cards
     * go through a confirm dialog whose texts depend on the card type; internal cards are trashed
     * at once.
     */
    public void deleteCard(final Card card, final int position) {
        if (!card.getIsInternal()) {
            String title, content;
            // mood card
            if (card.getType() == 14) {
                title = getString(R.string.delete_mood);
                content = getString(R.string.delete_mood_content);
            } else {
                title = getString(R.string.delete_card);
                content = getString(R.string.card_delete_content);
            }
            mMoveToTrashConfirmDialog = ConfirmDialog.newInstance(title, content);
            mMoveToTrashConfirmDialog.show(getChildFragmentManager(), mMoveToTrashConfirmDialog.getClass().getSimpleName());
            mMoveToTrashConfirmDialog.setOnConfirmDialogClickListener(new OnConfirmDialogClickListener() {
                @Override
                public void onConfirm(View v) {
                    // removeData drops the card by object, notifyItemRemoved animates the row
                    // away, and notifyItemRangeChanged rebinds the rows from position onward so
                    // that their stored positions move down by one.
                    collectListAdapter.removeData(card);
                    collectListAdapter.notifyItemRemoved(position);
                    collectListAdapter.notifyItemRangeChanged(position, cardList.size());
                    // moveToTrashSuccess dismisses the confirm dialog once the presenter reports
                    // the move.
                    mPresenter.moveToTrash(card);

                    if (card.getType() == 14) {
                        ToastUtil.showShortToast(mContext, R.string.deleted);
                    } else {
                        ToastUtil.showShortToast(mContext, R.string.card_input_trash);
                    }

                    com.eltetor.module_card.module_card.eventbus.EventManager
                            .postDeleteEvent(card, position, 1);
                }

                @Override
                public void OnCancel(View v) {
                    mMoveToTrashConfirmDialog.dismiss();
                }
            });
        } else {
            // With a non-negative position the row is removed by index. With a negative one no row
            // is removed; instead the card is trashed and the whole list is reloaded from page 0.
            if (position >= 0) {
                cardList.remove(position);
                collectListAdapter.notifyItemRemoved(position);
                collectListAdapter.notifyItemRangeChanged(position, cardList.size());
                mPresenter.moveToTrash(card);
            } else {
                mPresenter.moveToTrash(card);
                mCurrentPage = 0;
                mPresenter.loadData(mCurrentPage, true);
                cardListRv.scrollToPosition(0);
                mScrollListener.resetState();
            }
            com.eltetor.module_card.module_card.eventbus.EventManager
                    .postDeleteEvent(card, position, 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(DeleteEvent event) {
        // Only deletes whose source is 2 or 5 are handled; for those, this fragment performs the
        // trash move itself and rebuilds the list from page 0.
        if (event.isFrom() == 2
                || event.isFrom() == 5) {
            Card card = event.getCard();
            mPresenter.moveToTrash(card);
            mCurrentPage = 0;
            mPresenter.loadData(mCurrentPage, true);
            cardListRv.scrollToPosition(0);
            mScrollListener.resetState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRevertEvent(RevertEvent event) {
        // A revert reloads the whole list from the first page and scrolls to the top.
        mCurrentPage = 0;
        mPresenter.loadData(mCurrentPage, true);
        cardListRv.scrollToPosition(0);
        mScrollListener.resetState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateLabelEvent(UpdateLabelEvent event) {
        // A label change redraws the loaded rows without reloading them.
        collectListAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMainListEvent(UpdateMainListEvent event) {
        // The adapter is null until initView runs, so events that arrive earlier are dropped.
        if (collectListAdapter == null) {
            return;
        }
        // There are three outcomes: a deleted card is removed locally and the list redrawn, a
        // collect change rebuilds from page 0, and anything else only redraws.
        if (event.getCard() != null && event.isDelete()) {
            collectListAdapter.removeData(event.getCard());
            collectListAdapter.notifyDataSetChanged();
            return;
        }
        if (event.isCollect()) {
            mCurrentPage = 0;
            mPresenter.loadData(mCurrentPage, true);
            cardListRv.scrollToPosition(0);
            mScrollListener.resetState();
        } else {
            collectListAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackupEvent(BackupEvent event) {
        // Unlike the other full refreshes, a backup event does not scroll to the top, although it
        // still restarts paging at page 0.
        mCurrentPage = 0;
        mPresenter.loadData(mCurrentPage, true);
        mScrollListener.resetState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardCollectEvent(CardCollectEvent event) {
        collectListAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddTextMenuEvent(AddTextMenuEvent event) {
        mCurrentPage = 0;
        mPresenter.loadData(mCurrentPage, true);
        cardListRv.scrollToPosition(0);
        mScrollListener.resetState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTimeLineEvent(UpdateTimeLineEvent event) {
        mCurrentPage = 0;
        mPresenter.loadData(mCurrentPage, true);
        cardListRv.scrollToPosition(0);
        mScrollListener.resetState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateListEvent(UpdateListEvent event) {
        // A non-edit change rebuilds the list, while an edit only redraws the rows already loaded.
        if (!event.isEdit()) {
            //scroll list to top
            mCurrentPage = 0;
            mPresenter.loadData(mCurrentPage, true);
            cardListRv.scrollToPosition(0);
            mScrollListener.resetState();
        } else {
            collectListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Detach the shared layout manager so initView can set it on a recreated list view.
        if (cardListRv != null) {
            cardListRv.setLayoutManager(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the stored show_backup_to_cloud_imageview flag to true each time the fragment is
        // destroyed.
        PreferencesUtils.setBoolean("show_backup_to_cloud_imageview", true);
        EventManager.unregister(this);
    }

    @Override
    public Context getListContext() {
        return mContext;
    }

    @Override
    public void showData(List<Card> data, boolean isRefresh) {
        // A refresh replaces cardList with the result; otherwise the result is appended as the
        // next page. Both paths redraw the whole adapter, so 20 cards on page 0 followed by 20 on
        // page 1 leave 40 rows.
        if (isRefresh) {
            cardList.clear();
            cardList.addAll(data);
            collectListAdapter.notifyDataSetChanged();
        } else {
            cardList.addAll(data);
            collectListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void moveToTrashSuccess() {
        // The dialog stays null until a non-internal card has been deleted, because internal cards
        // are trashed without it.
        if (mMoveToTrashConfirmDialog != null) {
            mMoveToTrashConfirmDialog.dismiss();
        }
    }
}
