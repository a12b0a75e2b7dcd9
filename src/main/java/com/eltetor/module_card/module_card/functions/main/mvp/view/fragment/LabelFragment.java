/*
 * Shows the user's labels in a list and lets the user open the cards of a label, or add, rename
 * and delete labels through dialogs. initData builds a LabelPresenter and asks it for labels. The
 * presenter answers through the LabelContract.View callbacks, which refill the one mLabelList that
 * the adapter was built over. Each add, rename or delete dialog is kept in a field so that the
 * matching success callback can dismiss it before labels are reloaded. The fragment is registered
 * on the default EventBus from onCreate to onDestroy, and login, logout and label-update events
 * reload or clear the list.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.component_base.base.BaseFragment;
import com.eltetor.component_base.dao.data.Label;
import com.eltetor.component_base.eventbus.event.LoginLabelEvent;
import com.eltetor.component_base.eventbus.event.LogoutLabelEvent;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.ConfirmDialog;
import com.eltetor.component_base.widgets.dialog.InputDialog;
import com.eltetor.component_base.widgets.dialog.OnConfirmDialogClickListener;
import com.eltetor.component_base.widgets.dialog.OnInputDialogClickListener;
import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.component_base.widgets.recyclerview.EmptyView;
import com.eltetor.component_base.widgets.recyclerview.decoration.HorizontalDividerItemDecoration;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.eventbus.event.UpdateLabelEvent;
import com.eltetor.module_card.module_card.functions.list.bean.ListBean;
import com.eltetor.module_card.module_card.functions.list.mvp.view.ListActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.contract.LabelContract;
import com.eltetor.module_card.module_card.functions.main.mvp.presenter.LabelPresenter;
import com.eltetor.module_card.module_card.functions.main.mvp.view.adapter.LabelAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LabelFragment extends BaseFragment implements LabelContract.View {

    @BindView(R2.id.rv_label)
    EmptyRecyclerView mRvLabel;
    @BindView(R2.id.empty_view)
    EmptyView mEmptyView;

    private LabelPresenter mPresenter;

    private LabelAdapter mLabelAdapter;
    /**
     * The adapter holds this same list object, so showLabels and onLogoutEvent change it in place
     * instead of replacing it; a new list assigned to this field would never reach the adapter.
     */
    private List<Label> mLabelList = new ArrayList<>();

    /**
     * Dialogs live in fields because the success callbacks dismiss them later. addLabelSuccess,
     * deleteLabelSuccess and updateLabelSuccess each read their field without a null check, so
     * each assumes its dialog was shown first.
     */
    private InputDialog mAddLabelDialog;
    private InputDialog mRenameLabelDialog;
    private ConfirmDialog mDeleteLabelDialog;

    public static LabelFragment newInstance() {
        return new LabelFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscribers below use mEmptyView, mPresenter and mLabelAdapter, which are only set
        // later, in initView and initData.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int $layout() {
        return R.layout.fragment_label;
    }

    @Override
    protected void initData() {
        // Every later call on mPresenter, including those in the event handlers, depends on
        // initData having run, because the presenter is created only here.
        mPresenter = new LabelPresenter(this);
        mPresenter.loadLabels();
    }

    @Override
    protected void initView(View root) {
        mLabelAdapter = new LabelAdapter(mContext, mLabelList);
        // A row tap opens ListActivity for that label; the edit action opens a popup menu with
        // delete and rename entries.
        mLabelAdapter.setOnClickListener(new LabelAdapter.OnClickListener() {
            @Override
            public void onClick(View v, int positon, Label labelData) {
                ListBean bean = new ListBean();
                // list cards by label
                bean.setType(1);
                bean.setLabelData(labelData);
                ListActivity.actionStart(mContext, bean);
            }

            @Override
            public void onEdit(final View v, int positon, final Label labelData) {
                PopupMenu popupMenu = new PopupMenu(mContext, v);
                popupMenu.getMenuInflater().inflate(R.menu.menu_label_edit, popupMenu.getMenu());
                popupMenu.show();

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Each menu choice creates a new dialog and stores it in its field,
                        // replacing any earlier one.
                        popupMenu.dismiss();
                        if (item.getItemId() == R.id.menu_delete_label) {
                            mDeleteLabelDialog = ConfirmDialog.newInstance(
                                    getString(R.string.delete_label),
                                    getString(R.string.label_delete_content));
                            mDeleteLabelDialog.show(getChildFragmentManager(), mDeleteLabelDialog.getClass().getSimpleName());
                            // The listener is attached right after show; the dialog object already
                            // exists, so it is in place before the user can press a button.
                            mDeleteLabelDialog.setOnConfirmDialogClickListener(new OnConfirmDialogClickListener() {
                                @Override
                                public void onConfirm(View v) {
                                    // Only asks the presenter to delete; dismissing the dialog is
                                    // left to deleteLabelSuccess.
                                    mPresenter.deleteLabel(labelData);
                                }

                                @Override
                                public void OnCancel(View v) {
                                    mDeleteLabelDialog.dismiss();
                                }
                            });
                        } else if (item.getItemId() == R.id.menu_edit_label) {
                            mRenameLabelDialog = InputDialog.newInstance(
                                    getString(R.string.label),
                                    getString(R.string.label_input_hint),
                                    labelData.getTagname());
                            mRenameLabelDialog.show(getChildFragmentManager(),
                                    mRenameLabelDialog.getClass().getSimpleName());
                            mRenameLabelDialog.setOnInputDialogClickListener(new OnInputDialogClickListener() {
                                @Override
                                public void onConfirm(View v, String content) {
                                    // The Label handed in by the adapter is renamed in place
                                    // before the presenter persists it; dismissal waits for
                                    // updateLabelSuccess.
                                    labelData.setTagname(content);
                                    mPresenter.updateLabel(labelData);
                                }

                                @Override
                                public void OnCancel(View v) {
                                    mRenameLabelDialog.dismiss();
                                }
                            });
                        }
                        // Returning true marks the menu click as handled.
                        return true;
                    }
                });
            }
        });
        mRvLabel.setLayoutManager(new LinearLayoutManager(mContext));
        // A transparent 10 dp divider spaces the rows; index 0 inserts this decoration first among
        // the list's decorations.
        mRvLabel.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(Color.TRANSPARENT)
                .size(ScreenUtil.dip2px(mContext, 10))
                .build(), 0);
        mRvLabel.setAdapter(mLabelAdapter);
        mRvLabel.setEmptyView(mEmptyView);
        // The empty view offers a create button wired to onAddLabelClick; onLogoutEvent hides it
        // and onLoginEvent sets it again.
        mEmptyView.setAction(getString(R.string.create), new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onAddLabelClick();
            }
        });
    }

    /**
     * Returns early when mContext is null, because getString and the dialog need an attached
     * fragment. Otherwise the dialog is built inside a Runnable posted to mRvLabel, so it is
     * created on the main thread after the work already queued there.
     */
    public void onAddLabelClick() {
        if (mContext == null) {
            return;
        }
        mRvLabel.post(new Runnable() {
            @Override
            public void run() {
                mAddLabelDialog = InputDialog.newInstance(getString(R.string.label), getString(R.string.label_input_hint));
                mAddLabelDialog.setOnInputDialogClickListener(new OnInputDialogClickListener() {
                    @Override
                    public void onConfirm(View v, String content) {
                        // The entered text goes straight to the presenter; addLabelSuccess
                        // dismisses the dialog.
                        mPresenter.addLabel(content);
                    }

                    @Override
                    public void OnCancel(View v) {
                        mAddLabelDialog.dismiss();
                    }
                });
                mAddLabelDialog.show(getChildFragmentManager(), mAddLabelDialog.getClass().getSimpleName());
            }
        });
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    public void showLabels(List<Label> data) {
        // Replaces the whole content with the presenter's result and redraws every row; an empty
        // result leaves the list empty.
        mLabelList.clear();
        mLabelList.addAll(data);
        mLabelAdapter.notifyDataSetChanged();
    }

    @Override
    public void addLabelSuccess() {
        // Each success path dismisses its dialog, shows a toast and then reloads labels from the
        // presenter, rather than patching mLabelList by hand.
        mAddLabelDialog.dismiss();
        ToastUtil.showShortToast(mContext, R.string.add_success);

        mPresenter.loadLabels();
    }

    @Override
    public void deleteLabelSuccess() {
        mDeleteLabelDialog.dismiss();
        ToastUtil.showShortToast(mContext, R.string.delete_success);

        mPresenter.loadLabels();
        // Delete and rename also post an UpdateLabelEvent so that subscribers of that type, such
        // as ListFragment.onUpdateLabelEvent, redraw their cards.
        EventManager.postUpdateLabelEvent();
    }

    @Override
    public void updateLabelSuccess() {
        mRenameLabelDialog.dismiss();
        ToastUtil.showShortToast(mContext, R.string.rename_success);

        mPresenter.loadLabels();
        EventManager.postUpdateLabelEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginLabelEvent event) {
        // Login restores the create action that logout hid and loads the labels again.
        mEmptyView.setAction(getString(R.string.create), new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onAddLabelClick();
            }
        });
        mPresenter.loadLabels();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutLabelEvent event) {
        // Logout hides the create button and empties the list locally, without asking the
        // presenter.
        mEmptyView.hideActionButton();
        mLabelList.clear();
        mLabelAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdateLabelEvent event) {
        mPresenter.loadLabels();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the bus would keep delivering events
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
