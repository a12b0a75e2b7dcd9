/*
 * Shows a paged list of cards from FocusPresenter under a collapsing header that holds a greeting,
 * a cover image, a search button and a pomodoro-clock label. The presenter sends pages back
 * through showData, which adds them to cardList, the list handed to CollectListAdapter; the
 * endless scroll listener asks for the next page, and mCurrentPage counts pages. The EventBus
 * handlers, registered in onCreate and removed in onDestroy, either reload from page 0 (scrolling
 * to the top and resetting the scroll listener) or just redraw the adapter. The greeting text and
 * cover URL are read from and saved to preference keys.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.component_base.base.BaseFragment;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.Custom;
import com.eltetor.component_base.eventbus.EventManager;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.DateUtil;
import com.eltetor.component_base.utils.ImageLoader;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ProUtils;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.ConfirmDialog;
import com.eltetor.component_base.widgets.dialog.InputDialog;
import com.eltetor.component_base.widgets.dialog.OnConfirmDialogClickListener;
import com.eltetor.component_base.widgets.dialog.OnInputDialogClickListener;
import com.eltetor.component_base.widgets.dialog.tip.TipFocusDialog;
import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.component_base.widgets.recyclerview.EmptyView;
import com.eltetor.component_base.widgets.recyclerview.EndlessRecyclerViewScrollListener;
import com.eltetor.component_base.widgets.recyclerview.decoration.HorizontalDividerItemDecoration;
import com.eltetor.module_card.module_card.eventbus.event.BackupEvent;
import com.eltetor.module_card.module_card.eventbus.event.CardCollectEvent;
import com.eltetor.module_card.module_card.eventbus.event.DeleteEvent;
import com.eltetor.module_card.module_card.eventbus.event.RevertEvent;
import com.eltetor.module_card.module_card.eventbus.event.UpdateFocusEvent;
import com.eltetor.module_card.module_card.eventbus.event.UpdateFocusGreetingsEvent;
import com.eltetor.module_card.module_card.eventbus.event.UpdateLabelEvent;
import com.eltetor.module_card.module_card.eventbus.event.UpdateListEvent;
import com.eltetor.module_card.module_card.eventbus.event.UpdateMainListEvent;
import com.eltetor.module_card.module_card.eventbus.event.UpdatePomodoroEvent;
import com.eltetor.module_card.module_card.functions.custom.dialog.UseCustomDialog;
import com.eltetor.module_card.module_card.functions.main.mvp.contract.FocusContract;
import com.eltetor.module_card.module_card.functions.main.mvp.presenter.FocusPresenter;
import com.eltetor.module_card.module_card.functions.main.mvp.view.adapter.CollectListAdapter;
import com.eltetor.module_card.module_card.functions.main.mvp.view.dialog.FocusingDialog;
import com.eltetor.module_card.module_card.functions.main.mvp.view.dialog.PomodoroDialog;
import com.eltetor.module_card.module_card.functions.pro.ProActivity;
import com.eltetor.module_card.module_card.functions.search.view.SearchActivity;
import com.eltetor.module_card.module_card.helper.AppBarStateChangeListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FocusFragment extends BaseFragment implements FocusContract.View {
    @BindView(R2.id.iv_image)
    ImageView mIvImage;

    @BindView(R2.id.tv_greetings)
    TextView mTvGreetings;

    @BindView(R2.id.iv_search)
    ImageView mIvSearch;

    @BindView(R2.id.tv_pomodoro_clock)
    TextView mTvPomodoroClock;

    @BindView(R2.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    @BindView(R2.id.card_list_rv)
    EmptyRecyclerView cardListRv;

    @BindView(R2.id.empty_view)
    EmptyView mEmptyView;

    /**
     * Handed to the adapter in initView; showData and the internal-card path of deleteCard change
     * this list in place and then notify the adapter.
     */
    private List<Card> cardList = new ArrayList<>();
    private CollectListAdapter collectListAdapter;
    private LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
    /**
     * Page index sent to the presenter. Each full reload sets it back to 0 and passes true as the
     * refresh flag, so showData replaces the list instead of adding to it.
     */
    private int mCurrentPage = 0;
    private boolean mShowRegisterTip = false;
    private FocusPresenter mPresenter;
    /**
     * Kept as a field so moveToTrashSuccess can dismiss the dialog once the presenter reports the
     * move.
     */
    private ConfirmDialog mMoveToTrashConfirmDialog;
    /**
     * Built with mLinearLayoutManager, which the list also uses in initView; the listener reads
     * that manager to decide when to load more.
     */
    private EndlessRecyclerViewScrollListener mScrollListener = new EndlessRecyclerViewScrollListener(mLinearLayoutManager) {
        @Override
        public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
            // Returns early if views are not bound or initData has not yet created the presenter.
            if (cardListRv == null || mPresenter == null) {
                return;
            }
            // Example: after page 0 loads, the first load-more raises the counter to 1 and
            // requests page 1 with refresh false, so the rows are added after the current ones.
            mCurrentPage++;
            mPresenter.getData(mCurrentPage, false);
        }
    };

    public static FocusFragment newInstance() {
        return new FocusFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before the views exist, so most handlers below check a bound
        // view for null before using it.
        EventManager.register(this);
    }

    @Override
    protected void initData() {
        setGreetings();
        mTvGreetings.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Editing the greeting needs pro; otherwise the pro screen opens with a toast and
                // no dialog is shown.
                if (!ProUtils.unlockPro()) {
                    ProActivity.actionStart(mContext);
                    ToastUtil.showShortToast(mContext, getString(R.string.need_unlock_to_use));
                    return;
                }

                String greetings = PreferencesUtils.getString("focus_greetings");
                // With no saved greeting the dialog gets the hint text; otherwise it gets the
                // current greeting. The last argument sets the input limit of 30.
                final InputDialog inputDialog = InputDialog.newInstance("自定义问候语", TextUtils.isEmpty(greetings) ? "字数建议不要超过30个字" : greetings, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, 30);
                inputDialog.setOnInputDialogClickListener(new OnInputDialogClickListener() {
                    @Override
                    public void onConfirm(View view, String inputStr) {
                        inputDialog.dismiss();
                        // Saves the input and redraws. setGreetings treats an empty saved value as
                        // unset and goes back to the weekday and date.
                        PreferencesUtils.setString("focus_greetings", inputStr);
                        setGreetings();
                    }

                    @Override
                    public void OnCancel(View view) {
                        inputDialog.dismiss();
                    }
                });
                inputDialog.show(getChildFragmentManager(), inputDialog.getClass().getSimpleName());
            }
        });
        // The presenter must exist before the first getData call and before any event handler or
        // scroll callback uses it. Page 0 is requested as a refresh.
        mPresenter = new FocusPresenter(this);
        mPresenter.getData(mCurrentPage, true);
        loadCover();
        // Waits 500 ms, then shows the focus tip dialog while the show_tip_focus flag is false;
        // nothing in this class sets that flag.
        cardListRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!PreferencesUtils.getBoolean("show_tip_focus", false)) {
                    TipFocusDialog tipFocusDialog = TipFocusDialog.newInstance();
                    tipFocusDialog.show(getChildFragmentManager(), tipFocusDialog.getClass().getSimpleName());
                }
            }
        }, 500);
    }

    /**
     * Shows the saved custom greeting if there is one, otherwise the weekday on one line and
     * today's date on the next.
     */
    private void setGreetings() {
        String greetings = PreferencesUtils.getString("focus_greetings");
        if (TextUtils.isEmpty(greetings)) {
            String time = TimeUtil.getTime(System.currentTimeMillis(), TimeUtil.DAY_WITH_CHINESE);
            String dayOfWeek = DateUtil.getDayOfWeek(System.currentTimeMillis());
            mTvGreetings.setText(dayOfWeek + "\n" + time);
        } else {
            mTvGreetings.setText(greetings);
        }
    }

    /**
     * Loads the cover URL saved by onTopImageClick, or a fixed default image when none is saved.
     */
    private void loadCover() {
        String url = PreferencesUtils.getString("focus_cover");
        if (TextUtils.isEmpty(url)) {
            ImageLoader.loadImage("http://file.cover.example/focus-cover-unsplash.jpg", mIvImage);
        } else {
            ImageLoader.loadImage(url, mIvImage);
        }
    }

    @Override
    protected void initView(View view) {
        collectListAdapter = new CollectListAdapter(mContext, cardList);
        collectListAdapter.setOnMenuActionClickListener(new CollectListAdapter.OnMenuActionClickListener() {
            @Override
            public void onDelete(Card card, int position) {
                deleteCard(card, position);
            }
        });
        cardListRv.setLayoutManager(mLinearLayoutManager);
        // Puts a gap the size of card_list_margin between rows, drawn in bg_color.
        cardListRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .size((int) getResources().getDimension(R.dimen.card_list_margin))
                .color(mContext.getResources().getColor(com.eltetor.component_base.R.color.bg_color)).build());
        cardListRv.addOnScrollListener(mScrollListener);
        cardListRv.setAdapter(collectListAdapter);
        // EmptyRecyclerView shows mEmptyView in place of the list when there is nothing to show.
        cardListRv.setEmptyView(mEmptyView);

        // The cast expects iv_search to sit in a CollapsingToolbarLayout. The top margin is the
        // status bar height plus 10dp so the icon stays below the status bar.
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) mIvSearch.getLayoutParams();
        layoutParams.topMargin = ScreenUtil.getStatusBarHeight(mContext) + ScreenUtil.dip2px(mContext, 10f);
        mIvSearch.setLayoutParams(layoutParams);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the fully expanded and fully collapsed states change visibility; states in
                // between keep what was last set.
                if (state == State.EXPANDED) {
                    mTvGreetings.setVisibility(View.VISIBLE);
                    mIvSearch.setVisibility(View.VISIBLE);
                    mTvPomodoroClock.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    mTvGreetings.setVisibility(View.GONE);
                    mIvSearch.setVisibility(View.GONE);
                    mTvPomodoroClock.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int $layout() {
        return R.layout.fragment_focus;
    }

    @OnClick(R2.id.iv_search)
    public void onSearchClick() {
        SearchActivity.actionStart(mContext);
    }

    @OnClick(R2.id.tv_pomodoro_clock)
    public void onPomodoroClick() {
        // The label text is the state. If it matches pomodoro_clock, no session is running and the
        // setup dialog opens; any other text (set by onUpdatePomodoroEvent) opens the focusing
        // dialog.
        String status = mTvPomodoroClock.getText().toString();
        if (status.equals(getString(R.string.pomodoro_clock))) {
            PomodoroDialog dialog = PomodoroDialog.newInstance();
            dialog.show(getChildFragmentManager(), dialog.getClass().getSimpleName());
        } else {
            FocusingDialog dialog = FocusingDialog.newInstance();
            dialog.show(getChildFragmentManager(), dialog.getClass().getSimpleName());
        }

    }

    @OnClick(R2.id.iv_image)
    public void onTopImageClick() {
        final UseCustomDialog dialog = UseCustomDialog.newInstance();
        dialog.show(getChildFragmentManager(), dialog.getClass().getSimpleName());
        dialog.setOnClickListener(new UseCustomDialog.OnClickListener() {
            @Override
            public void onClick(View view, Custom custom) {
                // Saving the URL makes loadCover use this image the next time the fragment is
                // created.
                PreferencesUtils.setString("focus_cover", custom.getUrl());
                ImageLoader.loadImage(custom.getUrl(), mIvImage);
            }
        });
    }

    /**
     * Cards that are not internal need confirmation before they are moved to the trash. Internal
     * cards are removed at once. Either way a DeleteEvent with origin 2 is posted.
     */
    public void deleteCard(final Card card, final int position) {
        if (!card.getIsInternal()) {
            String title;
            String content;
            // Cards of type 14 get the delete_mood title and text in the dialog and the deleted
            // toast, instead of the card wording.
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
                public void onConfirm(View view) {
                    // The range-changed call after the removal makes later rows rebind with their
                    // new positions. The confirm dialog is closed by moveToTrashSuccess, not here.
                    collectListAdapter.removeData(card);
                    collectListAdapter.notifyItemRemoved(position);
                    collectListAdapter.notifyItemRangeChanged(position, cardList.size());
                    mPresenter.moveToTrash(card);
                    if (card.getType() == 14) {
                        ToastUtil.showShortToast(mContext, R.string.deleted);
                    } else {
                        ToastUtil.showShortToast(mContext, R.string.card_input_trash);
                    }
                    // The origin argument is 2, and onDeleteEvent in this class only acts on
                    // origins 1 and 5, so this fragment does not react to its own post.
                    com.eltetor.module_card.module_card.eventbus.EventManager.postDeleteEvent(card, position, 2);
                }

                @Override
                public void OnCancel(View view) {
                    mMoveToTrashConfirmDialog.dismiss();
                }
            });
        } else {
            // A negative position means the row index is unknown. The list is then reloaded from
            // page 0 instead of removing one row.
            if (position >= 0) {
                cardList.remove(position);
                collectListAdapter.notifyItemRemoved(position);
                collectListAdapter.notifyItemRangeChanged(position, cardList.size());
                mPresenter.moveToTrash(card);
            } else {
                mPresenter.moveToTrash(card);
                mCurrentPage = 0;
                mPresenter.getData(mCurrentPage, true);
                cardListRv.scrollToPosition(0);
                mScrollListener.resetState();
            }
            com.eltetor.module_card.module_card.eventbus.EventManager.postDeleteEvent(card, position, 2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(DeleteEvent event) {
        if (cardListRv == null) {
            return;
        }
        // Only origins 1 and 5 are handled: the card is moved to the trash and the list is
        // reloaded from the top.
        if (event.isFrom() == 1 || event.isFrom() == 5) {
            mPresenter.moveToTrash(event.getCard());
            mCurrentPage = 0;
            mPresenter.getData(mCurrentPage, true);
            cardListRv.scrollToPosition(0);
            mScrollListener.resetState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFocusGreetingsEvent(UpdateFocusGreetingsEvent event) {
        if (mTvGreetings == null) {
            return;
        }
        setGreetings();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRevertEvent(RevertEvent event) {
        if (cardListRv == null) {
            return;
        }
        mCurrentPage = 0;
        mPresenter.getData(mCurrentPage, true);
        cardListRv.scrollToPosition(0);
        mScrollListener.resetState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateLabelEvent(UpdateLabelEvent event) {
        // Label changes only need the visible rows redrawn, so no reload is done.
        collectListAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFocusEvent(UpdateFocusEvent event) {
        collectListAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMainListEvent(UpdateMainListEvent event) {
        if (cardListRv == null) {
            return;
        }
        if (collectListAdapter == null) {
            return;
        }

        // A deleted card is removed from the adapter, a collect change reloads from page 0, and
        // any other update only redraws.
        if (event.getCard() != null && event.isDelete()) {
            collectListAdapter.removeData(event.getCard());
            collectListAdapter.notifyDataSetChanged();
        } else if (event.isCollect()) {
            mCurrentPage = 0;
            mPresenter.getData(mCurrentPage, true);
            cardListRv.scrollToPosition(0);
            mScrollListener.resetState();
        } else {
            collectListAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackupEvent(BackupEvent event) {
        if (cardListRv == null) {
            return;
        }
        // Reloads from page 0 but keeps the scroll position, unlike the other reload handlers.
        mCurrentPage = 0;
        mPresenter.getData(mCurrentPage, true);
        mScrollListener.resetState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardCollectEvent(CardCollectEvent event) {
        if (cardListRv == null) {
            return;
        }
        mCurrentPage = 0;
        mPresenter.getData(mCurrentPage, true);
        cardListRv.scrollToPosition(0);
        mScrollListener.resetState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePomodoroEvent(UpdatePomodoroEvent event) {
        if (mTvPomodoroClock == null) {
            return;
        }
        // Status 0 shows the focusing text and any other status shows the idle text.
        // onPomodoroClick picks its dialog from this text.
        if (event.getStatus() == 0) {
            mTvPomodoroClock.setText(getString(R.string.pomodoro_focusing));
        } else {
            mTvPomodoroClock.setText(getString(R.string.pomodoro_clock));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateListEvent(UpdateListEvent event) {
        if (cardListRv == null) {
            return;
        }
        if (!event.isEdit()) {
            mCurrentPage = 0;
            mPresenter.getData(mCurrentPage, true);
            cardListRv.scrollToPosition(0);
            mScrollListener.resetState();
        } else {
            collectListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets this preference flag every time the fragment is destroyed.
        PreferencesUtils.setBoolean("show_backup_to_cloud_imageview", true);
        EventManager.unregister(this);
    }

    @Override
    public void showData(final List<Card> cardList, final boolean isRefresh) {
        // The change is posted to the list's view queue, so it runs on the UI thread after the
        // current pass. Example: a refresh with 20 cards leaves 20 rows, and a following page of
        // 20 makes 40.
        cardListRv.post(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    FocusFragment.this.cardList.clear();
                }

                FocusFragment.this.cardList.addAll(cardList);
                collectListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void moveToTrashSuccess() {
        if (mMoveToTrashConfirmDialog != null) {
            mMoveToTrashConfirmDialog.dismiss();
        }
    }

    /**
     * Gives the presenter this fragment's context.
     */
    @Override
    public Context getFocusContext() {
        return mContext;
    }
}
