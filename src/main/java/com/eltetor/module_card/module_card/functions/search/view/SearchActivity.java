/*
 * A card search screen with two panels: a suggestion panel (history tags, a card-type grid, a
 * quadrant grid, label tags and a board strip) and a result list that replaces it. Each tap and
 * each non-blank text change builds a SearchBean with a type code (0 keyword, 1 card type, 2
 * quadrant, 3 label, 4 board) and passes it to SearchPresenter.search, which answers through
 * showCardList. initData asks the presenter for history, labels and boards, and the matching show
 * methods fill or hide each section. Event-bus subscribers keep mCardList in step with edits,
 * collects and deletes made elsewhere, and onBackPressed returns from results to suggestions
 * before it closes the screen.
 */
package com.eltetor.module_card.module_card.functions.search.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.Label;
import com.eltetor.component_base.dao.data.SearchHistory;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.eventbus.EventManager;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.ConfirmDialog;
import com.eltetor.component_base.widgets.dialog.OnConfirmDialogClickListener;
import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.component_base.widgets.recyclerview.EmptyView;
import com.eltetor.component_base.widgets.recyclerview.decoration.GridSpacingItemDecoration;
import com.eltetor.component_base.widgets.recyclerview.decoration.HorizontalDividerItemDecoration;
import com.eltetor.component_base.widgets.recyclerview.decoration.VerticalDividerItemDecoration;
import com.eltetor.module_card.module_card.bean.CategoryBean;
import com.eltetor.module_card.module_card.bean.QuadrantBean;
import com.eltetor.module_card.module_card.eventbus.event.CardCollectEvent;
import com.eltetor.module_card.module_card.eventbus.event.DeleteEvent;
import com.eltetor.module_card.module_card.eventbus.event.SaveCardEvent;
import com.eltetor.module_card.module_card.functions.main.mvp.view.adapter.CollectListAdapter;
import com.eltetor.module_card.module_card.functions.search.bean.SearchBean;
import com.eltetor.module_card.module_card.functions.search.mvp.SearchContract;
import com.eltetor.module_card.module_card.functions.search.mvp.SearchPresenter;
import com.eltetor.module_card.module_card.functions.search.view.adapter.HistoryTagAdapter;
import com.eltetor.module_card.module_card.functions.search.view.adapter.SearchBoardAdapter;
import com.eltetor.module_card.module_card.functions.search.view.adapter.SearchLabelAdapter;
import com.eltetor.module_card.module_card.functions.search.view.adapter.SearchQuadrantAdapter;
import com.eltetor.module_card.module_card.functions.search.view.adapter.SearchTypeAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SearchContract.View so the presenter can push history, labels, boards and results
 * back. It stays registered on the event bus from initView until onDestroy.
 */
public class SearchActivity extends BaseActivity implements SearchContract.View {

    @BindView(R2.id.et_search)
    EditText mEtSearch;
    @BindView(R2.id.ll_search_history)
    LinearLayout mLlSearchHistory;
    @BindView(R2.id.tag_flow_layout_search_history)
    TagFlowLayout mTagFlowLayoutSearchHistory;
    @BindView(R2.id.ll_type)
    LinearLayout mLlType;
    @BindView(R2.id.rv_type)
    RecyclerView mRvType;
    @BindView(R2.id.ll_quadrant)
    LinearLayout mLlQuadrant;
    @BindView(R2.id.rv_quadrant)
    RecyclerView mRvQuadrant;
    @BindView(R2.id.ll_label)
    LinearLayout mLlLabel;
    @BindView(R2.id.tag_flow_layout_label)
    TagFlowLayout mTagFlowLayoutLabel;
    @BindView(R2.id.nsl_advice)
    NestedScrollView mNslAdvice;
    @BindView(R2.id.fl_list)
    FrameLayout mFlList;
    @BindView(R2.id.rv_card_list)
    EmptyRecyclerView mRvList;
    @BindView(R2.id.ll_board)
    LinearLayout mLlBoard;
    @BindView(R2.id.rv_board)
    RecyclerView mRvBoard;
    @BindView(R2.id.empty_view)
    EmptyView mEmptyView;
    @BindView(R2.id.tv_clear_history)
    TextView mTvClearHistory;

    private SearchPresenter mPresenter;
    /**
     * Backing list shared with mCollectListAdapter. It is only changed in place (cleared,
     * refilled, set, removed), so the adapter keeps seeing the same reference.
     */
    private List<Card> mCardList = new ArrayList<>();
    private CollectListAdapter mCollectListAdapter;
    /**
     * Kept in a field so the confirm listener can dismiss the dialog it belongs to.
     */
    private ConfirmDialog mMoveToTrashConfirmDialog;
    private HistoryTagAdapter mHistoryTagAdapter;
    private SearchLabelAdapter mSearchLabelAdapter;
    private SearchBoardAdapter mSearchBoardAdapter;
    /**
     * Last search started from a keyword, a history tag, a card type or a quadrant;
     * onCardCollectEvent reruns it to refresh the results. Label and board searches leave it
     * unchanged.
     */
    private SearchBean mSearchBean;

    /**
     * Starts this screen with a plain Intent that carries no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Creates the presenter and requests the three suggestion sources; each reply arrives
        // through showAllHistory, showAllLabels or showAllBoards.
        mPresenter = new SearchPresenter(this);
        mPresenter.loadAllHistory();
        mPresenter.loadAllLabels();
        mPresenter.loadAllBoards();
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so the @Subscribe methods below receive
        // card events only while this screen exists.
        EventManager.register(this);
        SearchTypeAdapter searchTypeAdapter = new SearchTypeAdapter(mContext);
        // Four-column grid with 8 dp spacing, converted to pixels for the screen density.
        mRvType.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRvType.addItemDecoration(new GridSpacingItemDecoration(
                4, ScreenUtil.dip2px(mContext, 8), false));
        mRvType.setAdapter(searchTypeAdapter);
        searchTypeAdapter.setListener(new SearchTypeAdapter.OnCategoryClickListener() {
            @Override
            public void onClick(View view, int position, CategoryBean categoryBean) {
                SearchBean searchBean = new SearchBean();
                // Type 1 searches by card type. mSearchBean records the query so a later collect
                // event can run it again.
                searchBean.setType(1);
                searchBean.setCardType(categoryBean.getCardType());
                mSearchBean = searchBean;
                mPresenter.search(searchBean);
            }
        });

        SearchQuadrantAdapter searchQuadrantAdapter = new SearchQuadrantAdapter(mContext);
        mRvQuadrant.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRvQuadrant.addItemDecoration(new GridSpacingItemDecoration(
                4, ScreenUtil.dip2px(mContext, 8), false));
        mRvQuadrant.setAdapter(searchQuadrantAdapter);
        searchQuadrantAdapter.setOnQuadrantClickListener(new SearchQuadrantAdapter.OnQuadrantClickListener() {
            @Override
            public void onClick(View view, int position, QuadrantBean quadrantBean) {
                SearchBean searchBean = new SearchBean();
                // Type 2 searches by the quadrant's level.
                searchBean.setType(2);
                searchBean.setQuadrantType(quadrantBean.getLevel());
                mSearchBean = searchBean;
                mPresenter.search(searchBean);
            }
        });

        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        // A transparent divider, used only as a gap of card_list_margin between result cards.
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .size((int) getResources().getDimension(R.dimen.card_list_margin))
                .color(Color.TRANSPARENT).build());

        mCollectListAdapter = new CollectListAdapter(mContext, mCardList);
        mCollectListAdapter.setOnMenuActionClickListener(new CollectListAdapter.OnMenuActionClickListener() {
            @Override
            public void onDelete(Card card, int position) {
                // Deletion always goes through the confirm dialog in deleteCard; it is never
                // immediate.
                deleteCard(card, position);
            }
        });
        mRvList.setAdapter(mCollectListAdapter);
        // EmptyRecyclerView shows mEmptyView when a search returns no cards.
        mRvList.setEmptyView(mEmptyView);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every non-blank edit searches at once with the trimmed text, so "  foo "
                // searches "foo". An empty field, or one holding only spaces, hides the list,
                // shows the suggestions and reloads history.
                if (editable.toString().trim().length() > 0) {
                    SearchBean searchBean = new SearchBean();
                    searchBean.setType(0);
                    searchBean.setKeyWord(editable.toString().trim());
                    mSearchBean = searchBean;
                    mPresenter.search(searchBean);
                } else {
                    mFlList.setVisibility(View.GONE);
                    mNslAdvice.setVisibility(View.VISIBLE);
                    mPresenter.loadAllHistory();
                }
            }
        });
    }

    @Override
    public int $layout() {
        return R.layout.activity_search;
    }

    @OnClick(R2.id.iv_return)
    public void onReturnClick() {
        onBackPressed();
    }

    @OnClick(R2.id.tv_clear_history)
    public void onClearSearchHistory() {
        mPresenter.clearAllHistory();
    }

    /**
     * Reloads history after clearing, so showAllHistory gets the emptied list and hides the
     * section.
     */
    @Override
    public void clearAllSuccess() {
        ToastUtil.showShortToast(mContext, R.string.clear_history_success);
        mPresenter.loadAllHistory();
    }

    @Override
    public void showAllHistory(final List<SearchHistory> searchHistoryList) {
        // A null or empty list hides the whole history section. The adapter and tag listener are
        // rebuilt on every call, and the listener reads the same final list the adapter shows, so
        // a tag's position indexes the right entry.
        if (searchHistoryList != null && searchHistoryList.size() > 0) {
            mLlSearchHistory.setVisibility(View.VISIBLE);
            mHistoryTagAdapter = new HistoryTagAdapter(searchHistoryList);
            mTagFlowLayoutSearchHistory.setAdapter(mHistoryTagAdapter);
            mTagFlowLayoutSearchHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    SearchBean searchBean = new SearchBean();
                    // Tapping a history tag runs a keyword search (type 0) and leaves the text
                    // field unchanged.
                    searchBean.setType(0);
                    searchBean.setKeyWord(searchHistoryList.get(position).getName());
                    mSearchBean = searchBean;
                    mPresenter.search(searchBean);
                    return true;
                }
            });
        } else {
            mLlSearchHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAllLabels(final List<Label> labelList) {
        if (labelList != null && labelList.size() > 0) {
            mLlLabel.setVisibility(View.VISIBLE);
            mSearchLabelAdapter = new SearchLabelAdapter(labelList);
            mTagFlowLayoutLabel.setAdapter(mSearchLabelAdapter);
            mTagFlowLayoutLabel.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    SearchBean searchBean = new SearchBean();
                    // Type 3 searches by the tapped Label object itself.
                    searchBean.setType(3);
                    searchBean.setLabel(labelList.get(position));
                    mPresenter.search(searchBean);
                    return true;
                }
            });
        } else {
            mLlLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAllBoards(List<Board> boardList) {
        // Boards scroll horizontally with an 8 dp transparent gap between items; a null or empty
        // list hides the board section.
        if (boardList != null && boardList.size() > 0) {
            mLlBoard.setVisibility(View.VISIBLE);
            mSearchBoardAdapter = new SearchBoardAdapter(mContext, boardList);
            mRvBoard.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            mRvBoard.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                    .size(ScreenUtil.dip2px(mContext, 8)).color(Color.TRANSPARENT).build());
            mRvBoard.setAdapter(mSearchBoardAdapter);
            mSearchBoardAdapter.setOnItemClickListener(new SearchBoardAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, Board board, int position) {
                    SearchBean searchBean = new SearchBean();
                    // Type 4 searches by the tapped Board.
                    searchBean.setType(4);
                    searchBean.setBoard(board);
                    mPresenter.search(searchBean);
                }
            });
        } else {
            mLlBoard.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCardList(List<Card> cardList) {
        // Any result, even an empty one, swaps the suggestion panel for the list. mCardList is
        // refilled in place because the adapter was built with this list.
        mNslAdvice.setVisibility(View.GONE);
        mFlList.setVisibility(View.VISIBLE);
        mCardList.clear();
        mCardList.addAll(cardList);
        mCollectListAdapter.notifyDataSetChanged();
    }

    /**
     * Left empty because both callers of moveToTrash update mCardList themselves.
     */
    @Override
    public void moveToTrashSuccess() {
    }

    @Override
    public Context getSearchContext() {
        return mContext;
    }

    @Override
    public void onBackPressed() {
        // The first back press leaves the result list. Clearing the text also fires the blank
        // branch of afterTextChanged, which reloads history. Only a back press with the list
        // hidden closes the screen.
        if (mFlList.getVisibility() == View.VISIBLE) {
            mFlList.setVisibility(View.GONE);
            mNslAdvice.setVisibility(View.VISIBLE);
            mEtSearch.setText("");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Applies a card edit made on another screen. A position of -1 skips everything. Any other
     * value must be a valid index into mCardList, or set throws IndexOutOfBoundsException. The row
     * is replaced and refreshed, saved through the presenter, and then the main list is asked to
     * update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveCardEvent(SaveCardEvent saveCardEvent) {
        Card card = saveCardEvent.getCard();
        int cardPosition = saveCardEvent.getCardPosition();
        if (cardPosition != -1) {
            mCardList.set(cardPosition, card);
            mCollectListAdapter.notifyItemChanged(cardPosition);

            mPresenter.saveCard(card, saveCardEvent.isUpdated());
            // Fully qualified because the imported EventManager is the component_base one, which
            // only handles registration here.
            com.eltetor.module_card.module_card.eventbus.EventManager.postUpdateMainListEvent();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardCollectEvent(CardCollectEvent cardCollectEvent) {
        Card card = cardCollectEvent.getCard();
        cardCollectEvent.getCardPosition();
        // Writes the card directly through CardManager rather than the presenter. It then scrolls
        // to the top and reruns the last recorded search so the list reflects the change; with no
        // recorded search the list stays as it is.
        CardManager.newInstance().insert(new Card[]{card});
        mRvList.scrollToPosition(0);
        if (mSearchBean != null) {
            mPresenter.search(mSearchBean);
        }
        com.eltetor.module_card.module_card.eventbus.EventManager.postUpdateMainCollectEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(DeleteEvent deleteEvent) {
        // Only events whose isFrom is 4 or 5 are handled. The card is removed with
        // List.remove(Object), so nothing is removed if no equal card is in the list.
        if (deleteEvent.isFrom() == 4
                || deleteEvent.isFrom() == 5) {
            mPresenter.moveToTrash(deleteEvent.getCard());
            mCardList.remove(deleteEvent.getCard());
            mCollectListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks for confirmation before moving a card to trash. Type 14 uses the delete_mood title and
     * text, and every other type uses the card strings.
     */
    private void deleteCard(final Card card, final int position) {
        String title = "";
        String content = "";
        if (card.getType() == 14) {
            title = getString(R.string.delete_mood);
            content = getString(R.string.delete_mood_content);
        } else {
            title = getString(R.string.delete_card);
            content = getString(R.string.card_delete_content);
        }
        mMoveToTrashConfirmDialog = ConfirmDialog.newInstance(title, content);
        mMoveToTrashConfirmDialog.show(getSupportFragmentManager(),
                mMoveToTrashConfirmDialog.getClass().getSimpleName());
        mMoveToTrashConfirmDialog.setOnConfirmDialogClickListener(new OnConfirmDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                mMoveToTrashConfirmDialog.dismiss();
                // Removes by index, so position must still point at this card's row when confirm
                // is tapped. The presenter then moves the card to trash and the main list is
                // notified.
                mCardList.remove(position);
                mCollectListAdapter.notifyDataSetChanged();
                mPresenter.moveToTrash(card);
                com.eltetor.module_card.module_card.eventbus.EventManager.postUpdateMainListEvent(card, true);
            }

            @Override
            public void OnCancel(View view) {
                // Cancel only closes the dialog; the list and the stored card stay unchanged.
                mMoveToTrashConfirmDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy so no event reaches this screen once it is gone.
        EventManager.unregister(this);
    }
}
