/*
 * Binds one stored card to a list row and handles that row's actions. setData first checks that
 * the card still exists in the database and reloads it. It then fills the content text, type
 * label, date, colours, divider, pin icon and level icon, using the card's numeric type and
 * quadrant type to choose each. The overflow icon opens a popup menu whose handlers edit, copy,
 * delete, pin or add a notification for the card last bound. Tapping the row opens the detail
 * screen. Subclasses call setData first and then read mCard to load their extra details.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.view.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.base.BaseViewHolder;
import com.eltetor.component_base.bean.TypeBean;
import com.eltetor.component_base.common.Constants;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.tip.AddNotificationDialog;
import com.eltetor.component_base.widgets.richedittext.RichTextView;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.eventbus.event.CardCollectEvent;
import com.eltetor.module_card.module_card.functions.detail.DetailInfoActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.adapter.CollectListAdapter;
import com.eltetor.module_card.module_card.functions.tool.share.ShareUtil;
import com.eltetor.module_card.module_card.helper.AddEditCardHelper;
import com.eltetor.module_card.module_card.helper.NotificationUtils;
import com.umeng.analytics.MobclickAgent;

public class BaseCardViewHolder extends BaseViewHolder<Card> {

    private static final int ICON_MARGIN = 8;

    protected Context mContext;
    protected Card mCard;
    /**
     * Position given with the last setData call. The edit helper, delete listener, notification
     * helper and detail screen all receive it, and nothing else updates it.
     */
    protected int mPosition;

    protected ImageView mIvCollected;
    protected ImageView mIvLevel;
    protected ImageView mIvActionMenu;
    protected TextView mTvType;
    protected TextView mTvTime;
    protected TextView mTvCreateAt;
    /**
     * Set not clickable in the constructor, so a tap on the text is meant to reach the row's own
     * click listener.
     */
    public RichTextView mTvContent;
    protected View mViewDivider;

    /**
     * Only the delete menu item reads this listener. When it is null, delete just logs its
     * analytics event.
     */
    protected CollectListAdapter.OnMenuActionClickListener mOnMenuActionClickListener;

    /**
     * Looks up every shared view by id. findViewById returns null for an id the layout lacks, and
     * setData guards mTvTime, mIvCollected and mIvLevel with null checks.
     */
    public BaseCardViewHolder(ViewGroup parent, @LayoutRes int layoutId, Context context) {
        super(parent, layoutId);
        mContext = context;
        mTvContent = (RichTextView) itemView.findViewById(R.id.tv_content);
        mTvContent.setContentClickable(false);
        mIvCollected = (ImageView) itemView.findViewById(R.id.iv_collected);
        mIvActionMenu = (ImageView) itemView.findViewById(R.id.iv_action);
        mIvLevel = (ImageView) itemView.findViewById(R.id.iv_level);
        mTvType = (TextView) itemView.findViewById(R.id.tv_type);
        mTvCreateAt = (TextView) itemView.findViewById(R.id.tv_create_at);
        mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        mViewDivider = (View) itemView.findViewById(R.id.view_divider);
    }

    /**
     * Rebinds the row for a recycled holder. Each view that changes is set in both branches of its
     * condition, so values left from an earlier card are overwritten.
     */
    public void setData(Card data, int position) {
        mCard = data;
        mPosition = position;

        // Both listeners are set again on every bind. They read mCard and mPosition only when
        // clicked, so they always act on the card bound most recently.
        mIvActionMenu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                showActionMenu(view, R.menu.menu_main_list_action);
            }
        });

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                clickListener();
            }
        });

        // The row is filled only when the card has a key and a row with that id still loads from
        // the DAO.
        if (BaseApplication.getDaoSession().getCardDao().hasKey(mCard)
                && BaseApplication.getDaoSession().getCardDao().load(mCard.getId()) != null) {
            // Reloads this entity's fields from the database, so the row shows the stored values
            // rather than ones the caller may hold in memory.
            mCard.refresh();
            String content = mCard.getContent();
            if (!TextUtils.isEmpty(content)) {
                // Type 0 shows up to 10 lines of plain text. Every other type shows up to 3 lines
                // of formatted HTML.
                if (mCard.getType() == 0) {
                    mTvContent.setMaxLines(10);
                    // Strip image tags before rendering the note as text
                    String str = content.replaceAll("(<(/)img>)|(<img.+?>)", "");
                    mTvContent.fromHtml(str);
                    // Reads back the rendered text, trims it and sets it again as plain text. This
                    // drops the spans and any leading or trailing blank lines.
                    String text = mTvContent.getText().toString().trim();
                    mTvContent.setText(text);
                } else {
                    mTvContent.setMaxLines(3);
                    // FROM_HTML_MODE_COMPACT exists only from API 24. Older devices fall back to
                    // the one-argument fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mTvContent.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
                    }else{
                        mTvContent.setText(Html.fromHtml(content));
                    }
                }
            }
            if (mTvContent != null) {
                // For example, type-0 content "<img src=a>" is stripped to "" by the regex, so it
                // renders empty and the view is hidden. When content is empty, the old text is not
                // cleared, only hidden.
                if (TextUtils.isEmpty(content) || TextUtils.isEmpty(mTvContent.getText().toString().trim())) {
                    mTvContent.setVisibility(View.GONE);
                } else {
                    mTvContent.setVisibility(View.VISIBLE);
                }
            }
            // Takes the label of the first entry in Constants.sAddTypeList whose card type
            // matches. If no entry matches, the label keeps its current text.
            for (TypeBean typeBean : Constants.sAddTypeList) {
                if (typeBean.getCardType() == mCard.getType() && mTvType != null) {
                    mTvType.setText(typeBean.getStrId());
                    break;
                }
            }
            if (mTvTime != null) {
                mTvTime.setText(TimeUtil.getTime(mCard.getCreateTime(), TimeUtil.DATE_FORMAT_DATE_LIST));
            }
            // Types 8, 2 and 1 use the info text colour and the "with_bg" icons. All other types
            // use the aid text colour and the plain icons.
            if (mCard.getType() == 8 || mCard.getType() == 2 || mCard.getType() == 1) {
                mTvType.setTextColor(mContext.getResources().getColor(R.color.main_list_info));
                mTvCreateAt.setTextColor(mContext.getResources().getColor(R.color.main_list_info));
                mTvTime.setTextColor(mContext.getResources().getColor(R.color.main_list_info));
                mIvCollected.setImageResource(R.drawable.ic_pin_list_with_bg);
                mIvActionMenu.setImageResource(R.drawable.ic_main_more_with_bg);
            } else {
                mTvType.setTextColor(mContext.getResources().getColor(R.color.aid_text_color));
                mTvCreateAt.setTextColor(mContext.getResources().getColor(R.color.aid_text_color));
                mTvTime.setTextColor(mContext.getResources().getColor(R.color.aid_text_color));
                mIvCollected.setImageResource(R.drawable.ic_pin_list);
                mIvActionMenu.setImageResource(R.drawable.ic_main_more);
            }
            // Type 0 gets a fully opaque divider in the divider colour. Types 8, 2 and 1 get a
            // white divider at 10% opacity. Any other type has no divider.
            if (mCard.getType() == 0 || mCard.getType() == 8 || mCard.getType() == 2 || mCard.getType() == 1) {
                mViewDivider.setVisibility(View.VISIBLE);
                if (mCard.getType() == 0) {
                    mViewDivider.setAlpha((float) 1);
                    mViewDivider.setBackgroundColor(mContext.getResources().getColor(R.color.main_list_divider));
                } else if (mCard.getType() == 8 || mCard.getType() == 2 || mCard.getType() == 1) {
                    mViewDivider.setAlpha((float) 0.1);
                    mViewDivider.setBackgroundColor(Color.WHITE);
                }
            } else {
                mViewDivider.setVisibility(View.GONE);
            }
            if (mIvCollected != null) {
                if (mCard.getCollected()) {
                    mIvCollected.setVisibility(View.VISIBLE);
                } else {
                    mIvCollected.setVisibility(View.GONE);
                }
            }
            if (mIvLevel != null) {
                // Quadrant types 1 to 4 each show their own level icon. Any other value hides the
                // icon.
                if (mCard.getQuadrantType() == 1) {
                    mIvLevel.setVisibility(View.VISIBLE);
                    mIvLevel.setImageResource(R.drawable.ic_level_01);
                } else if (mCard.getQuadrantType() == 2) {
                    mIvLevel.setVisibility(View.VISIBLE);
                    mIvLevel.setImageResource(R.drawable.ic_level_02);
                } else if (mCard.getQuadrantType() == 3) {
                    mIvLevel.setVisibility(View.VISIBLE);
                    mIvLevel.setImageResource(R.drawable.ic_level_03);
                } else if (mCard.getQuadrantType() == 4) {
                    mIvLevel.setVisibility(View.VISIBLE);
                    mIvLevel.setImageResource(R.drawable.ic_level_04);
                } else {
                    mIvLevel.setVisibility(View.GONE);
                }
            }
            // The type label's left margin is 5dp when the level icon shows and 15dp when it is
            // gone. The cast requires the label's parent to be a LinearLayout.
            if (mIvLevel != null && mIvLevel.getVisibility() == View.VISIBLE) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTvType.getLayoutParams();
                lp.leftMargin = ScreenUtil.dip2px(mContext, 5);
                mTvType.setLayoutParams(lp);
            } else if (mIvLevel != null && mIvLevel.getVisibility() == View.GONE) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTvType.getLayoutParams();
                lp.leftMargin = ScreenUtil.dip2px(mContext, 15);
                mTvType.setLayoutParams(lp);
            }
        } else {
            // Only the content text changes, to a fixed message. The listeners set above still
            // point at this card.
            mTvContent.setText("该条记录已经不存在");
        }
    }

    /**
     * The menu resource must contain menu_collect, menu_edit, menu_copy and menu_noti, because
     * findItem's result is used without a null check. Each handled item logs its own analytics
     * event first.
     */
    private void showActionMenu(final View v, @MenuRes int menu) {
        PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
        popupMenu.getMenuInflater().inflate(menu, popupMenu.getMenu());
        // The pin item's title reflects the current state. A pinned card offers pin_inactive, and
        // an unpinned one offers pin_active.
        if (mCard.getCollected()) {
            popupMenu.getMenu().findItem(R.id.menu_collect).setTitle(R.string.pin_inactive);
        } else {
            popupMenu.getMenu().findItem(R.id.menu_collect).setTitle(R.string.pin_active);
        }

        // For type 14, edit, copy and notification are hidden, leaving delete and pin.
        if (mCard.getType() == 14) {
            popupMenu.getMenu().findItem(R.id.menu_edit).setVisible(false);
            popupMenu.getMenu().findItem(R.id.menu_copy).setVisible(false);
            popupMenu.getMenu().findItem(R.id.menu_noti).setVisible(false);
        } else {
            popupMenu.getMenu().findItem(R.id.menu_edit).setVisible(true);
            popupMenu.getMenu().findItem(R.id.menu_copy).setVisible(true);
            popupMenu.getMenu().findItem(R.id.menu_noti).setVisible(true);
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_edit) {
                    MobclickAgent.onEvent(mContext, "main_list_action_edit");
                    // Passes the card's type to start, along with the card and its position.
                    new AddEditCardHelper(mContext, mCard, mPosition).start(mCard.getType());
                } else if (item.getItemId() == R.id.menu_copy) {
                    MobclickAgent.onEvent(mContext, "main_list_action_copy");
                    ShareUtil shareUtil = new ShareUtil(mContext, mCard);
                    String shareContent = shareUtil.generateContent(mCard.getType());
                    // Copies the text that ShareUtil builds for this card type to the clipboard as
                    // plain text labelled "Content", then shows a toast.
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Content", shareContent);
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.showShortToast(mContext, R.string.copy_success);
                } else if (item.getItemId() == R.id.menu_delete) {
                    MobclickAgent.onEvent(mContext, "main_list_action_delete");
                    if (mOnMenuActionClickListener != null) {
                        mOnMenuActionClickListener.onDelete(mCard, mPosition);
                    }
                } else if (item.getItemId() == R.id.menu_collect) {
                    MobclickAgent.onEvent(mContext, "main_list_action_collect");
                    // The pin toggle runs 150 ms later on the anchor view's handler. It reads
                    // mCard when it runs, not when the item was clicked.
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCard.setCollected(!mCard.getCollected());
                            // Marks the card as modified and stamps the update time before saving
                            // it through CardManager.
                            mCard.setIsModify(1);
                            mCard.setUpdateTime(System.currentTimeMillis());
                            CardManager.newInstance().update(mCard);

                            if (mCard.getCollected()) {
                                ToastUtil.showShortToast(mContext, mContext.getString(R.string.toast_pin_active));
                            } else {
                                ToastUtil.showShortToast(mContext, mContext.getString(R.string.toast_pin_inactive));
                            }
                            // Posts the changed card after it has been saved, so handlers of the
                            // event see the new collected value.
                            EventManager.postCardCollectEvent(new CardCollectEvent(mCard, 0, true));
                        }
                    }, 150);
                } else if (item.getItemId() == R.id.menu_noti) {
                    MobclickAgent.onEvent(mContext, "main_list_action_notification");
                    // Until the "add_notification_tips" preference is true, a dialog appears
                    // first, and the notification is created only from its add button. Otherwise
                    // the notification is created at once.
                    if (!PreferencesUtils.getBoolean("add_notification_tips", false)) {
                        AddNotificationDialog dialog = AddNotificationDialog.newInstance();
                        // Requires mContext to be an AppCompatActivity, or the cast throws
                        // ClassCastException.
                        dialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), dialog.getClass().getSimpleName());
                        dialog.setOnAddClickListener(new AddNotificationDialog.OnAddClickListener() {
                            @Override
                            public void onClick(View view) {
                                new NotificationUtils(mContext, mCard, mPosition).createNoti();
                            }
                        });
                    } else {
                        new NotificationUtils(mContext, mCard, mPosition).createNoti();
                    }
                }
                // Returns true for every item, including ids it does not handle, so the click
                // always counts as consumed.
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Sets the left, top and right margins to item_card_margin and leaves the bottom margin as it
     * was. The view's parent must be a LinearLayout.
     */
    public void setLps(View view) {
        boolean hasContent = !TextUtils.isEmpty(mCard.getContent());
        LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) view.getLayoutParams();
        int margin = (int) mContext.getResources().getDimension(R.dimen.item_card_margin);
        lps.leftMargin = margin;
        lps.rightMargin = margin;
        lps.topMargin = margin;
        view.setLayoutParams(lps);
    }

    public void setLps(View view, boolean showBottomMargin) {

        boolean hasContent = !TextUtils.isEmpty(mCard.getContent());

        LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) view.getLayoutParams();

        int margin = (int) mContext.getResources().getDimension(R.dimen.item_card_margin);
        lps.leftMargin = margin;
        lps.rightMargin = margin;
        lps.topMargin = margin;
        // For example, with a margin of 12px, showBottomMargin=false gives a bottom margin of 0,
        // and true gives 12.
        lps.bottomMargin = showBottomMargin ? margin : 0;

        view.setLayoutParams(lps);
    }

    /**
     * Default row tap handler. It opens the detail screen for the current card and position,
     * passing null as the last argument. It is public so subclasses can replace it.
     */
    public void clickListener() {
        DetailInfoActivity.actionStart(mContext, mCard, mPosition, null);
    }

    public void hideActionMenu() {
        if (mIvActionMenu != null) {
            // INVISIBLE keeps the icon's space in the layout, so the row's layout does not shift.
            mIvActionMenu.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnMenuActionClickListener(CollectListAdapter.OnMenuActionClickListener listener) {
        mOnMenuActionClickListener = listener;
    }

}
