/*
 * Shows trashed cards in a paged list and lets the user restore or delete a card, or empty the
 * whole trash. initData builds TrashPresenter and loads the first page with the current time as
 * cursor. showCards appends results to mCardList, which the adapter shares, and moves the cursor
 * to the last card's creation time for the next scroll-triggered load. Tapping a row opens
 * TrashActionDialog. A TrashEvent received on the main thread removes the row at its position and
 * asks the presenter to delete or restore the card. The menu's clear action goes through a
 * ConfirmDialog to presenter.clearAll.
 */
package com.eltetor.module_card.module_card.functions.trash.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.eventbus.EventManager;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.CustomToolbar;
import com.eltetor.component_base.widgets.dialog.ConfirmDialog;
import com.eltetor.component_base.widgets.dialog.OnConfirmDialogClickListener;
import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.component_base.widgets.recyclerview.EmptyView;
import com.eltetor.component_base.widgets.recyclerview.EndlessRecyclerViewScrollListener;
import com.eltetor.component_base.widgets.recyclerview.decoration.HorizontalDividerItemDecoration;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.eventbus.event.TrashEvent;
import com.eltetor.module_card.module_card.functions.trash.contract.TrashContract;
import com.eltetor.module_card.module_card.functions.trash.presenter.TrashPresenter;
import com.eltetor.module_card.module_card.functions.trash.view.adapter.TrashAdapter;
import com.eltetor.module_card.module_card.functions.trash.view.fragment.TrashActionDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 垃圾页面
 */
@Route(path = "/card/trash")
public class TrashActivity extends BaseActivity implements TrashContract.View {

    /**
     * These three fields are filled by TrashActivity_ViewBinding, which fails if any of the views
     * is missing from the layout.
     */
    @BindView(R2.id.custom_toolbar)
    CustomToolbar toolbar;
    @BindView(R2.id.trash_list_rv)
    EmptyRecyclerView trashListRv;
    @BindView(R2.id.empty_view)
    EmptyView mEmptyView;
    /**
     * Built in initView around mCardList, so the adapter and this activity refer to the same list
     * object.
     */
    TrashAdapter trashAdapter;
    /**
     * Paging cursor: it starts as the time initData runs, then follows the creation time of the
     * last card loaded.
     */
    private long mUpdateTime;
    /**
     * Backing list for the adapter. In this class it grows only through showCards and shrinks only
     * through the adapter's getCardList.
     */
    private List<Card> mCardList = new ArrayList<>();
    /**
     * Created in initData; the scroll listener checks it for null before requesting another page.
     */
    private TrashPresenter presenter;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TrashActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The first page is requested with the current time as its cursor.
        mUpdateTime = System.currentTimeMillis();
        presenter = new TrashPresenter(this);
        presenter.loadTrashCards(mUpdateTime);
    }

    @Override
    protected void initView() {
        // Registers mContext with the event bus so onTrashEvent can receive posts; onDestroy
        // unregisters the same object.
        EventManager.register(mContext);
        trashAdapter = new TrashAdapter(this, mCardList);
        trashListRv.setLayoutManager(new LinearLayoutManager(mContext));
        // A transparent divider of card_list_margin height, truncated to whole pixels, spaces the
        // cards apart without a visible line.
        trashListRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .size((int) getResources().getDimension(R.dimen.card_list_margin))
                .color(Color.TRANSPARENT)
                .build());
        trashListRv.setAdapter(trashAdapter);
        trashListRv.setEmptyView(mEmptyView);
        // Passes the card and the position read at tap time into TrashActionDialog.
        trashAdapter.setListener((view, position, card) -> {
            TrashActionDialog dialog = TrashActionDialog.newInstance(card, position);
            dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
        });
        trashListRv.addOnScrollListener(
                new EndlessRecyclerViewScrollListener((LinearLayoutManager) trashListRv.getLayoutManager()) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                        // A list shorter than 15 items is treated as complete, so no further page
                        // is requested. For example, with 12 trashed cards, scrolling to the end
                        // does nothing.
                        if (totalItemsCount < 15)
                            return;

                        // Requests the next page from mUpdateTime, which showCards has already
                        // moved to the last loaded card's creation time.
                        if (trashListRv != null && presenter != null)
                            presenter.loadTrashCards(mUpdateTime);
                    }
                });
    }

    @Override
    public int $layout() {
        return R.layout.activity_trash;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_trash, menu);
        // The delete action is visible only when the presenter reports trash data, read each time
        // the menu is created.
        boolean hasData = presenter.hasTrashData();
        menu.findItem(R.id.menu_delete).setVisible(hasData);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Clearing takes two steps: onConfirm dismisses the dialog, then calls presenter.clearAll,
        // which reports back through clearSuccess or showError.
        if (item.getItemId() == R.id.menu_delete) {
            ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.clear_trash),
                    getString(R.string.clear_trash_description));
            confirmDialog.setOnConfirmDialogClickListener(new OnConfirmDialogClickListener() {
                @Override
                public void onConfirm(View view) {
                    confirmDialog.dismiss();
                    presenter.clearAll();
                }

                @Override
                public void OnCancel(View view) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show(getSupportFragmentManager(), confirmDialog.getClass().getSimpleName());
        }

        // Returns true for every item, so the selection counts as handled even when it is not
        // menu_delete.
        return true;
    }

    @Override
    public void clearSuccess() {
        // The adapter's list is mCardList itself, so this empties the activity's list too before
        // redrawing everything.
        trashAdapter.getCardList().clear();
        trashAdapter.notifyDataSetChanged();
        ToastUtil.showShortToast(mContext, R.string.trash_clear);
    }

    @Override
    public void showCards(List<Card> cards) {
        // Appends rather than replaces, because each call delivers the next page after the cursor.
        mCardList.addAll(cards);
        trashAdapter.notifyDataSetChanged();

        // For example, if the list now ends with a card whose creation time is 5000, the next load
        // passes 5000. While the list is empty, the cursor keeps its previous value.
        if (mCardList.size() > 0)
            mUpdateTime = mCardList.get(mCardList.size() - 1).getCreateTime();
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void deleteSuccess() {
        ToastUtil.showShortToast(mContext, R.string.delete_success);
    }

    @Override
    public void restoreSuccess() {
        ToastUtil.showShortToast(mContext, R.string.restore_success);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrashEvent(TrashEvent event) {
        Card card = event.getCard();
        int position = event.getPosition();
        boolean isDelete = event.isDelete();
        trashAdapter.getCardList().remove(position);
        trashAdapter.notifyItemRemoved(position);
        // Rows from the removed index onward are rebound because onBindViewHolder passes positions
        // into setData. For example, removing index 2 of 6 shifts the old indexes 3 to 5 down to 2
        // to 4.
        trashAdapter.notifyItemRangeChanged(position, trashAdapter.getCardList().size());

        // The row is removed before the presenter call. A restore also posts a revert event with
        // the card and its old position through the module's own EventManager, whereas a delete
        // posts nothing.
        if (isDelete)
            presenter.deleteCard(card);
        else {
            presenter.restoreCard(card);
            com.eltetor.module_card.module_card.eventbus.EventManager.postRevertEvent(card, position);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters after super.onDestroy so that no further event reaches this instance.
        super.onDestroy();
        EventManager.unregister(mContext);
    }
}
