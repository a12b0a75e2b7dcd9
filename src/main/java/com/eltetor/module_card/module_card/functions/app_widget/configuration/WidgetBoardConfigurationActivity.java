/*
 * Lets the user choose which board a home-screen board widget shows, storing the choice per widget
 * id. initData reads the widget id and asks a BoardPresenter for page 0, which comes back through
 * showBoards. Further pages load on scroll directly from BoardManager into the same list the
 * adapter displays. Deleting from an item's popup restarts paging at page 0. Picking a board
 * requires the pro unlock; otherwise the user is sent to the pro screen.
 */
package com.eltetor.module_card.module_card.functions.app_widget.configuration;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.dao.manager.BoardManager;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ProUtils;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.ConfirmDialog;
import com.eltetor.component_base.widgets.dialog.OnConfirmDialogClickListener;
import com.eltetor.component_base.widgets.recyclerview.EmptyRecyclerView;
import com.eltetor.component_base.widgets.recyclerview.EmptyView;
import com.eltetor.component_base.widgets.recyclerview.EndlessRecyclerViewScrollListener;
import com.eltetor.component_base.widgets.recyclerview.decoration.GridSpacingItemDecoration;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.app_widget.provider.WidgetBoardProvider;
import com.eltetor.module_card.module_card.functions.main.mvp.contract.BoardContract;
import com.eltetor.module_card.module_card.functions.main.mvp.presenter.BoardPresenter;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.NewBoardActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.adapter.BoardAdapter;
import com.eltetor.module_card.module_card.functions.pro.ProActivity;

import java.util.ArrayList;
import java.util.List;

public class WidgetBoardConfigurationActivity extends BaseActivity
        implements BoardContract.View {

  @BindView(R.id.widget_board_list_rv)
  EmptyRecyclerView rvList;
  @BindView(R.id.widget_board_empty_view)
  EmptyView emptyView;

  private BoardPresenter mPresenter;

  /**
   * Stays 0 when the launching intent has no extras; INVALID_APPWIDGET_ID applies only when extras
   * exist but lack the key.
   */
  private int mAppWidgetId;

  private BoardAdapter mBoardAdapter;
  /**
   * Backing list handed to the adapter; showBoards, onLoadMore and deleteSuccess all change it,
   * then notify the adapter.
   */
  private List<Board> mBoardList = new ArrayList<>();

  //分页相关
  private int mCurrentPage = 0;
  /**
   * The scroll listener is built on this manager, so this is the manager initView must install on
   * rvList.
   */
  private StaggeredGridLayoutManager mGridLayoutManager =
          new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
  private EndlessRecyclerViewScrollListener mScrollListener
          = new EndlessRecyclerViewScrollListener(mGridLayoutManager) {
    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
      // Skips loading once rvList has been cleared.
      if (rvList != null) {
        // Page 0 arrives through the presenter, so the first scroll-triggered load asks for page
        // 1, then 2, and so on; results are appended, never cleared here.
        mCurrentPage++;
        List<Board> list = BoardManager.getInstance().loadAllByPage(mCurrentPage);
        mBoardList.addAll(list);
        mBoardAdapter.notifyDataSetChanged();
      }
    }
  };

  @Override
  public int $layout() {
    return R.layout.activity_widget_board_configuration;
  }

  @Override
  protected void initData() {
    Intent intent = getIntent();
    Bundle extras = intent.getExtras();
    if (extras != null) {
      mAppWidgetId = extras.getInt(
              AppWidgetManager.EXTRA_APPWIDGET_ID,
              AppWidgetManager.INVALID_APPWIDGET_ID);
    }
    mPresenter = new BoardPresenter(this);
    mPresenter.getBoards(mCurrentPage);
  }

  @Override
  protected void initView() {
    // Preset so that leaving the screen without choosing reports cancellation to the widget host;
    // only a successful board click replaces it with RESULT_OK.
    setResult(RESULT_CANCELED);
    mBoardAdapter = new BoardAdapter(mContext, mBoardList);
    rvList.setLayoutManager(mGridLayoutManager);
    // Gaps are 10 dp converted to pixels for the two-column grid; index 0 places this decoration
    // first.
    rvList.addItemDecoration(new GridSpacingItemDecoration(2,
            ScreenUtil.dip2px(mContext, 10), true), 0);
    rvList.addOnScrollListener(mScrollListener);
    rvList.setAdapter(mBoardAdapter);
    rvList.setEmptyView(emptyView);
    mBoardAdapter.setOnItemClickListener(new BoardAdapter.OnItemClickListener() {
      @Override
      public void onClick(View view, Board board, int position) {
        // Without the unlock nothing is saved and no result is set, so the configuration stays
        // cancelled.
        if (!ProUtils.unlockPro()) {
          ToastUtil.showShortToast(view.getContext(), view.getContext().getString(R.string.need_unlock_to_use));
          ProActivity.actionStart(view.getContext());
          return;
        }
        // The key embeds the widget id so each widget keeps its own board, e.g. widget 42 reads
        // "app_widget_board_id_42".
        PreferencesUtils.setString(
                "app_widget_board_id_" + mAppWidgetId, board.getId());
        // An explicit update addressed to WidgetBoardProvider and limited to this widget id, so
        // that widget redraws with the saved board right away.
        Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent.setComponent(new ComponentName(
                BaseApplication.getsApplication(), WidgetBoardProvider.class));
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{mAppWidgetId});
        sendBroadcast(updateIntent);
        // The host expects the widget id back in the result extras.
        Intent resultIntent = new Intent();
        resultIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_OK, resultIntent);
        finish();
      }

      @Override
      public void onEdit(View view, Board board, int position) {
        editBoard(board, view);
      }
    });
  }

  /**
   * Shows the popup anchored on the tapped item. Delete asks for confirmation first and then goes
   * through the presenter; edit opens NewBoardActivity for the board.
   */
  private void editBoard(final Board board, View view) {
    PopupMenu popupMenu = new PopupMenu(mContext, view);
    MenuInflater pumpInflater = popupMenu.getMenuInflater();
    pumpInflater.inflate(R.menu.menu_board_edit, popupMenu.getMenu());
    popupMenu.show();
    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(final MenuItem item) {
        popupMenu.dismiss();
        if (item.getItemId() == R.id.menu_delete) {
          final ConfirmDialog confirmDialog = ConfirmDialog.newInstance(
                  getString(R.string.delete_board),
                  getString(R.string.board_delete_content));
          confirmDialog.show(getSupportFragmentManager(),
                  confirmDialog.getClass().getSimpleName());
          confirmDialog.setOnConfirmDialogClickListener(new OnConfirmDialogClickListener() {
            @Override
            public void onConfirm(View view) {
              mPresenter.delete(board);
              confirmDialog.dismiss();
            }

            @Override
            public void OnCancel(View view) {
              confirmDialog.dismiss();
            }
          });
        } else if (item.getItemId() == R.id.menu_edit) {
          NewBoardActivity.actionStart(mContext, board);
        }
        // Reports every item as handled, including ids that match neither branch.
        return true;
      }
    });
  }

  @Override
  public void showBoards(List<Board> list) {
    // Page 0 replaces the list, as after a delete; any other page appends.
    if (mCurrentPage == 0) {
      mBoardList.clear();
    }
    mBoardList.addAll(list);
    mBoardAdapter.notifyDataSetChanged();
  }

  @Override
  public void deleteSuccess() {
    ToastUtil.showShortToast(mContext, R.string.delete_success);
    // Resets both the page counter and the listener's state so that end-of-list loading starts
    // over from the first page.
    mCurrentPage = 0;
    mPresenter.getBoards(mCurrentPage);
    rvList.scrollToPosition(0);
    mScrollListener.resetState();
  }

  public static Uri toUri() {
    return new Uri.Builder()
            .scheme("maqueji")
            .authority("com.eltetor.module_card")
            .appendPath("module_card")
            .appendPath("functions")
            .appendPath("app_widget")
            .appendPath("configuration")
            .appendPath("WidgetBoardConfigurationActivity")
            .build();
  }
}
