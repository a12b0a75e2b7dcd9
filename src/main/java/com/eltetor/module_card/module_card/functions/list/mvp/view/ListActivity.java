/*
 * Shows a paged list of cards selected by a ListBean taken from the launching Intent, under a
 * collapsing toolbar whose title, colours and header depend on the bean's type and, for type 5,
 * its quadrant type. initData reads the bean and asks ListPresenter for page 0. The presenter
 * answers through showData, which clears the shared mCardList only when mCurrentPage is 0 and
 * otherwise appends, so pages build up as mScrollListener advances mCurrentPage. EventBus
 * handlers, the add button and the delete menu either reset the page to 0 and reload, or redraw
 * the adapter in place. Deletions go through the presenter's moveToTrash and are announced to the
 * main screen with an update event.
 */
package com.eltetor.module_card.module_card.functions.list.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.eventbus.EventManager;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.ImageLoader;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.ConfirmDialog;
import com.eltetor.component_base.widgets.dialog.OnConfirmDialogClickListener;
import com.eltetor.component_base.widgets.dialog.tip.TipDataDialog;
import com.eltetor.component_base.widgets.recyclerview.EndlessRecyclerViewScrollListener;
import com.eltetor.component_base.widgets.recyclerview.decoration.HorizontalDividerItemDecoration;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.eventbus.event.AddTextMenuEvent;
import com.eltetor.module_card.module_card.eventbus.event.CardCollectEvent;
import com.eltetor.module_card.module_card.eventbus.event.DeleteEvent;
import com.eltetor.module_card.module_card.eventbus.event.SaveCardEvent;
import com.eltetor.module_card.module_card.eventbus.event.UpdateListEvent;
import com.eltetor.module_card.module_card.eventbus.event.UpdateMainListEvent;
import com.eltetor.module_card.module_card.functions.list.bean.ListBean;
import com.eltetor.module_card.module_card.functions.list.mvp.presenter.ListPresenter;
import com.eltetor.module_card.module_card.functions.main.mvp.view.adapter.CollectListAdapter;
import com.eltetor.module_card.module_card.functions.main.mvp.view.dialog.AddDialog;
import com.eltetor.module_card.module_card.helper.AddEditCardHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListActivity extends BaseActivity implements IListView {

  /**
   * Intent extra key shared by actionStart and initData; initData reads the bean back with
   * getSerializableExtra and casts it to ListBean.
   */
  private static final String CARD_TYPE = "card_type";

  /**
   * Callers pass the ListBean that selects which cards to list; it is the only value initData
   * reads from the Intent.
   */
  public static void actionStart(Context context, ListBean listBean) {
    Intent intent = new Intent(context, ListActivity.class);
    intent.putExtra(CARD_TYPE, listBean);
    context.startActivity(intent);
  }

  /**
   * These fields are assigned by ListActivity_ViewBinding, and its unbind sets them back to null.
   */
  @BindView(R.id.rv_list) RecyclerView mRecyclerView;
  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout mCollapsingToolbarLayout;
  @BindView(R.id.fab_add) FloatingActionButton mFabAdd;
  @BindView(R.id.iv_image) ImageView mIvImage;

  private ListPresenter mPresenter;
  private ConfirmDialog mMoveToTrashConfirmDialog;
  private CollectListAdapter mCollectListAdapter;
  private ListBean mListBean;
  /**
   * Handed to the adapter when it is built; showData, deleteCard and onCardCollectEvent change
   * this list and then notify the adapter.
   */
  private List<Card> mCardList = new ArrayList<>();
  /**
   * Field initialisers run in textual order, so this manager already exists when mScrollListener,
   * declared further down, is built from it.
   */
  private LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
  /**
   * Zero-based page passed to loadData. Setting it to 0 starts over, because showData clears the
   * list only while it is 0.
   */
  private int mCurrentPage;

  @Override protected void initData() {
    EventManager.register(this);
    // Must be non-null: the type checks below dereference it without a guard.
    mListBean = (ListBean) getIntent().getSerializableExtra(CARD_TYPE);
    // Default title colours; only the type 5 and type 4 branches replace them.
    mCollapsingToolbarLayout
        .setCollapsedTitleTextColor(getResources().getColor(R.color.main_text_color));
    mCollapsingToolbarLayout
        .setExpandedTitleColor(getResources().getColor(R.color.main_text_color));

    // Each type takes the title from a different part of the bean: category string resource, label
    // tag name, a fixed string, formatted creation time, quadrant level, or board name. Any other
    // type leaves the title unset.
    if (mListBean.getType() == 0) {
      mCollapsingToolbarLayout.setTitle(getString(mListBean.getCategoryBean().getStrId()));
      mIvImage.setImageResource(R.drawable.shape_bg_list_top);
    } else if (mListBean.getType() == 1) {
      mCollapsingToolbarLayout.setTitle(mListBean.getLabelData().getTagname());
    } else if (mListBean.getType() == 2) {
      mCollapsingToolbarLayout.setTitle(mContext.getString(R.string.pin_active));
    } else if (mListBean.getType() == 3) {
      mCollapsingToolbarLayout
          .setTitle(TimeUtil.getTime(mListBean.getCreateTime(), TimeUtil.DATE_WITH_CHINESE));
    } else if (mListBean.getType() == 5) {
      // Quadrant types 1 to 4 each pick a title and a matching colour. Any other value keeps the
      // default colours and sets no title.
      if (mListBean.getQuadrantType() == 1) {
        mCollapsingToolbarLayout.setTitle(getString(R.string.level_01_info));
        mCollapsingToolbarLayout
            .setCollapsedTitleTextColor(getResources().getColor(R.color.first_level));
        mCollapsingToolbarLayout
            .setExpandedTitleColor(getResources().getColor(R.color.first_level));
      } else if (mListBean.getQuadrantType() == 2) {
        mCollapsingToolbarLayout.setTitle(getString(R.string.level_02_info));
        mCollapsingToolbarLayout
            .setCollapsedTitleTextColor(getResources().getColor(R.color.second_level));
        mCollapsingToolbarLayout
            .setExpandedTitleColor(getResources().getColor(R.color.second_level));
      } else if (mListBean.getQuadrantType() == 3) {
        mCollapsingToolbarLayout.setTitle(getString(R.string.level_03_info));
        mCollapsingToolbarLayout
            .setCollapsedTitleTextColor(getResources().getColor(R.color.third_level));
        mCollapsingToolbarLayout
            .setExpandedTitleColor(getResources().getColor(R.color.third_level));
      } else if (mListBean.getQuadrantType() == 4) {
        mCollapsingToolbarLayout.setTitle(getString(R.string.level_04_info));
        mCollapsingToolbarLayout
            .setCollapsedTitleTextColor(getResources().getColor(R.color.four_level));
        mCollapsingToolbarLayout
            .setExpandedTitleColor(getResources().getColor(R.color.four_level));
      }
    } else if (mListBean.getType() == 4) {
      mCollapsingToolbarLayout.setTitle(mListBean.getBoard().getName());

      // Board lists draw the toolbar under a transparent status bar, so the toolbar is pushed down
      // by the status bar height and made taller by the same amount. With a fixed 56-pixel toolbar
      // and a 24-pixel status bar, this gives topMargin 24 and height 80.
      mToolbar.setNavigationIcon(R.drawable.ic_return_white);
      mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
      mCollapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);
      setTransparentStatusbar();
      CollapsingToolbarLayout.LayoutParams layoutParams =
          (CollapsingToolbarLayout.LayoutParams) mToolbar.getLayoutParams();
      layoutParams.topMargin = ScreenUtil.getStatusBarHeight(mContext);
      layoutParams.height += ScreenUtil.getStatusBarHeight(mContext);
      mToolbar.setLayoutParams(layoutParams);
      AppBarLayout.LayoutParams appBarLayoutParams =
          (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
      // The collapsing layout grows by the same status bar height so the taller toolbar still fits
      // inside it.
      appBarLayoutParams.height += ScreenUtil.getStatusBarHeight(mContext);
      mCollapsingToolbarLayout.setLayoutParams(appBarLayoutParams);
      ImageLoader.loadImage(mListBean.getBoard().getCoverUrl(), mIvImage);
    }

    // The first load uses page 0 because mCurrentPage is still at its default.
    mPresenter = new ListPresenter(this);
    mPresenter.loadData(mListBean, mCurrentPage);
  }

  /**
   * Loads the board cover into the header. It then loads the cover again as a bitmap and picks a
   * colour for the list background and navigation bar: the dominant swatch, else the vibrant one,
   * else the muted one. If none exists, the colours stay unchanged.
   */
  private void setBoardImage() {
    ImageLoader.loadImage(mListBean.getBoard().getCoverUrl(), mIvImage);
    // RGB_565 stores two bytes per pixel instead of four, which is enough for colour extraction.
    Glide.with(mContext).asBitmap().load(mListBean.getBoard().getCoverUrl())
        .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565))
        .into(new SimpleTarget<Bitmap>() {
          @Override public void onResourceReady(@NonNull Bitmap resource,
              @Nullable Transition<? super Bitmap> transition) {
            // The palette is computed asynchronously, so the colours are applied later, in the
            // listener.
            Palette.from(resource).generate(new Palette.PaletteAsyncListener() {
              @Override public void onGenerated(Palette palette) {
                Palette.Swatch dominantSwatch = palette.getDominantSwatch();
                Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
                Palette.Swatch mutedSwatch = palette.getMutedSwatch();
                if (dominantSwatch != null) {
                  mRecyclerView.setBackgroundColor(dominantSwatch.getRgb());
                  setNavigationBarColor(dominantSwatch.getRgb());
                } else if (vibrantSwatch != null) {
                  mRecyclerView.setBackgroundColor(vibrantSwatch.getRgb());
                  setNavigationBarColor(vibrantSwatch.getRgb());
                } else if (mutedSwatch != null) {
                  mRecyclerView.setBackgroundColor(mutedSwatch.getRgb());
                  setNavigationBarColor(mutedSwatch.getRgb());
                }
              }
            });
          }
        });
  }

  @Override protected void initView() {
    mToolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
      @Override protected void onNoDoubleClick(View v) {
        finish();
      }
    });

    mRecyclerView.setLayoutManager(mLinearLayoutManager);
    // A transparent divider of card_list_margin height serves only as spacing between cards.
    mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size(
        (int) getResources().getDimension(R.dimen.card_list_margin)).color(Color.TRANSPARENT)
        .build());
    // Scrolling near the end of the list is what requests the next page, through mScrollListener's
    // onLoadMore.
    mRecyclerView.addOnScrollListener(mScrollListener);

    mCollectListAdapter = new CollectListAdapter(mContext, mCardList);
    mRecyclerView.setAdapter(mCollectListAdapter);
    // The adapter's delete menu reports the card and its row position, and deleteCard handles
    // both.
    mCollectListAdapter.setOnMenuActionClickListener(new CollectListAdapter.OnMenuActionClickListener() {

      @Override public void onDelete(Card card, int position) {
        deleteCard(card, position);
      }
    });
  }

  @Override public int $layout() {
    return R.layout.activity_list;
  }

  @Override public void moveToTrashSuccess() {

  }

  /**
   * Posting runs the update on the UI thread, whatever thread the presenter calls from.
   * mCurrentPage is read when the Runnable runs. Page 0 replaces the contents; later pages append,
   * so two pages of 20 cards leave 40 rows.
   */
  @Override public void showData(final List<Card> cardList) {
    mRecyclerView.post(new Runnable() {
      @Override public void run() {
        if (mCurrentPage == 0) {
          mCardList.clear();
        }
        mCardList.addAll(cardList);
        mCollectListAdapter.notifyDataSetChanged();
      }
    });
  }

  @Override public Context getListContext() {
    return mContext;
  }

  /**
   * Chooses the add flow from the bean's type. Types 1 to 5 open AddDialog, preset with the label
   * id, a true flag, the creation time, the board id or the quadrant type.
   */
  @OnClick(R.id.fab_add) public void onFabAddClick() {
    if (mListBean == null) {
      return;
    }
    if (mListBean.getType() == 0) {
      int cardType = mListBean.getCategoryBean().getCardType();
      final boolean showTip = PreferencesUtils.getBoolean("show_tip_data", false);
      // For card type 15, the tip dialog is shown unless the "show_tip_data" preference is true.
      // In that case adding starts only when the tip's add button is pressed.
      if (cardType == 15 && !showTip) {
        TipDataDialog dialog = TipDataDialog.newInstance();
        dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
        dialog.setOnAddClickListener(new TipDataDialog.OnAddClickListener() {
          @Override public void onClick(View view) {
            new AddEditCardHelper(mContext, null, -1).start(
                mListBean.getCategoryBean().getCardType());
          }
        });
      } else {
        new AddEditCardHelper(mContext, null, -1).start(
            mListBean.getCategoryBean().getCardType());
      }
    } else if (mListBean.getType() == 1) {
      AddDialog dialog = AddDialog.newInstance(mListBean.getLabelData().getId());
      dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
    } else if (mListBean.getType() == 2) {
      AddDialog dialog = AddDialog.newInstance(true);
      dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
    } else if (mListBean.getType() == 3) {
      AddDialog dialog = AddDialog.newInstance(mListBean.getCreateTime());
      dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
    } else if (mListBean.getType() == 4) {
      AddDialog dialog = AddDialog.newInstanceWithBoard(mListBean.getBoard().getId());
      dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
    } else if (mListBean.getType() == 5) {
      AddDialog dialog = AddDialog.newInstance(mListBean.getQuadrantType());
      dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }
  }

  /**
   * Stores the collected card, then clears the rows at once so old ones are gone before the page 0
   * reload fills the list again.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onCardCollectEvent(CardCollectEvent event) {
    Card card = event.getCard();
    CardManager.newInstance().insert(card);
    mCardList.clear();
    mCollectListAdapter.notifyDataSetChanged();
    mCurrentPage = 0;
    mPresenter.loadData(mListBean, mCurrentPage);
    mRecyclerView.scrollToPosition(0);
    // resetState is called wherever mCurrentPage returns to 0, keeping the scroll listener's state
    // in step with the fresh load.
    mScrollListener.resetState();
    // The fully qualified name picks the module's own EventManager, which is a different class
    // from the imported base one used for registering.
    com.eltetor.module_card.module_card.eventbus.EventManager.postUpdateMainCollectEvent();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onAddTextMenuEvent(AddTextMenuEvent event) {
    // Reloads only when this list shows a category whose card type is 0; every other list ignores
    // the event.
    if (mListBean.getType() == 0 && mListBean.getCategoryBean().getCardType()
        == 0) {
      mCurrentPage = 0;
      mPresenter.loadData(mListBean, mCurrentPage);
      mRecyclerView.scrollToPosition(0);
      mScrollListener.resetState();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onSaveCardEvent(SaveCardEvent event) {
    // An edited card only needs a redraw. A newly added card triggers a page 0 reload, without
    // scrolling to the top.
    if (event.isUpdated()) {
      mCollectListAdapter.notifyDataSetChanged();
      ToastUtil.showShortToast(mContext, R.string.edit_success);
    } else {
      ToastUtil.showShortToast(mContext, R.string.add_success);
      mCurrentPage = 0;
      mPresenter.loadData(mListBean, mCurrentPage);
      mScrollListener.resetState();
    }
    com.eltetor.module_card.module_card.eventbus.EventManager.postUpdateMainListEvent();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onUpdateListEvent(UpdateListEvent event) {
    if (!event.isEdit()) {
      mCurrentPage = 0;
      mPresenter.loadData(mListBean, mCurrentPage);
      mRecyclerView.scrollToPosition(0);
      mScrollListener.resetState();
    } else {
      mCollectListAdapter.notifyDataSetChanged();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onUpdateMainListEvent(UpdateMainListEvent event) {
    // Returns early if the adapter has not been created yet.
    if (mCollectListAdapter == null) {
      return;
    }
    // A delete event that carries a card removes just that card. A collect event reloads from page
    // 0. Anything else only redraws.
    if (event.getCard() != null && event.isDelete()) {
      mCollectListAdapter.removeData(event.getCard());
      mCollectListAdapter.notifyDataSetChanged();
    } else if (event.isCollect()) {
      mCurrentPage = 0;
      mPresenter.loadData(mListBean, mCurrentPage);
      mRecyclerView.scrollToPosition(0);
      mScrollListener.resetState();
    } else {
      mCollectListAdapter.notifyDataSetChanged();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onDeleteEvent(DeleteEvent event) {
    // Only DeleteEvents whose isFrom() is 3 or 5 are handled here. The card is moved to trash and
    // the list reloads from page 0 without scrolling.
    if ((event.isFrom() == 3) || (event.isFrom() == 5)) {
      mPresenter.moveToTrash(event.getCard());

      mCurrentPage = 0;
      mPresenter.loadData(mListBean, mCurrentPage);
      mScrollListener.resetState();
    }
  }

  private EndlessRecyclerViewScrollListener mScrollListener =
      new EndlessRecyclerViewScrollListener(mLinearLayoutManager) {

        // The page and count arguments are ignored; paging follows mCurrentPage alone. The null
        // check skips loading before initData creates the presenter, or after unbind clears
        // mRecyclerView.
        @Override public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
          if (mPresenter == null || mRecyclerView == null) {
            return;
          }
          mCurrentPage++;
          mPresenter.loadData(mListBean, mCurrentPage);
        }
      };

  /**
   * 处理卡片删除事件
   */
  private void deleteCard(final Card card, final int position) {
    // Internal cards are deleted without asking. A non-negative position removes that row locally.
    // A negative one cannot be located, so the list reloads from page 0 instead.
    if (card.getIsInternal()) {
      if (position >= 0) {
        mCardList.remove(position);
        mCollectListAdapter.notifyItemRemoved(position);
        // Rows after the removed one shift up and are rebound. Removing position 2 of 10 leaves 9
        // cards and refreshes from index 2 on.
        mCollectListAdapter.notifyItemRangeChanged(position, mCardList.size());
        mPresenter.moveToTrash(card);
      } else {
        mPresenter.moveToTrash(card);

        mCurrentPage = 0;
        mPresenter.loadData(mListBean, mCurrentPage);
        mRecyclerView.scrollToPosition(0);
        mScrollListener.resetState();
      }
      com.eltetor.module_card.module_card.eventbus.EventManager
          .postUpdateMainListEvent(card, true);
      return;
    }

    String title;
    String content;
    // Card type 14 gets its own title and message in the confirmation dialog; every other type
    // shares the generic ones.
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
    mMoveToTrashConfirmDialog
        .setOnConfirmDialogClickListener(new OnConfirmDialogClickListener() {

          // For non-internal cards, the row is removed and trashed only on confirm, using the
          // position captured when the menu was used.
          @Override public void onConfirm(View view) {
            mMoveToTrashConfirmDialog.dismiss();
            mCardList.remove(position);
            mCollectListAdapter.notifyItemRemoved(position);
            mCollectListAdapter.notifyItemRangeChanged(position, mCardList.size());
            mPresenter.moveToTrash(card);
            com.eltetor.module_card.module_card.eventbus.EventManager
                .postUpdateMainListEvent(card, true);
          }

          @Override public void OnCancel(View view) {
            mMoveToTrashConfirmDialog.dismiss();
          }
        });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventManager.unregister(this);
    // Sets the window's status bar colour back to colorPrimaryDark as the activity is destroyed.
    getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
  }
}
