/*
 * Shows one card in full and offers the actions that the card lists also offer. actionStart packs
 * the extras, initData keeps only the position, the outside-launch flag and the card id, and
 * onResume reloads the card from CardManager on every return and rebuilds the screen through
 * showCard. showCard fills in the title and dates, then showContent, then showTypeView, then the
 * labels and boards. The edit, share, delete and more buttons all act on the reloaded mCard.
 * Delete and the more menu write to the database and to preferences, then post events so the open
 * lists follow.
 */
package com.eltetor.module_card.module_card.functions.detail;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.Label;
import com.eltetor.component_base.dao.data.card.AccountCard;
import com.eltetor.component_base.dao.data.card.AddressCard;
import com.eltetor.component_base.dao.data.card.AudioCard;
import com.eltetor.component_base.dao.data.card.BankCard;
import com.eltetor.component_base.dao.data.card.ContactCard;
import com.eltetor.component_base.dao.data.card.DataCard;
import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.dao.data.card.DrawCard;
import com.eltetor.component_base.dao.data.card.ImageCard;
import com.eltetor.component_base.dao.data.card.MoodCard;
import com.eltetor.component_base.dao.data.card.QuestionCard;
import com.eltetor.component_base.dao.data.card.ToDoCard;
import com.eltetor.component_base.dao.data.card.UrlCard;
import com.eltetor.component_base.dao.manager.BoardManager;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.dao.manager.LabelManager;
import com.eltetor.component_base.helper.BackupHelper;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.ImageViewWithPreview;
import com.eltetor.component_base.widgets.dialog.ConfirmDialog;
import com.eltetor.component_base.widgets.dialog.OnConfirmDialogClickListener;
import com.eltetor.component_base.widgets.dialog.tip.AddNotificationDialog;
import com.eltetor.component_base.widgets.dialog.tip.TipPinDialog;
import com.eltetor.component_base.widgets.richedittext.RichTextView;
import com.eltetor.core.ElasticDragDismissFrameLayout;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.bean.MoodBean;
import com.eltetor.module_card.module_card.common.Constant;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.eventbus.event.CardCollectEvent;
import com.eltetor.module_card.module_card.functions.app_widget.helper.AppWidgetHelper;
import com.eltetor.module_card.module_card.functions.tool.share.ShareUtil;
import com.eltetor.module_card.module_card.helper.AddEditCardHelper;
import com.eltetor.module_card.module_card.helper.NotificationUtils;
import com.eltetor.module_card.module_card.widgets.AccountView;
import com.eltetor.module_card.module_card.widgets.AddressView;
import com.eltetor.module_card.module_card.widgets.AudioView;
import com.eltetor.module_card.module_card.widgets.BankCardView;
import com.eltetor.module_card.module_card.widgets.ContactView;
import com.eltetor.module_card.module_card.widgets.DataView;
import com.eltetor.module_card.module_card.widgets.DayDetailView;
import com.eltetor.module_card.module_card.widgets.LinkView;
import com.eltetor.module_card.module_card.widgets.QuestionDetailView;
import com.eltetor.module_card.module_card.widgets.board.BoardView;
import com.eltetor.module_card.module_card.widgets.label.LabelView;
import com.eltetor.module_card.module_card.widgets.todo.ToDoView;

import java.util.List;

/**
 * 卡片详情：标题、内容、日期、标签和看板，可编辑、分享、删除（移入回收站），
 * 更多菜单里可以置顶到专注、置顶到启动页（仅倒数日）、复制和添加到通知栏。
 * <p>
 * Extras: "data" is the Card itself, or a card id String (day widgets); "position" is the row in
 * the list that opened it (-1 when unknown); "from_other_way" marks launches from outside the
 * lists (widgets, splash), whose edits then save directly instead of going through the lists.
 */
public class DetailInfoActivity extends BaseActivity {

    /**
     * Extra keys. The "data" extra may hold a Card or a String id, and initData accepts both
     * forms.
     */
    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_OTHER_WAY = "from_other_way";

    /**
     * Item ids passed to menu.add and matched again in onMenuItemClick, so each must stay
     * distinct.
     */
    private static final int MENU_COLLECT = 1;
    private static final int MENU_PIN_SPLASH = 2;
    private static final int MENU_COPY = 3;
    private static final int MENU_NOTI = 4;

    /**
     * DeleteEvent source meaning "every list": Focus, ListActivity and SearchActivity all react.
     */
    private static final int DELETE_FROM_ALL = 5;

    /**
     * Views bound by ButterKnife from the R2 ids; ButterKnife cannot fill private fields, so these
     * are package-visible.
     */
    @BindView(R2.id.finish_root_ll)
    ElasticDragDismissFrameLayout mDragDismissLayout;
    @BindView(R2.id.tv_content)
    RichTextView mContentTv;
    @BindView(R2.id.ll_container)
    LinearLayout mContainerLl;
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.label_view)
    LabelView mLabelView;
    @BindView(R2.id.board_view)
    BoardView mBoardView;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_date)
    TextView mTvDate;
    @BindView(R2.id.tv_describe_time)
    TextView mTvDescribeTime;
    @BindView(R2.id.scroll_view)
    NestedScrollView mScrollView;

    /**
     * mCard is null until the first onResume, then replaced by a fresh load on every resume. From
     * the intent only mCardId is kept, so the Card object in the extra is never displayed itself.
     */
    private Card mCard;
    private String mCardId;
    private int mPosition;
    private boolean mFromOtherWay;

    /**
     * Held in a field so the anonymous listener can dismiss the very dialog it was attached to.
     */
    private ConfirmDialog mDeleteConfirmDialog;

    /**
     * otherWay may be null (list rows pass null), which counts as false.
     */
    public static void actionStart(Context context, Card card, int position, @Nullable Boolean otherWay) {
        // Builds the launch intent for list rows, widgets and the splash screen; the card goes in
        // as a Serializable extra.
        Intent intent = new Intent(context, DetailInfoActivity.class);
        intent.putExtra(EXTRA_DATA, card);
        intent.putExtra(EXTRA_POSITION, position);
        // A null otherWay is stored as false here, so no Boolean is unboxed when it is null.
        intent.putExtra(EXTRA_OTHER_WAY, otherWay != null && otherWay);
        // A context that is not an Activity, such as a widget or application context, can only
        // start an activity in a new task; without the flag startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int $layout() {
        return R.layout.activity_detail_info;
    }

    @Override
    protected void initView() {
        mContentTv.setContentClickable(true);
        // 下拉或上拉到一定距离后关闭
        mDragDismissLayout.addListener(new ElasticDragDismissFrameLayout.ElasticDragDismissCallback() {
            @Override
            public void onDragDismissed() {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Defaults to -1 when the extra is missing. The value is passed on unchanged to the edit
        // helper, the delete and collect events and the notification.
        mPosition = getIntent().getIntExtra(EXTRA_POSITION, -1);
        mFromOtherWay = getIntent().getBooleanExtra(EXTRA_OTHER_WAY, false);
        // A value of any other type, or no value at all, leaves mCardId null. onResume then shows
        // the "not exist" toast and finishes.
        Object data = getIntent().getSerializableExtra(EXTRA_DATA);
        if (data instanceof Card) {
            mCardId = ((Card) data).getId();
        } else if (data instanceof String) {
            mCardId = (String) data;
        }
    }

    /**
     * The card is read again each time the screen comes back, so an edit made in the add screens
     * shows at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // An empty or null id skips the database read and counts as a missing card.
        mCard = TextUtils.isEmpty(mCardId) ? null : CardManager.newInstance().loadById(mCardId);
        // Any status other than 0 counts as gone. deleteCard sets 1 for the trash and 2 for a
        // mood, so a card removed while this screen was paused closes it on return.
        if (mCard == null || mCard.getCardStatus() != 0) {
            ToastUtil.showShortToast(mContext, R.string.detail_card_not_exist);
            finish();
            return;
        }
        showCard();
    }

    private void showCard() {
        String title = mCard.getTitle();
        // 待办的标题由待办控件显示
        if (!TextUtils.isEmpty(title) && mCard.getType() != 11) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }

        // Both texts come from the creation time, a full date and a relative description; edits do
        // not change them.
        mTvDate.setText(TimeUtil.getTime(mCard.getCreateTime(), TimeUtil.DATE_WITH_CHINESE));
        mTvDescribeTime.setText(TimeUtil.getPrettyTime(mCard.getCreateTime()));

        // Content goes first, then the type widget, which clears and refills its own container, so
        // the two never touch each other's views.
        showContent();
        showTypeView();

        // A null or empty result hides the view, so a card with no labels leaves no gap. The
        // boards below follow the same rule.
        List<Label> labels = LabelManager.getInstance().loadLabelsByCardId(mCard.getId());
        if (labels != null && labels.size() > 0) {
            mLabelView.setVisibility(View.VISIBLE);
            mLabelView.setData(labels);
        } else {
            mLabelView.setVisibility(View.GONE);
        }

        List<Board> boards = BoardManager.getInstance().loadBoardsByCardId(mCard.getId());
        if (boards != null && boards.size() > 0) {
            mBoardView.setVisibility(View.VISIBLE);
            mBoardView.setData(boards);
        } else {
            mBoardView.setVisibility(View.GONE);
        }
    }

    /**
     * Type 0 content is the rich-text HTML of the note and is shown whole, images included. Other
     * types keep a short HTML remark, rendered as in the lists.
     */
    private void showContent() {
        String content = mCard.getContent();
        // 心情的文字在心情卡片里
        if (TextUtils.isEmpty(content) || mCard.getType() == 14) {
            mContentTv.setVisibility(View.GONE);
            return;
        }
        // Type 0 goes through RichTextView's own HTML parser. The other types use Html.fromHtml
        // with FROM_HTML_MODE_COMPACT on API 24 and up, and the one-argument overload below that,
        // since the flagged overload does not exist before N.
        if (mCard.getType() == 0) {
            mContentTv.fromHtml(content);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mContentTv.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
        } else {
            mContentTv.setText(Html.fromHtml(content));
        }
        // Checked after rendering, so HTML that renders to whitespace only, such as "<p> </p>",
        // also hides the view.
        if (TextUtils.isEmpty(mContentTv.getText().toString().trim())) {
            mContentTv.setVisibility(View.GONE);
        } else {
            mContentTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills ll_container with the same widget the list row uses for this card type.
     */
    private void showTypeView() {
        // Needed because onResume calls showCard again after every return, for example after
        // editing; without it the type widgets would pile up.
        mContainerLl.removeAllViews();
        String cardId = mCard.getId();
        CardInfoManager infoManager = CardInfoManager.newInstance();
        // Types 1 and 2 share the bank card view. Types 7 and 10 add images directly, 11 always
        // adds a to-do view, and 14 builds the mood views. Any type not listed adds nothing.
        switch (mCard.getType()) {
            case 1:
            case 2: {
                BankCard bankCard = infoManager.loadBankCard(cardId);
                if (bankCard != null) {
                    BankCardView view = new BankCardView(mContext);
                    addTypeView(view);
                    view.setCardInfo(bankCard);
                }
                break;
            }
            case 3: {
                AddressCard addressCard = infoManager.loadAddressCard(cardId);
                if (addressCard != null) {
                    AddressView view = new AddressView(mContext);
                    addTypeView(view);
                    view.setMapData(addressCard);
                }
                break;
            }
            case 4: {
                ContactCard contactCard = infoManager.loadContactCard(cardId);
                if (contactCard != null) {
                    ContactView view = new ContactView(mContext);
                    addTypeView(view);
                    view.setData(contactCard);
                }
                break;
            }
            case 5: {
                AccountCard accountCard = infoManager.loadAccountCard(cardId);
                if (accountCard != null) {
                    AccountView view = new AccountView(mContext);
                    addTypeView(view);
                    view.setData(accountCard);
                }
                break;
            }
            case 7: {
                // A null list adds nothing and empty URLs are skipped. Each remaining URL becomes
                // its own full-width image row, so three URLs give three rows.
                List<ImageCard> imageCards = infoManager.loadImageCards(cardId);
                if (imageCards != null) {
                    for (ImageCard imageCard : imageCards) {
                        if (!TextUtils.isEmpty(imageCard.getImageurl())) {
                            addImage(imageCard.getImageurl());
                        }
                    }
                }
                break;
            }
            case 8: {
                DayCard dayCard = infoManager.loadDayCard(cardId);
                if (dayCard != null) {
                    DayDetailView view = new DayDetailView(mContext);
                    addTypeView(view);
                    view.setDayData(dayCard, false);
                }
                break;
            }
            case 9: {
                UrlCard urlCard = infoManager.loadUrlCard(cardId);
                if (urlCard != null) {
                    LinkView view = new LinkView(mContext);
                    addTypeView(view);
                    view.setLinkData(urlCard);
                }
                break;
            }
            case 10: {
                DrawCard drawCard = infoManager.loadDrawCard(cardId);
                if (drawCard != null && !TextUtils.isEmpty(drawCard.getImageurl())) {
                    addImage(drawCard.getImageurl());
                }
                break;
            }
            case 11: {
                List<ToDoCard> toDoCards = infoManager.loadToDoCards(cardId);
                ToDoView view = new ToDoView(mContext);
                addTypeView(view);
                view.setData(toDoCards, mCard.getTitle());
                break;
            }
            case 13: {
                QuestionCard questionCard = infoManager.loadQuestionCard(cardId);
                if (questionCard != null) {
                    QuestionDetailView view = new QuestionDetailView(mContext);
                    addTypeView(view);
                    view.setData(questionCard);
                }
                break;
            }
            case 14:
                showMood(infoManager.loadMoodCard(cardId));
                break;
            case 15: {
                DataCard dataCard = infoManager.loadDataCard(cardId);
                if (dataCard != null) {
                    DataView view = new DataView(mContext);
                    addTypeView(view);
                    view.setData(dataCard);
                }
                break;
            }
            case 17: {
                AudioCard audioCard = infoManager.loadAudioCard(cardId);
                if (audioCard != null) {
                    AudioView view = new AudioView(mContext);
                    addTypeView(view);
                    view.setData(audioCard);
                }
                break;
            }
            default:
                // 文字、番茄钟等只有标题和内容
                break;
        }
        // The container is hidden when no child was added, for example a bank card whose detail
        // row did not load, or a plain text card.
        mContainerLl.setVisibility(mContainerLl.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Every type widget fills the width and wraps its height; callers add it to the layout before
     * setting its data.
     */
    private void addTypeView(View view) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mContainerLl.addView(view, lp);
    }

    /**
     * Adds one image row: full width, 8dp below, and FIT_CENTER with adjustViewBounds so the
     * height follows the image's aspect ratio.
     */
    private void addImage(String url) {
        ImageViewWithPreview imageView = new ImageViewWithPreview(mContext);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = ScreenUtil.dip2px(mContext, 8);
        mContainerLl.addView(imageView, lp);
        // getDimension returns pixels as a float; the cast drops the fraction before it is used as
        // the corner radius.
        imageView.loadImage(url, (int) getResources().getDimension(R.dimen.background_round_corner_radius));
    }

    /**
     * The mood's text appears only here, because showContent hides the card content for type 14.
     */
    private void showMood(@Nullable MoodCard moodCard) {
        if (moodCard == null) {
            return;
        }
        // The emoji is the first entry in Constant.sMoodList with the same mood id, shown as a
        // 64dp square. With no match, no emoji is added and only the text appears.
        for (MoodBean moodBean : Constant.sMoodList) {
            if (moodBean.getMoodId() == moodCard.getMoodId()) {
                ImageView emojiIv = new ImageView(mContext);
                int size = ScreenUtil.dip2px(mContext, 64);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                mContainerLl.addView(emojiIv, lp);
                emojiIv.setImageResource(moodBean.getStaticResId());
                break;
            }
        }
        // The text goes under the emoji at 16sp with a 12dp gap above it.
        if (!TextUtils.isEmpty(moodCard.getContent())) {
            TextView textView = new TextView(mContext);
            textView.setTextSize(16);
            textView.setText(moodCard.getContent());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = ScreenUtil.dip2px(mContext, 12);
            mContainerLl.addView(textView, lp);
        }
    }

    @OnClick(R2.id.iv_back)
    public void onBackClick() {
        finish();
    }

    /**
     * Outside launches (widgets, splash) have no list behind them to save the edit, so the add
     * screens are told to save directly.
     */
    @OnClick(R2.id.iv_edit)
    public void onEditClick() {
        // mCard stays null when onResume found no card and is finishing; each click handler
        // returns early in that case.
        if (mCard == null) {
            return;
        }
        // The list position goes to the helper so the edit can be matched to the row that opened
        // this screen.
        AddEditCardHelper helper = new AddEditCardHelper(mContext, mCard, mPosition);
        if (mFromOtherWay) {
            helper.start(mCard.getType(), true);
        } else {
            helper.start(mCard.getType());
        }
    }

    @OnClick(R2.id.iv_share)
    public void onShareClick() {
        if (mCard == null) {
            return;
        }
        new ShareUtil(mContext, mCard).share();
    }

    /**
     * Internal cards are always deleted without asking, as in the lists; the others ask first.
     */
    @OnClick(R2.id.iv_delete)
    public void onDeleteClick() {
        if (mCard == null) {
            return;
        }
        // An internal card skips the dialog and goes straight to deleteCard.
        if (mCard.getIsInternal()) {
            deleteCard();
            return;
        }
        String title;
        String content;
        // Moods get their own title and message; every other type uses the generic card texts.
        if (mCard.getType() == 14) {
            title = getString(R.string.delete_mood);
            content = getString(R.string.delete_mood_content);
        } else {
            title = getString(R.string.delete_card);
            content = getString(R.string.card_delete_content);
        }
        // The dialog is shown before its listener is set; both buttons dismiss it, and only
        // confirm goes on to delete.
        mDeleteConfirmDialog = ConfirmDialog.newInstance(title, content);
        mDeleteConfirmDialog.show(getSupportFragmentManager(), mDeleteConfirmDialog.getClass().getSimpleName());
        mDeleteConfirmDialog.setOnConfirmDialogClickListener(new OnConfirmDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                mDeleteConfirmDialog.dismiss();
                deleteCard();
            }

            @Override
            public void OnCancel(View view) {
                mDeleteConfirmDialog.dismiss();
            }
        });
    }

    /**
     * Same rules as the lists: internal cards and moods (type 14) are deleted outright, every
     * other card goes to the trash (status 1 with its trash time). The lists are then told to
     * drop the card.
     */
    private void deleteCard() {
        // Three paths. An internal card is deleted outright. A mood is marked status 2 and then
        // deleted. Every other card stays in the database with status 1 and is saved by update.
        if (mCard.getIsInternal()) {
            CardManager.newInstance().delete(mCard);
            ToastUtil.showShortToast(mContext, R.string.deleted);
        } else if (mCard.getType() == 14) {
            mCard.setCardStatus(2);
            CardManager.newInstance().delete(mCard);
            ToastUtil.showShortToast(mContext, R.string.deleted);
        } else {
            // One timestamp serves as both the trash time and the update time, so the two match.
            long nowTime = System.currentTimeMillis();
            mCard.setCardStatus(1);
            mCard.setTrashTime(nowTime);
            mCard.setUpdateTime(nowTime);
            mCard.setIsModify(0);
            CardManager.newInstance().update(mCard);
            ToastUtil.showShortToast(mContext, R.string.card_input_trash);
        }
        // 取消置顶到启动页
        if (mCard.getId().equals(PreferencesUtils.getString("pin_card_id"))) {
            // Cleared so the splash screen no longer points at a card that has been removed or
            // trashed.
            PreferencesUtils.setString("pin_card_id", "");
        }
        // Home-screen widgets are refreshed and a local backup runs after each delete, whichever
        // path was taken.
        AppWidgetHelper.updateAppWidgetView();
        new BackupHelper(BaseApplication.getsApplication()).localUpload(null);

        // The three-argument constructor marks the delete as done and confirmed. Source 5 makes
        // every list drop the card, and the screen closes after posting.
        EventManager.postDeleteEvent(mCard, mPosition, DELETE_FROM_ALL);
        finish();
    }

    @OnClick(R2.id.iv_more)
    public void onMoreClick(View view) {
        if (mCard == null) {
            return;
        }
        // The popup hangs from the clicked button. The order values 0 to 3 keep the items in a
        // fixed sequence whichever of them are added.
        PopupMenu popupMenu = new PopupMenu(mContext, view);
        Menu menu = popupMenu.getMenu();
        // The label shows the action the click will take: unpin when the card is collected, pin
        // when it is not.
        menu.add(Menu.NONE, MENU_COLLECT, 0, mCard.getCollected() ? R.string.pin_inactive : R.string.pin_active);
        // 只有倒数日可以显示在启动页
        if (mCard.getType() == 8) {
            boolean pinned = mCard.getId().equals(PreferencesUtils.getString("pin_card_id"));
            menu.add(Menu.NONE, MENU_PIN_SPLASH, 1, pinned ? R.string.detail_menu_unpin_splash : R.string.detail_menu_pin_splash);
        }
        // Moods get neither copy nor notification, so their menu holds only the pin item.
        if (mCard.getType() != 14) {
            menu.add(Menu.NONE, MENU_COPY, 2, R.string.copy);
            menu.add(Menu.NONE, MENU_NOTI, 3, R.string.detail_menu_noti);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case MENU_COLLECT:
                        toggleCollected();
                        break;
                    case MENU_PIN_SPLASH:
                        toggleSplashPin();
                        break;
                    case MENU_COPY:
                        copyContent();
                        break;
                    case MENU_NOTI:
                        addNotification();
                        break;
                    default:
                        break;
                }
                // Returning true marks every click as handled, even an unknown id.
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Pinned (collected) cards are the ones the Focus page lists.
     */
    private void toggleCollected() {
        // Flips the flag and saves it with a new update time; unlike a trashing delete, this sets
        // isModify to 1.
        mCard.setCollected(!mCard.getCollected());
        mCard.setIsModify(1);
        mCard.setUpdateTime(System.currentTimeMillis());
        CardManager.newInstance().update(mCard);
        if (mCard.getCollected()) {
            ToastUtil.showShortToast(mContext, mContext.getString(R.string.toast_pin_active));
        } else {
            ToastUtil.showShortToast(mContext, mContext.getString(R.string.toast_pin_inactive));
        }
        EventManager.postCardCollectEvent(new CardCollectEvent(mCard, mPosition, true));
    }

    /**
     * The splash screen shows the day card whose id is stored in "pin_card_id". The first pin
     * shows a short explanation, which the user confirms with its add button.
     */
    private void toggleSplashPin() {
        // Clicking on the card already pinned clears the pin. Pinning another card overwrites the
        // one stored id, so only one card is pinned at a time.
        if (mCard.getId().equals(PreferencesUtils.getString("pin_card_id"))) {
            PreferencesUtils.setString("pin_card_id", "");
            ToastUtil.showShortToast(mContext, R.string.detail_toast_unpin_splash);
            return;
        }
        // While "show_tip_pin" is unset or false, pinning waits for the tip dialog's add button;
        // closing the dialog any other way leaves the pin unchanged.
        if (!PreferencesUtils.getBoolean("show_tip_pin", false)) {
            TipPinDialog dialog = TipPinDialog.newInstance();
            dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
            dialog.setOnAddClickListener(new TipPinDialog.OnAddClickListener() {
                @Override
                public void onClick(View view) {
                    pinToSplash();
                }
            });
        } else {
            pinToSplash();
        }
    }

    private void pinToSplash() {
        // Stores the card id under the key the splash screen and deleteCard both read.
        PreferencesUtils.setString("pin_card_id", mCard.getId());
        ToastUtil.showShortToast(mContext, R.string.detail_toast_pin_splash);
    }

    private void copyContent() {
        // Copies the same text the share action builds for this card type, as plain text labelled
        // "Content".
        String shareContent = new ShareUtil(mContext, mCard).generateContent(mCard.getType());
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("Content", shareContent));
        ToastUtil.showShortToast(mContext, R.string.copy_success);
    }

    private void addNotification() {
        // Same pattern as the splash pin: while "add_notification_tips" is unset or false, the
        // notification is created only from the dialog's add button.
        if (!PreferencesUtils.getBoolean("add_notification_tips", false)) {
            AddNotificationDialog dialog = AddNotificationDialog.newInstance();
            dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
            dialog.setOnAddClickListener(new AddNotificationDialog.OnAddClickListener() {
                @Override
                public void onClick(View view) {
                    // The notification is given the card and its list position.
                    new NotificationUtils(mContext, mCard, mPosition).createNoti();
                }
            });
        } else {
            new NotificationUtils(mContext, mCard, mPosition).createNoti();
        }
    }
}
