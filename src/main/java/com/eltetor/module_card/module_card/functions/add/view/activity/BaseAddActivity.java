/*
 * Runs the shared editing screen for one card, which subclasses specialise by supplying the
 * layout, the card type and the save step. initData registers the screen for events and then fills
 * the editor from intent extras or from an existing card; labels, boards and a reminder time can
 * later replace that state as main-thread events. Leaving through the return icon or the back key
 * checks the text length and contentIsChanged, then either calls the subclass's saveCard or
 * finishes with a discarded notice. generateCard copies the screen state into mCard, rewrites its
 * label and board join rows and adds a calendar event at most once. Voice dictation and OCR both
 * insert recognised text into the editor at the cursor.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.InsetDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.eltetor.component_base.annotations.QuadrantType;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.CardJoinBoard;
import com.eltetor.component_base.dao.data.CardJoinLabel;
import com.eltetor.component_base.dao.data.Label;
import com.eltetor.component_base.dao.manager.BoardManager;
import com.eltetor.component_base.dao.manager.CardJoinBoardManager;
import com.eltetor.component_base.dao.manager.CardJoinLabelManager;
import com.eltetor.component_base.dao.manager.LabelManager;
import com.eltetor.component_base.eventbus.EventManager;
import com.eltetor.component_base.utils.CalendarUtil;
import com.eltetor.component_base.utils.FileUtils;
import com.eltetor.component_base.utils.JsonParser;
import com.eltetor.component_base.utils.KeyboardUtil;
import com.eltetor.component_base.utils.RecognizeService;
import com.eltetor.component_base.utils.TextUtil;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.utils.UUIDUtil;
import com.eltetor.component_base.widgets.richedittext.RichEditText;
import com.eltetor.component_base.widgets.richedittext.TextKnifeParser;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.eventbus.event.AddBoardEvent;
import com.eltetor.module_card.module_card.eventbus.event.AddLabelEvent;
import com.eltetor.module_card.module_card.eventbus.event.AddTimeReminderEvent;
import com.eltetor.module_card.module_card.functions.add.view.fragment.AddReminderDialog;
import com.eltetor.module_card.module_card.widgets.board.AddBoardView;
import com.eltetor.module_card.module_card.widgets.label.AddLabelView;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Subclasses supply layoutId, cardType and saveCard; the intent extra keys and request codes below
 * are shared with them.
 */
public abstract class BaseAddActivity extends BaseActivity {
    /**
     * Null while creating a new card; set from the CARD extra when editing, or created by
     * generateCard on the first save. Whether it is null decides several branches in setCardData,
     * addTimeReminder and contentIsChanged.
     */
    protected Card mCard;

    @BindView(R2.id.et_content) RichEditText mEtContent;
    @BindView(R2.id.ll_root) View mLlRoot;
    @BindView(R2.id.iv_return) ImageView mIvReturn;
    @BindView(R2.id.iv_label) ImageView mIvLabel;
    @BindView(R2.id.iv_level) ImageView mIvLevel;
    @BindView(R2.id.iv_reminder) ImageView mIvReminder;

    @BindView(R2.id.add_label_view) AddLabelView mAddLabelView;
    @BindView(R2.id.add_board_view) AddBoardView mAddBoardView;

    private boolean mIsCollected;
    /**
     * 0 means no quadrant and 1 to 4 pick one of the four level colours; taken from the intent,
     * then from an existing card, then from the level menu, and copied into the card by
     * generateCard.
     */
    @QuadrantType private int mQuadrantType = 0;

    /**
     * Never set to true in this class, so recognizer results reach printResult and errors show
     * their plain description.
     */
    private boolean mTranslateEnable = false;

    /**
     * Horizontal inset in dp added on both sides of each level-menu icon; converted to pixels by
     * screen density, so 8dp becomes 16px at density 2.
     */
    private static final int ICON_MARGIN = 8;

    /**
     * Intent extra keys read in setCardData.
     */
    protected static final String CARD = "card";
    protected static final String POSITION = "position";
    protected static final String LABEL = "label";
    protected static final String BOARD = "board";
    protected static final String COLLECTED = "collected";
    protected static final String CREATE_TIME = "create_time";
    protected static final String FROM_OTHER_WAY = "from_other_way";
    protected static final String QUADRANT_TYPE = "quadrant_type";

    /**
     * The audio code is matched in onRequestPermissionsResult; the OCR code both selects the
     * camera mode in ocrPicture and is matched in onActivityResult.
     */
    protected static final int REQUEST_AUDIO_PERMISSION = 5;
    protected static final int REQUEST_OCR_WORDS = 14;

    /**
     * Position extra, -1 when absent; not read in this class.
     */
    protected int mPosition = -1;
    /**
     * Zero means no fixed time was passed, so generateCard stamps the current time instead.
     */
    protected long mCreateTime;
    protected boolean mFromOtherWay;

    /**
     * Set in setCardData: true when an existing card was passed in.
     */
    protected boolean mIsUpdated;
    /**
     * Recomputed by each contentIsChanged call; mChangedExtraData is the exception and is never
     * assigned in this class.
     */
    protected boolean mChangedReminder;
    protected boolean mChangedContent;
    protected boolean mChangedLabel;
    protected boolean mChangedExtraData;
    protected boolean mChangedLevel;

    /**
     * Guards against a second calendar event: set by addTimeReminder after inserting one, checked
     * by generateCard before calling it.
     */
    protected boolean mAddedTimeReminder = false;
    /**
     * Set once generateCard() has written the card. An autosave makes the stored card match the
     * screen, so from then on leaving saves the card instead of reporting it as discarded.
     */
    private boolean mWritten = false;

    /**
     * Ids from the LABEL and BOARD extras; each preselects a single label or board in the editor.
     */
    protected String mLabelId;
    protected String mBoardId;

    /**
     * $layout is the BaseActivity hook; the layout itself comes from the subclass's layoutId.
     */
    @Override public int $layout() {
        return layoutId();
    }

    /**
     * Registering before setCardData lets the screen receive label, board and reminder events for
     * its whole life; onDestroy unregisters.
     */
    @Override protected void initData() {
        EventManager.register(mContext);
        setCardData();
    }

    /**
     * Extras apply first and an existing card then overrides them: for example a LABEL extra shows
     * one label, but if CARD is also present its stored labels replace that list, or hide the view
     * when it has none.
     */
    private void setCardData() {
        mLabelId = getIntent().getStringExtra(LABEL);
        mBoardId = getIntent().getStringExtra(BOARD);
        mIsCollected = getIntent().getBooleanExtra(COLLECTED, false);
        mCreateTime = getIntent().getLongExtra(CREATE_TIME, 0);
        mFromOtherWay = getIntent().getBooleanExtra(FROM_OTHER_WAY, false);
        mQuadrantType = getIntent().getIntExtra(QUADRANT_TYPE, 0);

        mCard = (Card) getIntent().getSerializableExtra(CARD);
        mPosition = getIntent().getIntExtra(POSITION, -1);

        // The single label from the extra is wrapped in a list because setData takes a list.
        if(!TextUtils.isEmpty(mLabelId)) {
            Label label = LabelManager.getInstance().loadById(mLabelId);
            List<Label> labelList = new ArrayList<>();
            labelList.add(label);

            mAddLabelView.setVisibility(View.VISIBLE);
            mAddLabelView.setData(labelList);
        } else {
            mAddLabelView.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(mBoardId)) {
            Board board = BoardManager.getInstance().loadById(mBoardId);
            List<Board> boardList = new ArrayList<>();
            boardList.add(board);

            mAddBoardView.setVisibility(View.VISIBLE);
            mAddBoardView.setData(boardList);
        } else {
            mAddBoardView.setVisibility(View.GONE);
        }

        // Only 1 to 4 recolour here; the default 0 keeps the layout's own colours.
        if(mQuadrantType > 0) {
            setQuadrant(mQuadrantType);
        }

        // Editing an existing card: its stored labels, boards, content, collected flag and
        // quadrant replace the values from the intent.
        if (mCard != null) {
            mIsUpdated = true;
            List<Label> labelList = LabelManager.getInstance().loadLabelsByCardId(mCard.getId());
            if (null != labelList && labelList.size() > 0) {
                mAddLabelView.setVisibility(View.VISIBLE);
                mAddLabelView.setData(labelList);
            } else {
                mAddLabelView.setVisibility(View.GONE);
            }

            List<Board> boardList = BoardManager.getInstance().loadBoardsByCardId(mCard.getId());
            if (null != boardList && boardList.size() > 0) {
                mAddBoardView.setVisibility(View.VISIBLE);
                mAddBoardView.setData(boardList);
            } else {
                mAddBoardView.setVisibility(View.GONE);
            }

            String content = mCard.getContent();
            // Content is stored as HTML, so it is rendered through fromHtml rather than set as
            // plain text; empty content leaves the editor as laid out.
            if(!TextUtils.isEmpty(content)) {
                mEtContent.setVisibility(View.VISIBLE);
                mEtContent.fromHtml(content);

                Timber.i("---------------edit text is " + content);
                Timber.i("---------------edit text is showing  " + mEtContent.getEditableText().toString());
            }

            mIsCollected = mCard.getCollected();
            mQuadrantType = mCard.getQuadrantType();
            // Called even for 0, which resets the root and both system bars to the default
            // colours.
            setQuadrant(mQuadrantType);
        } else {
            mIsUpdated = false;
        }

    }

    /**
     * Maps a quadrant number to the root background and both system bar colours; values outside 0
     * to 4 change nothing.
     */
    private void setQuadrant(int quadrantType) {
        if(quadrantType == 1) {
            mLlRoot.setBackgroundColor(getResources().getColor(R.color.first_level));
            setNavigationBarColor(getResources().getColor(R.color.first_level));
            getWindow().setStatusBarColor(getResources().getColor(R.color.first_level));
        } else if(quadrantType == 2) {
            mLlRoot.setBackgroundColor(getResources().getColor(R.color.second_level));
            setNavigationBarColor(getResources().getColor(R.color.second_level));
            getWindow().setStatusBarColor(getResources().getColor(R.color.second_level));
        } else if(quadrantType == 3) {
            mLlRoot.setBackgroundColor(getResources().getColor(R.color.third_level));
            setNavigationBarColor(getResources().getColor(R.color.third_level));
            getWindow().setStatusBarColor(getResources().getColor(R.color.third_level));
        } else if(quadrantType == 4) {
            mLlRoot.setBackgroundColor(getResources().getColor(R.color.four_level));
            setNavigationBarColor(getResources().getColor(R.color.four_level));
            getWindow().setStatusBarColor(getResources().getColor(R.color.four_level));
        } else if(quadrantType == 0) {
            mLlRoot.setBackgroundColor(getResources().getColor(R.color.bg_color));
            setNavigationBarColor(getResources().getColor(R.color.navigation_bar));
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override protected void initView() {
        mEtContent.setTextColor(getResources().getColor(R.color.main_text_color));
    }

    /**
     * Same exit logic as onBackPressed. Above the 10000 limit the screen stays open with a notice
     * and nothing is saved; otherwise a change saves through the subclass, and no change finishes
     * with the discarded notice.
     */
    @OnClick(R2.id.iv_return)
    public void onReturnClick(View view) {
        KeyboardUtil.collapseSoftInputMethod(mContext, view);
        // The limit is applied to TextUtil's blank-free length of the trimmed editor text.
        if(TextUtil.getTextLengthWithoutBlank(mEtContent.getText().toString().trim()) > 10000) {
            ToastUtil.showShortToast(mContext, R.string.words_count_beyond_limit);
        } else {
            if(contentIsChanged()) {
                saveCard();
            } else {
                ToastUtil.showShortToast(mContext, R.string.discarded_blank_notes);
                finish();
            }
        }
    }

    /**
     * The current selection is copied into an ArrayList for BoardActivity; the board view itself
     * changes only when onAddBoardEvent delivers a list.
     */
    @OnClick(R2.id.iv_board)
    public void onBoardClick() {
        List<Board> boardList = mAddBoardView.getSelectedList();
        ArrayList<Board> array = new ArrayList<>(boardList);
        BoardActivity.actionStart(mContext, array);
    }

    /**
     * Same as the board button: LabelActivity gets a copy, and the label view changes only through
     * onAddLabelEvent.
     */
    @OnClick(R2.id.iv_label)
    public void onLabelClick() {
        List<Label> labelList = mAddLabelView.getSelectedLabelList();
        ArrayList<Label> array = new ArrayList<>(labelList);
        LabelActivity.actionStart(mContext, array);
    }

    /**
     * When RECORD_AUDIO is already granted dictation starts at once; otherwise the system dialog
     * is shown and onRequestPermissionsResult starts dictation on a grant.
     */
    protected void requesAudioPermissions(){
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            recognizeVoice();
        } else {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.RECORD_AUDIO);
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]),
                    REQUEST_AUDIO_PERMISSION);
        }
    }

    /**
     * Initialises the speech SDK with an app id on every call, then shows its recognizer dialog;
     * the init listener only turns a non-success code into a toast.
     */
    private void recognizeVoice(){
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
        RecognizerDialog dialog = new RecognizerDialog(mContext, new InitListener() {
            @Override
            public void onInit(int code) {
                Timber.i("SpeechRecognizer init() code = " + code);
                if (code != ErrorCode.SUCCESS) {
                    ToastUtil.showShortToast(mContext, "初始化失败，错误码："+code);
                }
            }
        });

        dialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                if(mTranslateEnable){
                    ToastUtil.showShortToast(mContext, "解析结果失败，请确认是否已开通翻译功能。");
                }else{
                    printResult(recognizerResult);
                }
            }
            @Override
            public void onError(SpeechError error) {
                if(mTranslateEnable && error.getErrorCode() == 14002) {
                    ToastUtil.showShortToast(mContext, error.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
                } else{
                    ToastUtil.showShortToast(mContext, error.getPlainDescription(true));
                }
            }
        });
        dialog.show();
    }

    /**
     * Parses the recognizer JSON to plain text and inserts it at the selection end, so a selected
     * range stays in place and the text follows it.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());
        int index = mEtContent.getSelectionEnd();
        mEtContent.getEditableText().insert(index, text);
    }

    /**
     * Only REQUEST_OCR_WORDS launches the camera, in general-text mode; any other code does
     * nothing. The photo goes to FileUtils.getSaveFile, the same path onActivityResult later
     * reads.
     */
    protected void ocrPicture(int requestCode){
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtils.getSaveFile(getApplication()).getAbsolutePath());
        if(requestCode == REQUEST_OCR_WORDS){
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                    CameraActivity.CONTENT_TYPE_GENERAL);
            startActivityForResult(intent, REQUEST_OCR_WORDS);
        }
    }

    /**
     * RxPermissions' request emits true only when all requested permissions are granted, so both
     * calendar permissions are needed; the keyboard is hidden before the reminder dialog opens.
     * The cast needs mContext to be a FragmentActivity.
     */
    @OnClick(R2.id.iv_reminder)
    public void onReminderClick() {
        new RxPermissions((FragmentActivity) mContext)
                .request(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                .subscribe(granted -> {
                    if (granted) {
                        MobclickAgent.onEvent(mContext, "add_set_reminder");
                        KeyboardUtil.checkInputMethodAndHide(this);
                        AddReminderDialog.newInstance().show(getSupportFragmentManager(), mContext.getPackageName());
                    } else {
                        ToastUtil.showShortToast(mContext, R.string.reminder_permission_not_granted);
                    }
                });
    }

    /**
     * Choosing an item sets mQuadrantType and recolours the screen at once, but the card only
     * receives the value when generateCard runs.
     */
    @OnClick(R2.id.iv_level)
    public void onLevelClick(View view) {
        MobclickAgent.onEvent(mContext, "add_set_quadrant");
        KeyboardUtil.checkInputMethodAndHide(this);
        PopupMenu menu = new PopupMenu(mContext, view);
        menu.getMenuInflater().inflate(R.menu.menu_add_level, menu.getMenu());
        // setOptionalIconsVisible on MenuBuilder turns menu icons on; the instanceof check skips
        // this for any other menu implementation.
        if (menu.getMenu() instanceof MenuBuilder) {
            MenuBuilder menuBuilder = (MenuBuilder) menu.getMenu();
            menuBuilder.setOptionalIconsVisible(true);
            for (MenuItem item : menuBuilder.getVisibleItems()) {
                // The same pixel value is computed for every item; items without an icon are left
                // unchanged.
                final int marginPixel = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, ICON_MARGIN, mContext.getResources().getDisplayMetrics());
                if (item.getIcon() != null) {
                    item.setIcon(new InsetDrawable(item.getIcon(), marginPixel, 0, marginPixel, 0));
                }
            }
        }
        menu.setOnMenuItemClickListener(item -> {
            if(item.getItemId() == R.id.menu_first) {
                mQuadrantType = 1;
                mLlRoot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.first_level));
                setNavigationBarColor(ContextCompat.getColor(mContext, R.color.first_level));
                getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.first_level));
            } else if(item.getItemId() == R.id.menu_second) {
                mQuadrantType = 2;
                mLlRoot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.second_level));
                setNavigationBarColor(ContextCompat.getColor(mContext, R.color.second_level));
                getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.second_level));
            } else if(item.getItemId() == R.id.menu_third) {
                mQuadrantType = 3;
                mLlRoot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.third_level));
                setNavigationBarColor(ContextCompat.getColor(mContext, R.color.third_level));
                getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.third_level));
            } else if(item.getItemId() == R.id.menu_forth) {
                mQuadrantType = 4;
                mLlRoot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.four_level));
                setNavigationBarColor(ContextCompat.getColor(mContext, R.color.four_level));
                getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.four_level));
            }else if(item.getItemId() == R.id.menu_clear) {
                mQuadrantType = 0;
                mLlRoot.setBackgroundColor(Color.WHITE);
                setNavigationBarColor(ContextCompat.getColor(mContext, R.color.navigation_bar));
                getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
            }
            // Returning true marks every click as handled, including items outside the five
            // checked ids.
            return true;
        });
        menu.show();
    }

    public abstract int layoutId();

    /**
     * Type number stored on the card and used by addTimeReminder to pick a title when the text is
     * empty.
     */
    public abstract int cardType();

    /**
     * Called by both exit paths when contentIsChanged is true; this class does not finish the
     * screen on that path.
     */
    public abstract void saveCard();

    /**
     * Synchronized so two calls on this screen cannot interleave the delete-then-insert of join
     * rows. A new card gets a UUID and a create time; every call then refreshes the update time,
     * modify flag, quadrant, type, collected flag and HTML content.
     */
    protected synchronized void generateCard() {
        if (mCard == null) {
            mCard = new Card();
            mCard.setId(UUIDUtil.generateUUID());

            if (mCreateTime == 0) {
                mCard.setCreateTime(System.currentTimeMillis());
            } else {
                mCard.setCreateTime(mCreateTime);
            }
        }

        // With a create-time extra the update time equals that fixed value on every save;
        // otherwise it is the current time. For example an extra of 1000 gives both times 1000.
        if(mCreateTime == 0) {
            mCard.setUpdateTime(System.currentTimeMillis());
        } else {
            mCard.setUpdateTime(mCreateTime);
        }

        mCard.setIsModify(1);
        mCard.setQuadrantType(mQuadrantType);

        mCard.setType(cardType());
        mCard.setCollected(mIsCollected);

        if (mEtContent!= null) {
            String html = mEtContent.getHtml();
            mCard.setContent(html);
        }

        /** label**/
        CardJoinLabelManager.getInstance().deleteLabelsByCardId(mCard.getId());
        // The old join rows were just deleted by card id, so the selected labels are inserted
        // fresh; with an empty selection the card ends with no label rows.
        List<Label> labelList = mAddLabelView.getSelectedLabelList();
        if (labelList != null && labelList.size() > 0) {
            List<CardJoinLabel> cardJoinLabelList = new ArrayList<>();
            for (Label label : labelList) {
                CardJoinLabel cardJoinLabel = new CardJoinLabel();
                cardJoinLabel.setRelativeid(mCard.getId());
                cardJoinLabel.setTagid(label.getId());
                cardJoinLabelList.add(cardJoinLabel);
            }

            CardJoinLabelManager.getInstance().insert(cardJoinLabelList);
        }

        /** board**/
        CardJoinBoardManager.getInstance().deleteBoardsByCardId(mCard.getId());
        // Boards follow the same delete-then-insert rule as labels.
        List<Board> boardList = mAddBoardView.getSelectedList();
        if(null != boardList && boardList.size() > 0) {
            List<CardJoinBoard> cardJoinBoardList = new ArrayList<>();
            for(Board board : boardList) {
                CardJoinBoard cardJoinBoard = new CardJoinBoard();
                cardJoinBoard.setRelativeid(mCard.getId());
                cardJoinBoard.setBoardid(board.getId());
                cardJoinBoardList.add(cardJoinBoard);
            }

            CardJoinBoardManager.getInstance().insert(cardJoinBoardList);
        }
        // Only the first call that finds a reminder time adds a calendar event; later calls skip
        // it.
        if(!mAddedTimeReminder) {
            addTimeReminder();
        }
        mWritten = true;
    }

    /**
     * Date string from the last AddTimeReminderEvent, parsed with TimeUtil.DEFAULT_DATE_FORMAT;
     * null or empty means no reminder.
     */
    private String mReminderTimeStr;
    /**
     * Needs mCard set when the editor is empty, because the fallback title comes from its type;
     * generateCard calls it after creating the card.
     */
    protected void addTimeReminder() {
        if(TextUtils.isEmpty(mReminderTimeStr)) {
            return;
        }

        String title = "";
        String hasAdded = getString(R.string.from_app);
        // Text over 20 characters is cut to its first 19, so a 25-character note gives a
        // 19-character title; shorter text is trimmed. Empty text falls back to a name for the
        // card type, and types not listed keep an empty title.
        if(!TextUtils.isEmpty(mEtContent.getText().toString())) {
            if(mEtContent.getText().toString().length() > 20) {
                title = mEtContent.getText().toString().substring(0, 19);
            } else {
                title = mEtContent.getText().toString().trim();
            }
        } else if(mCard.getType() == 1 || mCard.getType() == 2) {
            title = getString(R.string.bank_card);
        } else if(mCard.getType() == 3) {
            title = getString(R.string.card_address);
        } else if(mCard.getType() == 4) {
            title = getString(R.string.contactor);
        } else if(mCard.getType() == 5) {
            title = getString(R.string.card_account);
        } else if(mCard.getType() == 8) {
            title = getString(R.string.type_date);
        } else if(mCard.getType() == 9) {
            title = getString(R.string.type_url);
        } else if(mCard.getType() == 10) {
            title = getString(R.string.draw);
        } else if(mCard.getType() == 11) {
            title = mCard.getTitle();
        } else if(mCard.getType() == 7) {
            title = getString(R.string.type_image);
        }
        // The event gets the app-name string as description and the parsed reminder time in
        // milliseconds.
        CalendarUtil.addCalendarEvent(mContext, title, hasAdded,
                TimeUtil.getDateWithDateString(mReminderTimeStr, TimeUtil.DEFAULT_DATE_FORMAT).getTime());
        mAddedTimeReminder = true;
    }

    /**
     * Main-thread delivery lets these handlers touch views directly. Each new time replaces the
     * previous one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddTimeReminderEvent(AddTimeReminderEvent event) {
        mReminderTimeStr = event.timeStr;
    }

    /**
     * Replaces the whole label selection and shows the view only when the list is non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddLabelEvent(AddLabelEvent event) {
        mAddLabelView.setData(event.getLabelList());

        if(event.getLabelList().size() > 0) {
            mAddLabelView.setVisibility(View.VISIBLE);
        } else {
            mAddLabelView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the whole board selection, with the same visibility rule as labels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBoardEvent(AddBoardEvent event) {
        mAddBoardView.setData(event.getBoardList());

        if(event.getBoardList().size() > 0) {
            mAddBoardView.setVisibility(View.VISIBLE);
        } else {
            mAddBoardView.setVisibility(View.GONE);
        }
    }

    /** 百度ocr**/
    @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful OCR capture is handled; the loading dialog stays until the recognizer
        // reports back.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_OCR_WORDS) {
            showLoadingDialog(7);
            RecognizeService.recAccurateBasic(this, FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            // This callback updates the editor directly, inserting at the
                            // selection start, while onError posts to the UI thread before
                            // touching the dialog.
                            hideLoadingDialog();
                            int index = mEtContent.getSelectionStart();
                            mEtContent.getEditableText().insert(index, result);
                        }

                        @Override
                        public void onError(final String msg) {
                            BaseAddActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    ToastUtil.showShortToast(mContext, msg);
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Restores the default status bar colour a quadrant may have changed, and drops the event
     * registration made in initData.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        EventManager.unregister(mContext);
    }

    @Override public void onBackPressed() {
        // The keyboard is collapsed with the editor as the focus view before the same checks as
        // onReturnClick.
        KeyboardUtil.collapseSoftInputMethod(mContext, mEtContent);
        if(TextUtil.getTextLengthWithoutBlank(mEtContent.getText().toString().trim()) > 10000) {
            ToastUtil.showShortToast(mContext, R.string.words_count_beyond_limit);
        } else {
            if(contentIsChanged()) {
                saveCard();
            } else {
                ToastUtil.showShortToast(mContext, R.string.discarded_blank_notes);
                finish();
            }
        }
    }

    /**
     * Recomputes the change flags on each call. For a new card only mChangedExtraData counts. For
     * an existing card the stored labels, content and quadrant are compared with the screen, and
     * mWritten keeps the result true after any generateCard call.
     */
    protected boolean contentIsChanged() {
        mChangedReminder = !TextUtils.isEmpty(mReminderTimeStr);
        if(mCard != null) {
            mChangedLevel = mQuadrantType != mCard.getQuadrantType();

            List<Label> labelList = LabelManager.getInstance().loadLabelsByCardId(mCard.getId());
            List<Label> list = mAddLabelView.getSelectedLabelList();

            // Same size but different members: retainAll removes stored labels that are not
            // selected and returns true, so stored A,B against selected A,C counts as changed. It
            // relies on Label equality and alters only the freshly loaded list.
            if(labelList == null) {
                mChangedLabel = list.size() > 0;
            } else if(labelList.size() != list.size()) {
                mChangedLabel = true;
            } else {
                mChangedLabel = labelList.retainAll(list);
            }

            // Empty stored content counts as changed when the editor has text, non-empty stored
            // content when the editor is empty, and otherwise the editor's HTML must equal the
            // stored string exactly.
            if(TextUtils.isEmpty(mCard.getContent())) {
                mChangedContent = !TextUtils.isEmpty(mEtContent.getText().toString());
            } else if(TextUtils.isEmpty(mEtContent.getText())) {
                mChangedContent = true;
            } else {
                mChangedContent = !mCard.getContent().equals(TextKnifeParser.toHtml(mEtContent.getEditableText()));
            }

            return mWritten || mChangedReminder || mChangedLabel || mChangedContent ||
                    mChangedExtraData || mChangedLevel;
        } else {
            return mChangedExtraData;
        }
    }

    /**
     * Each entry in grantResults is handled on its own; the audio request asks for one permission,
     * so a grant starts dictation once and a denial shows the long notice.
     */
    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                     @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case REQUEST_AUDIO_PERMISSION:
                for (int result : grantResults){
                    if (result == PackageManager.PERMISSION_GRANTED){
                        recognizeVoice();
                    }else {
                        ToastUtil.showLongToast(mContext, R.string.need_permission_audio);
                    }
                }
                break;
        }
    }
}
