/*
 * Shows the main card list and keeps it in step with the rest of the app through event-bus
 * messages. initData has Dagger inject the presenter, then loads page 0 and starts the update and
 * notice checks; the presenter hands back results through the MainContract.View methods such as
 * showData, showLatestVersion and showNotice. cardList is given to CollectListAdapter, and
 * handlers that change it follow up with a notify call on the adapter. Several handlers reset
 * paging by setting mCurrentPage to 0, reloading with refresh true, scrolling to the top and
 * resetting the scroll listener. Event subscription spans onCreate to onDestroy, while mIsVisible
 * follows onStart and onStop.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.fragment;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltetor.component_base.base.BaseFragment;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.eventbus.EventManager;
import com.eltetor.component_base.eventbus.event.LoginEvent;
import com.eltetor.component_base.eventbus.event.LogoutEvent;
import com.eltetor.component_base.network.bean.AppNoticeBean;
import com.eltetor.component_base.network.bean.UpdateInfoBean;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ProUtils;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.widgets.RegisterTipDialog;
import com.eltetor.component_base.widgets.dialog.ConfirmDialog;
import com.eltetor.component_base.widgets.dialog.OnConfirmDialogClickListener;
import com.eltetor.component_base.widgets.dialog.tip.TipProDialog;
import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.component_base.widgets.recyclerview.EmptyView;
import com.eltetor.component_base.widgets.recyclerview.EndlessRecyclerViewScrollListener;
import com.eltetor.component_base.widgets.recyclerview.decoration.HorizontalDividerItemDecoration;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.bean.QuadrantBean;
import com.eltetor.module_card.module_card.eventbus.event.AddTextMenuEvent;
import com.eltetor.module_card.module_card.eventbus.event.BackupEvent;
import com.eltetor.module_card.module_card.eventbus.event.CardCollectEvent;
import com.eltetor.module_card.module_card.eventbus.event.DeleteEvent;
import com.eltetor.module_card.module_card.eventbus.event.FilterQuadrantEvent;
import com.eltetor.module_card.module_card.eventbus.event.RevertEvent;
import com.eltetor.module_card.module_card.eventbus.event.SaveCardEvent;
import com.eltetor.module_card.module_card.eventbus.event.UpdateLabelEvent;
import com.eltetor.module_card.module_card.eventbus.event.UpdateMainListEvent;
import com.eltetor.module_card.module_card.functions.main.di.DaggerMainComponent;
import com.eltetor.module_card.module_card.functions.main.di.MainModules;
import com.eltetor.module_card.module_card.functions.main.mvp.contract.MainContract;
import com.eltetor.module_card.module_card.functions.main.mvp.presenter.MainPresenter;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.adapter.CollectListAdapter;
import com.eltetor.module_card.module_card.functions.pro.ProActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment implements MainContract.View {

    /**
     * Filled in by MainFragment_MembersInjector when initData builds the component, and null
     * before that, which is why onLoadMore checks it.
     */
    @Inject
    MainPresenter mainPresenter;

    @BindView(R2.id.root_layout)
    FrameLayout mRootLayout;
    @BindView(R2.id.card_list_rv)
    EmptyRecyclerView cardListRv;
    @BindView(R2.id.empty_view)
    EmptyView mEmptyView;

    private CollectListAdapter collectListAdapter;
    /**
     * Handed to CollectListAdapter in initView; this fragment changes the list directly and then
     * notifies the adapter so the rows match.
     */
    private List<Card> cardList = new ArrayList<>();
    /**
     * True between onStart and onStop; onDeleteEvent ignores events while it is false.
     */
    private boolean mIsVisible;

    /**
     * Passed both to the RecyclerView and to mScrollListener's constructor, so the two share one
     * layout manager.
     */
    private LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
    /**
     * Page index sent to the presenter; 0 goes with a refresh load, and each onLoadMore raises it
     * by one for an appending load.
     */
    private int mCurrentPage = 0;
    /**
     * Kept in a field so the cancel callback can reach the dialog and dismiss it.
     */
    private ConfirmDialog mMoveToTrashConfirmDialog;
    /**
     * Set by showRegisterTips and read in onResume; nothing in this class sets it back to false.
     */
    private boolean mShowRegisterTip = false;

    /**
     * The page number the listener passes in is not used. Paging runs on mCurrentPage alone, which
     * the reload handlers set back to 0.
     */
    private EndlessRecyclerViewScrollListener mScrollListener
            = new EndlessRecyclerViewScrollListener(mLinearLayoutManager) {
        @Override
        public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
            // Skips loading when the list view is unbound or injection has not run yet. For
            // example, two calls move mCurrentPage from 0 to 1 to 2, and pages 1 and 2 are
            // requested with isRefresh false, so showData appends them.
            if ((cardListRv != null) && mainPresenter != null) {
                mCurrentPage++;
                mainPresenter.loadData(mCurrentPage, false);
            }
        }
    };

    public static MainFragment newInstance() {
        return new MainFragment();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, longer than the started state, so
        // handlers can run while the fragment is stopped.
        EventManager.register(this);
    }

    @Override
    protected int $layout() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initData() {
        // Injection has to run before the presenter calls below, because mainPresenter is null
        // until inject returns. MainModules is built with this fragment.
        DaggerMainComponent.builder()
                .mainModules(new MainModules(this))
                .build()
                .inject(this);
        // First page with refresh true, so showData replaces the whole list.
        mainPresenter.loadData(mCurrentPage, true);
        mainPresenter.checkUpdate(72);
        mainPresenter.checkNotice();
    }

    @Override
    protected void initView(View view) {
        // Creates the adapter over cardList, which is still empty at this point.
        collectListAdapter = new CollectListAdapter(mContext, cardList);
        cardListRv.setLayoutManager(mLinearLayoutManager);
        // The gap between cards is the card_list_margin dimension, drawn in the base background
        // color.
        cardListRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .size((int) getResources().getDimension(R.dimen.card_list_margin))
                .color(mContext.getResources().getColor(com.eltetor.component_base.R.color.bg_color))
                .build());
        cardListRv.addOnScrollListener(mScrollListener);
        cardListRv.setAdapter(collectListAdapter);
        // Hands mEmptyView to the list for the no-card state.
        cardListRv.setEmptyView(mEmptyView);

        // The action filters on an empty string, which clears any quadrant filter and brings back
        // all cards when a filter left none showing.
        mEmptyView.setAction(getString(R.string.return_all),
                view1 -> collectListAdapter.getFilter().filter(""));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows the tip only after the presenter called showRegisterTips and while the
        // tips_view_backup_to_cloud preference is false. Because the flag is never cleared, this
        // repeats on each resume until that preference turns true.
        if (mShowRegisterTip && !PreferencesUtils.getBoolean("tips_view_backup_to_cloud")) {
            // The dialog is posted on the list view with an 800 ms delay instead of being shown
            // right away.
            cardListRv.postDelayed(() -> {
                RegisterTipDialog dialog = RegisterTipDialog.newInstance();
                dialog.show(getChildFragmentManager(), dialog.getClass().getSimpleName());
            }, 800);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsVisible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsVisible = false;
    }

    /**
     * Adds the status bar height to the view's top margin. The view must have ConstraintLayout
     * params or the cast throws, and every call adds the height again.
     */
    private void setViewPosition(View view) {
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin += ScreenUtil.getStatusBarHeight(mContext);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void saveCardSuccess(boolean isUpdated) {

    }

    @Override
    public void uploadSuccess() {

    }

    @Override
    public void syncStart() {

    }

    @Override
    public Context getMainContext() {
        return mContext;
    }

    /**
     * A refresh replaces the list and a later page appends to it. A null or empty page leaves the
     * list as it is when appending, and on a refresh it empties the list and hides the empty
     * view's action button. The mood display is updated even when nothing arrived.
     */
    @Override
    public void showData(List<Card> cards, boolean isRefresh) {
        // Example: with 10 cards shown, a second page of 10 and isRefresh false gives 20, while a
        // refresh with 10 gives 10.
        if ((cards != null) && (cards.size() > 0)) {
            if (isRefresh) {
                cardList.clear();
                cardList.addAll(cards);
                collectListAdapter.notifyDataSetChanged();
            } else {
                cardList.addAll(cards);
                collectListAdapter.notifyDataSetChanged();
            }
        } else if (isRefresh) {
            cardList.clear();
            collectListAdapter.notifyDataSetChanged();
            mEmptyView.hideActionButton();
        }

        // Only a MainActivity host gets its mood display updated.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showTodayMood();
        }
    }

    /**
     * Replaces the list as a refresh does. Unlike showData, a null or empty list leaves the
     * current cards in place instead of clearing them.
     */
    @Override
    public void fetchData(List<Card> list) {
        if ((list != null) && (list.size() > 0)) {
            cardList.clear();
            cardList.addAll(list);
            collectListAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveCardEvent(SaveCardEvent event) {
        // Clears any quadrant filter first so the full list shows before the card is saved.
        collectListAdapter.getFilter().filter("");
        Card card = event.getCard();
        event.getCardPosition();
        mainPresenter.saveCard(card, event.isUpdated());
        // An updated card only triggers a redraw. A new card resets paging and reloads page 0 from
        // the top.
        if (event.isUpdated()) {
            collectListAdapter.notifyDataSetChanged();
        } else {
            mCurrentPage = 0;
            mainPresenter.loadData(mCurrentPage, true);
            cardListRv.scrollToPosition(0);
            mScrollListener.resetState();
        }

        // Cards of type 14 also refresh MainActivity's mood display, as the delete and revert
        // handlers do.
        if (card.getType() == 14) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).showTodayMood();
            }
        }

        // The Pro tip check runs 200 ms later on the list view's queue, not directly inside this
        // handler.
        cardListRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                showTipPro();
            }
        }, 200);
    }

    /**
     * Shows the Pro tip when the list holds at least 5 cards, the tip_pro_show flag is false and
     * Pro is not unlocked. For example, 4 cards show nothing and 5 show the dialog. This method
     * never sets the flag itself.
     */
    private void showTipPro() {
        boolean isShowTipPro = PreferencesUtils.getBoolean("tip_pro_show", false);
        boolean isPro = ProUtils.unlockPro();
        if (!isShowTipPro && !isPro && cardList.size() >= 5) {
            TipProDialog dialog = TipProDialog.newInstance();
            dialog.show(getChildFragmentManager(), dialog.getClass().getSimpleName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).closeDrawer();
        }
        showDialog(2);
        mainPresenter.downloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        mEmptyView.hideActionButton();
        cardList.clear();
        collectListAdapter.notifyDataSetChanged();
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).closeDrawer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(DeleteEvent event) {
        // Acts only when the fragment is both the user-visible page and started, so a hidden or
        // stopped instance ignores the delete.
        if ((!getUserVisibleHint()) || (!mIsVisible)) {
            return;
        }

        // Asks for confirmation only for non-internal cards whose event requests it. Internal
        // cards and no-confirm events go straight to the trash.
        if (event.isNeedConfirm() && !event.getCard().getIsInternal()) {
            mMoveToTrashConfirmDialog = ConfirmDialog.newInstance(
                    getString(R.string.delete_card),
                    getString(R.string.card_delete_content)
            );
            mMoveToTrashConfirmDialog.show(getChildFragmentManager(),
                    mMoveToTrashConfirmDialog.getClass().getSimpleName());
            // On confirm, the card is removed through the adapter by object, while the event's
            // position drives the notify calls.
            mMoveToTrashConfirmDialog.setOnConfirmDialogClickListener(new OnConfirmDialogClickListener() {
                @Override
                public void onConfirm(View view) {
                    Card card = event.getCard();
                    int position = event.getPosition();
                    collectListAdapter.removeData(card);
                    collectListAdapter.notifyItemRemoved(position);
                    // Rebinds rows from the removed position onward so their positions stay
                    // correct; cardList.size() is read after the removal.
                    collectListAdapter.notifyItemRangeChanged(position, cardList.size());
                    mainPresenter.moveToTrash(card);
                }

                @Override
                public void OnCancel(View view) {
                    mMoveToTrashConfirmDialog.dismiss();
                }
            });
        } else {
            Card card = event.getCard();
            int position = event.getPosition();
            // A position of 0 or more removes that row locally. A negative position reloads the
            // list from page 0 after trashing instead.
            if (position >= 0) {
                // Removes by index, so the position must match cardList; for example, position 3
                // drops the fourth card.
                cardList.remove(position);
                collectListAdapter.notifyItemRemoved(position);
                collectListAdapter.notifyItemRangeChanged(position, cardList.size());
                mainPresenter.moveToTrash(card);
            } else {
                mainPresenter.moveToTrash(card);
                mCurrentPage = 0;
                mainPresenter.loadData(mCurrentPage, true);
                cardListRv.scrollToPosition(0);
                mScrollListener.resetState();
            }

            if (card.getType() == 14) {
                AppCompatActivity activity = (AppCompatActivity) getActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).showTodayMood();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRevertEvent(RevertEvent event) {
        Card card = event.getCard();
        cardList.add(0, card);
        collectListAdapter.notifyDataSetChanged();
        cardListRv.smoothScrollToPosition(0);
        card.setCardStatus(0);
        card.setUpdateTime(System.currentTimeMillis());
        card.setTrashTime(0L);
        card.setDeleteTime(0L);
        card.setIsModify(1);
        mainPresenter.saveCard(card, true);

        if (card.getType() == 14) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).showTodayMood();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterQuadrantEvent(FilterQuadrantEvent event) {
        QuadrantBean quadrantType = event.getQuadrantType();
        if (quadrantType.getLevel() == 0) {
            collectListAdapter.getFilter().filter("");
        } else {
            collectListAdapter.getFilter().filter(getString(quadrantType.getNameId()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateLabelEvent(UpdateLabelEvent updateLabelEvent) {
        collectListAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMainListEvent(UpdateMainListEvent event) {
        if (collectListAdapter == null) {
            return;
        }

        if (event.getCard() != null && event.isDelete()) {
            collectListAdapter.removeData(event.getCard());
            collectListAdapter.notifyDataSetChanged();
        } else if (event.isCollect()) {
            mCurrentPage = 0;
            mainPresenter.loadData(mCurrentPage, true);
            cardListRv.scrollToPosition(0);
            mScrollListener.resetState();
        } else {
            collectListAdapter.notifyDataSetChanged();
        }

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showTodayMood();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackupEvent(BackupEvent event) {
        mCurrentPage = 0;
        mainPresenter.loadData(mCurrentPage, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardCollectEvent(CardCollectEvent event) {
        collectListAdapter.getFilter().filter("");
        Card card = event.getCard();
        event.getCardPosition();
        mainPresenter.saveCard(card, event.isUpdated());
        mCurrentPage = 0;
        mainPresenter.loadData(mCurrentPage, true);
        cardListRv.scrollToPosition(0);
        mScrollListener.resetState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddTextMenuEvent(AddTextMenuEvent event) {
        collectListAdapter.getFilter().filter("");
        mCurrentPage = 0;
        mainPresenter.loadData(mCurrentPage, true);
        cardListRv.scrollToPosition(0);
        mScrollListener.resetState();
    }

    @Override
    public void showDialog(int type) {
        if (type == 3) {
            showLoadingDialog(3);
        } else if (type == 2) {
            showLoadingDialog(2);
        } else if (type == 4) {
            showLoadingDialog(4);
        } else if (type == 1) {
            showLoadingDialog(1);
        } else if (type == 6) {
            showLoadingDialog(6);
        }
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
    }

    @Override
    public void showRegisterTips() {
        mShowRegisterTip = true;
    }

    @Override
    public void showLatestVersion(UpdateInfoBean updateInfoBean) {
        if (updateInfoBean == null) {
            return;
        }

        // For example, version code 5 gives the key check_update_version_5; once it is set, later
        // calls for version 5 return here.
        String SP_KEY = "check_update_version_" + updateInfoBean.getVerCode();
        if (PreferencesUtils.getBoolean(SP_KEY, false)) {
            return;
        }

        // The platform allows creating a channel with an existing ID again. Doing it here makes
        // sure getNotificationChannel below finds the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("new_version",
                    mContext.getString(R.string.new_version),
                    NotificationManager.IMPORTANCE_HIGH);
        }

        NotificationManager notificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    notificationManager.getNotificationChannel("new_version");
            int importance = notificationChannel.getImportance();
            if (importance == NotificationManager.IMPORTANCE_NONE) {
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, notificationChannel.getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                Toast.makeText(mContext, "请手动将通知打开", Toast.LENGTH_SHORT).show();
            }
        }

        // One more than the stored count. It serves as both the notification ID and the
        // PendingIntent request code, so each notification gets its own ID and intent. For
        // example, a stored 7 gives 8, which is then saved back.
        int notiCount = PreferencesUtils.getInt("noti_count") + 1;
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(mContext, "new_version");
        // Both a tap on the notification and its update action open the download URL through
        // ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(updateInfoBean.getDownUrl()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext,
                notiCount, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String title = mContext.getString(R.string.new_version)
                + updateInfoBean.getVerName();
        builder.setContentText(updateInfoBean.getInfo())
                .setContentTitle(title)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_app_icon)
                .setAutoCancel(true)
                .setNumber(1)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .addAction(R.drawable.ic_update,
                        mContext.getString(R.string.update), pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(updateInfoBean.getInfo()));
        notificationManager.notify(notiCount, builder.build());
        PreferencesUtils.setInt("noti_count", notiCount);
        // The version is marked as shown only after the notification has been posted.
        PreferencesUtils.setBoolean(SP_KEY, true);
    }

    @Override
    public void showNotice(AppNoticeBean noticeBean) {
        if (!PreferencesUtils.getBoolean("3.8.1", false)) {
            return;
        }
        if (ProUtils.unlockPro()) {
            return;
        }

        String SP_KEY = "check_app_notice_" + noticeBean.getId();
        if (PreferencesUtils.getBoolean(SP_KEY, false)) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("app_notice",
                    mContext.getString(R.string.activity),
                    NotificationManager.IMPORTANCE_HIGH);
        }

        NotificationManager notificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    notificationManager.getNotificationChannel("app_notice");
            int importance = notificationChannel.getImportance();
            if (importance == NotificationManager.IMPORTANCE_NONE) {
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, notificationChannel.getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                Toast.makeText(mContext, "请手动将通知打开", Toast.LENGTH_SHORT).show();
            }
        }

        int notiCount = PreferencesUtils.getInt("noti_count") + 1;
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(mContext, "app_notice");
        Intent intent = new Intent(mContext, ProActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext,
                notiCount, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String title = noticeBean.getTitle();
        builder.setContentText(noticeBean.getContent())
                .setContentTitle(title)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_app_icon)
                .setAutoCancel(true)
                .setNumber(1)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .addAction(R.drawable.ic_update,
                        mContext.getString(R.string.check), pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(noticeBean.getContent()));
        notificationManager.notify(notiCount, builder.build());
        PreferencesUtils.setInt("noti_count", notiCount);
        PreferencesUtils.setBoolean(SP_KEY, true);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName,
                                           int importance) {
        NotificationChannel notificationChannel =
                new NotificationChannel(channelId, channelName, importance);
        notificationChannel.setShowBadge(true);
        NotificationManager manager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(notificationChannel);
    }

    /**
     * Does nothing while the list view is not bound.
     */
    public void scrollToTop() {
        if (cardListRv != null) {
            cardListRv.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each destroy sets show_backup_to_cloud_imageview to true before the fragment leaves the
        // event bus.
        PreferencesUtils.setBoolean("show_backup_to_cloud_imageview", true);
        EventManager.unregister(this);
    }

    /**
     * Redraws the list without reloading it. Does nothing before initView has created the adapter.
     */
    public void refresh() {
        if (collectListAdapter != null) {
            collectListAdapter.notifyDataSetChanged();
        }
    }
}
