/*
 * Composes a new card or edits an existing one: free text plus at most one attachment (image,
 * link, date, bank card, address, contact, account, drawing or to-do list), optional labels, a
 * quadrant level and an optional calendar reminder. initData reads the launching intent (shared
 * text, a card to edit, the "other_way" flag) and restores an edited card's attachment by calling
 * the same onAdd…Event handlers that EventBus calls when dialogs and tool screens post results.
 * Each handler swaps the one view in mContainerFl, records mCardType and sets mHasOtherInfo, which
 * together with mHasContent from the text watcher enables the save button. Saving builds the Card
 * in generateCard, writes its label joins and detail row, uploads image or drawing files first,
 * then saveData adds the reminder and either inserts the card or posts a SaveCardEvent before
 * finishing. Permission requests resume through onRequestPermissionsResult and picker, camera and
 * OCR results arrive through onActivityResult.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Environment;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.eltetor.card.R;
import com.eltetor.component_base.annotations.CardType;
import com.eltetor.component_base.annotations.QuadrantType;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.cloud.CloudService;
import com.eltetor.component_base.cloud.UploadImageCallback;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.CardJoinLabel;
import com.eltetor.component_base.dao.data.Label;
import com.eltetor.component_base.dao.data.card.AccountCard;
import com.eltetor.component_base.dao.data.card.AddressCard;
import com.eltetor.component_base.dao.data.card.BankCard;
import com.eltetor.component_base.dao.data.card.ContactCard;
import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.dao.data.card.DrawCard;
import com.eltetor.component_base.dao.data.card.ImageCard;
import com.eltetor.component_base.dao.data.card.ToDoCard;
import com.eltetor.component_base.dao.data.card.UrlCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardJoinLabelManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.dao.manager.LabelManager;
import com.eltetor.component_base.eventbus.EventManager;
import com.eltetor.component_base.helper.Glide4Engine;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.CalendarUtil;
import com.eltetor.component_base.utils.FileUtils;
import com.eltetor.component_base.utils.JsonParser;
import com.eltetor.component_base.utils.KeyboardUtil;
import com.eltetor.component_base.utils.NetworkUtil;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.RecognizeService;
import com.eltetor.component_base.utils.ScreenUtil;
import com.eltetor.component_base.utils.TextUtil;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.utils.UUIDUtil;
import com.eltetor.component_base.widgets.NoNetworkDialog;
import com.eltetor.component_base.widgets.dialog.ConfirmDialog;
import com.eltetor.component_base.widgets.dialog.OnConfirmDialogClickListener;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.bean.QuadrantBean;
import com.eltetor.module_card.module_card.eventbus.event.AddAccountEvent;
import com.eltetor.module_card.module_card.eventbus.event.AddDrawEvent;
import com.eltetor.module_card.module_card.eventbus.event.AddLinkEvent;
import com.eltetor.module_card.module_card.eventbus.event.AddTimeReminderEvent;
import com.eltetor.module_card.module_card.eventbus.event.AddToDoEvent;
import com.eltetor.module_card.module_card.eventbus.event.SaveCardEvent;
import com.eltetor.module_card.module_card.functions.add.mvp.view.adapter.AddTypeAdapter;
import com.eltetor.module_card.module_card.functions.add.mvp.view.fragment.AddAccountDialog;
import com.eltetor.module_card.module_card.functions.add.mvp.view.fragment.AddDayDialog;
import com.eltetor.module_card.module_card.functions.add.mvp.view.fragment.AddMorePop;
import com.eltetor.module_card.module_card.functions.add.mvp.view.fragment.AddQuadrantPop;
import com.eltetor.module_card.module_card.functions.add.mvp.view.fragment.AddReminderDialog;
import com.eltetor.module_card.module_card.functions.add.mvp.view.fragment.ClipboardDialog;
import com.eltetor.module_card.module_card.functions.add.mvp.view.fragment.InputUrlDialog;
import com.eltetor.module_card.module_card.functions.add.mvp.view.fragment.NewBankCardDialog;
import com.eltetor.module_card.module_card.functions.add.mvp.view.fragment.ToDoDialog;
import com.eltetor.module_card.module_card.functions.tool.ContactActivity;
import com.eltetor.module_card.module_card.functions.tool.MapActivity;
import com.eltetor.module_card.module_card.widgets.AccountView;
import com.eltetor.module_card.module_card.widgets.ContactView;
import com.eltetor.module_card.module_card.widgets.DayView;
import com.eltetor.module_card.module_card.widgets.DrawView;
import com.eltetor.module_card.module_card.widgets.ImgView;
import com.eltetor.module_card.module_card.widgets.LinkView;
import com.eltetor.module_card.module_card.widgets.MapView;
import com.eltetor.module_card.module_card.widgets.bankcard.BankCardMiniView;
import com.eltetor.module_card.module_card.widgets.label.AddLabelView;
import com.eltetor.module_card.module_card.widgets.todo.ToDoView;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class AddCardActivity extends BaseActivity {
    private static final String TAG = "AddCardActivity";

    /**
     * Passing a null card opens a blank compose screen, while a non-null card puts initData into
     * edit mode. The position is not used here except to be sent back unchanged inside the
     * SaveCardEvent, so the caller can find the item it opened; initData falls back to -1 when the
     * extra is absent.
     */
    public static void actionStart(Context context, @Nullable Card card, int position) {
        Intent intent = new Intent(context, AddCardActivity.class);
        intent.putExtra(DATA, card);
        intent.putExtra(POSITION, position);
        context.startActivity(intent);
    }

    @BindView(R2.id.rv_add_type)
    RecyclerView mRvAddType;

    @BindView(R2.id.cl_root_layout)
    CoordinatorLayout mRootLayout;

    @BindView(R2.id.ll_bottom_action)
    LinearLayout mLlBottomAction;

    @BindView(R2.id.et_content)
    EditText mContentEt;

    /**
     * Holds at most one attachment view at a time: every onAdd…Event handler and the image path
     * call removeAllViews before adding their own view, so picking a new attachment replaces the
     * previous one rather than stacking.
     */
    @BindView(R2.id.ll_container_add_view)
    LinearLayout mContainerFl;
    /**
     * Null for a new card until generateCard creates it on save; in edit mode it is the card
     * passed in the intent. generateCard mutates and returns this same object, and addTimeReminder
     * and the upload callbacks read its id, type and content afterwards.
     */
    private Card mCard;

    private static final String DATA = "data";
    private static final String POSITION = "position";
    private int mPosition = -1;
    @BindView(R2.id.tv_save)
    TextView mSaveTv;
    @BindView(R2.id.iv_level)
    ImageView mLevelIv;
    @BindView(R2.id.iv_remove)
    ImageView mRemoveIv;
    @BindView(R2.id.add_label_view)
    AddLabelView mAddLabelView;
    private ImgView mImgView;
    /**
     * Type code of the current attachment, 0 when there is none. Each handler sets it,
     * generateCard copies it into the card and uses it to choose which detail table to write, and
     * onSaveClick uses it to decide whether a file must be uploaded first.
     */
    @CardType
    private int mCardType;
    private boolean mTranslateEnable = false;
    /**
     * Speech segments keyed by the "sn" field of each recognition result, in arrival order;
     * recognizeVoice clears it at the start of each new session.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    private LinkView mLinkView;
    private DayView mDayView;
    private BankCardMiniView mBankCardMiniView;
    /**
     * The save button is enabled when either this or mHasContent is true, and onBackPressed asks
     * whether to save under the same condition. Attachment handlers set it to true; onRemoveClick
     * sets it back to false.
     */
    private boolean mHasOtherInfo = false;
    private boolean mHasContent = false;
    /**
     * 0 means no level; 1 to 4 are the levels chosen in AddQuadrantPop, each mapped to its own
     * background colour when an existing card is loaded.
     */
    @QuadrantType
    private int mQuadrantType = 0;
    private AddQuadrantPop mAddQuadrantPop;
    /**
     * Reminder time text received from AddTimeReminderEvent; addTimeReminder parses it with
     * TimeUtil.DEFAULT_DATE_FORMAT, and a null or empty value means no calendar event is added on
     * save.
     */
    private String mReminderTimeStr;
    private MapView mMapView;
    private ContactView mContactView;
    private ToDoView mToDoView;
    private DrawView mDrawView;
    private AccountView mAccountView;
    private AddMorePop mAddMorePop;
    /**
     * When this or mIsFromOtherWay is true, saveData inserts the card straight into the database
     * instead of posting a SaveCardEvent for a list screen.
     */
    private boolean mIsFromShare = false;
    private String mShareText;
    private boolean mIsFromOtherWay;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the results apart by these
     * values, and the three OCR codes also choose the camera content type in ocrPicture.
     */
    private static final int REQUEST_ADD_IMAGE = 0x0c;
    private static final int REQUEST_CROP_IMAGE = 0x0d;
    private static final int REQUEST_OCR_WORDS = 0x0e;
    private static final int REQUEST_OCR_BANK_CARD = 0x0f;
    private static final int REQUEST_OCR_RECEIPT = 0x10;

    /**
     * Codes passed to ActivityCompat.requestPermissions; onRequestPermissionsResult uses them to
     * resume the action that asked for the permission.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 2;

    private static final int REQUEST_LOCATION_PERMISSION = 3;

    private static final int REQUEAT_CONTACT_PERMISSION = 4;

    private static final int REQUEST_AUDIO_PERMISSION = 5;
    /**
     * Absolute path of the compressed image inside the app's external pictures directory, set in
     * saveImage's success callback and wrapped in a new ImageCard for display.
     */
    private String mImagePath;
    /**
     * True when an existing card is being edited. It hides the remove button and makes the image
     * upload overwrite the card's first existing ImageCard row instead of creating a new one; it
     * is also sent in the SaveCardEvent.
     */
    private boolean mIsUpdated;
    private String mImagePrimaryColor;

    @Override
    public int $layout() {
        return R.layout.activity_add_card;
    }

    @Override
    protected void initData() {
        EventManager.register(mContext);
        // Shared plain text becomes a link attachment when TextUtil.getCompleteUrl finds a URL in
        // it; otherwise the whole text goes into the editor with the cursor placed at its end.
        if (Intent.ACTION_SEND.equals(getIntent().getAction()) && getIntent().getType() != null) {
            if (getIntent().getType().equals("text/plain")) {
                mShareText = getIntent().getStringExtra(Intent.EXTRA_TEXT);
                mIsFromShare = true;
                String urlStr = TextUtil.getCompleteUrl(mShareText);
                if (!TextUtils.isEmpty(urlStr)) {
                    onAddLinkEvent(new AddLinkEvent(new UrlCard(urlStr)));
                } else {
                    mContentEt.setText(mShareText);
                    mContentEt.setSelection(mContentEt.getText().length());
                }
            }
        }

        mIsFromOtherWay = getIntent().getBooleanExtra("other_way", false);

        // Default labels are all cleared first so a new card starts with no label selected; when
        // there are none, the label row is hidden.
        List<Label> labels = LabelManager.getInstance().loadDefaultAll();
        if (labels != null && labels.size() > 0) {
            for (Label label : labels) {
                label.setSelected(false);
            }
            mAddLabelView.setVisibility(View.VISIBLE);
            mAddLabelView.setData(labels);
        } else {
            mAddLabelView.setVisibility(View.GONE);
        }

        mCard = (Card) getIntent().getSerializableExtra(DATA);
        mPosition = getIntent().getIntExtra(POSITION, -1);
        if (mCard != null) {
            mIsUpdated = true;
            // 更新卡片，Labels的选中状态就是Card对应的Labels
            List<Label> cardLabels = mCard.getLabelList();
            // Marks each default label whose id matches one of the card's labels. For example,
            // defaults A, B, C with card labels B give only B selected; updateData then redraws
            // the label view with the new selection.
            if (labels != null && cardLabels != null) {
                for (Label label : labels) {
                    for (Label cardLabel : cardLabels) {
                        if (label.getId().equals(cardLabel.getId())) {
                            label.setSelected(true);
                        }
                    }
                }
                mAddLabelView.updateData();
            }

            // In edit mode, with no labels the whole bottom bar is hidden; otherwise only the type
            // picker row is hidden, so labels stay editable but a new attachment type cannot be
            // picked from the row.
            if (mAddLabelView.getVisibility() == View.GONE) {
                mLlBottomAction.setVisibility(View.GONE);
            } else {
                mRvAddType.setVisibility(View.GONE);
            }
            mRemoveIv.setVisibility(View.GONE);
            String content = mCard.getContent();
            if (!TextUtils.isEmpty(content)) {
                mContentEt.setText(content);
                mContentEt.setSelection(mContentEt.getText().length());
            }
            // Background follows the stored level; a value outside 0 to 4 leaves the layout's
            // default background.
            int quadrantType = mCard.getQuadrantType();
            mQuadrantType = quadrantType;
            if (quadrantType == 1) {
                mRootLayout.setBackgroundColor(getResources().getColor(R.color.first_level));
            } else if (quadrantType == 2) {
                mRootLayout.setBackgroundColor(getResources().getColor(R.color.second_level));
            } else if (quadrantType == 3) {
                mRootLayout.setBackgroundColor(getResources().getColor(R.color.third_level));
            } else if (quadrantType == 4) {
                mRootLayout.setBackgroundColor(getResources().getColor(R.color.four_level));
            } else if (quadrantType == 0) {
                mRootLayout.setBackgroundColor(getResources().getColor(R.color.bg_color));
            }
            // Loads the attachment's detail row by card id and hands it to the same handler used
            // for a newly added attachment, so the view, mCardType and save state are set up
            // identically. Types without a case, such as 0, show only the text.
            switch (mCard.getType()) {
                case 2:
                    BankCard bankCard = CardInfoManager.newInstance().loadBankCard(mCard.getId());
                    onAddBankCardEvent(bankCard);
                    break;
                case 3:
                    AddressCard addressCard = CardInfoManager.newInstance().loadAddressCard(mCard.getId());
                    onAddMapEvent(addressCard);
                    break;
                case 4:
                    ContactCard contactCard = CardInfoManager.newInstance().loadContactCard(mCard.getId());
                    onAddContactEvent(contactCard);
                    break;
                case 5:
                    AccountCard accountCard = CardInfoManager.newInstance().loadAccountCard(mCard.getId());
                    onAddAccountEvent(new AddAccountEvent(accountCard));
                    break;
                case 7:
                    // The image case is built inline instead of through saveImage because the
                    // picture is already stored; loadImageCards must return at least one row,
                    // since get(0) throws on an empty list.
                    mCardType = 7;
                    mImgView = new ImgView(mContext);
                    mImgView.setOnChangeImageClickListener(new ImgView.OnChangeImageClickListener() {
                        @Override
                        public void onChangeImage() {
                            addImage();
                        }
                    });
                    mImgView.setVisibility(View.VISIBLE);
                    mContainerFl.setVisibility(View.VISIBLE);
                    mContainerFl.removeAllViews();
                    mContainerFl.addView(mImgView);
                    List<ImageCard> cards = CardInfoManager.newInstance().loadImageCards(mCard.getId());
                    mImgView.setImage(cards.get(0));
                    mHasOtherInfo = true;
                    setSaveStatus(mHasOtherInfo);
                    break;
                case 8:
                    DayCard dayCard = CardInfoManager.newInstance().loadDayCard(mCard.getId());
                    onAddDayEvent(dayCard);
                    break;
                case 9:
                    UrlCard urlCard = CardInfoManager.newInstance().loadUrlCard(mCard.getId());
                    onAddLinkEvent(new AddLinkEvent(urlCard));
                    break;
                case 10:
                    DrawCard drawCard = CardInfoManager.newInstance().loadDrawCard(mCard.getId());
                    onAddDrawEvent(new AddDrawEvent(drawCard));
                    break;
                case 11:
                    List<ToDoCard> todoCards = CardInfoManager.newInstance().loadToDoCards(mCard.getId());
                    ArrayList<ToDoCard> cardList = new ArrayList<>(todoCards);
                    onAddToDoEvent(new AddToDoEvent(cardList, mCard.getTitle()));
                    break;
            }

        } else {
            mIsUpdated = false;
        }

        // Fetches the OCR access token up front so later scans can run; the returned token is not
        // kept and errors are ignored.
        OCR.getInstance(mContext).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError ocrError) {
            }
        }, mContext);
        // The clipboard check runs one second after initData, posted on the text field so it
        // executes on the main thread once the screen is up.
        mContentEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                initChipboard();
            }
        }, 1000);
    }

    /**
     * Offers clipboard text at most once: the trimmed text is compared with the last offered value
     * stored under "clip_text" and saved before the dialog appears, so the same text is not
     * offered again whatever the user chooses. For example, copying "hello" offers it once;
     * reopening with "hello" or " hello " still on the clipboard shows nothing.
     */
    private void initChipboard() {
        ClipboardManager clipboardManger = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboardManger != null && clipboardManger.hasPrimaryClip()) {
            CharSequence clipboardText = clipboardManger.getPrimaryClip().getItemAt(0).getText();
            if (clipboardText != null) {
                String chipboard = clipboardText.toString().trim();
                String saveChipboard = PreferencesUtils.getString("clip_text").trim();
                if (!TextUtils.isEmpty(chipboard) && !chipboard.equals(saveChipboard)) {
                    PreferencesUtils.setString("clip_text", chipboard);
                    ClipboardDialog dialog = ClipboardDialog.newInstance(chipboard);
                    dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
                    dialog.setOnChipboardClickListener(new ClipboardDialog.OnChipboardClickListener() {
                        @Override
                        public void onAddEditText(View view, String chipboard) {
                            mContentEt.setText(chipboard);
                            mContentEt.setSelection(mContentEt.getText().length());
                        }

                        @Override
                        public void onAddUrl(View view, String url) {
                            UrlCard card = new UrlCard();
                            card.setUrl(url);
                            onAddLinkEvent(new AddLinkEvent(card));
                        }

                    });
                }
            }
        }
    }

    @Override
    protected void initView() {

        // Only afterTextChanged matters: text made only of whitespace counts as empty, so "   "
        // sets mHasContent to false and, with no attachment, disables saving.
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    mHasContent = true;
                } else {
                    mHasContent = false;
                }
                setSaveStatus(mHasContent || mHasOtherInfo);
            }
        });
        AddTypeAdapter addTypeAdapter = new AddTypeAdapter(mContext);
        // The tapped item is identified by its drawable resource id. Picture, address and contacts
        // go through a permission check first; date, link, bank card, account and to-do open
        // dialogs, and the drawing opens DrawActivity.
        addTypeAdapter.setOnTypeClickListener(new AddTypeAdapter.OnTypeClickListener() {
            @Override
            public void onClick(View view, int resId, int position) {
                if (resId == R.drawable.ic_picture) {
                    requestStoragePermissions();
                } else if (resId == R.drawable.ic_date) {
                    AddDayDialog.newInstance().show(getSupportFragmentManager(), mContext.getPackageName());
                } else if (resId == R.drawable.ic_address) {
                    requestLocationPermissions();
                } else if (resId == R.drawable.ic_link) {
                    InputUrlDialog.newInstance().show(getSupportFragmentManager(), mContext.getPackageName());
                } else if (resId == R.drawable.ic_contacts) {
                    requestContactPermissions();
                } else if (resId == R.drawable.ic_card) {
                    NewBankCardDialog.newInstance().show(getSupportFragmentManager(), mContext.getPackageName());
                } else if (resId == R.drawable.ic_account) {
                    AddAccountDialog.newInstance().show(getSupportFragmentManager(), mContext.getPackageName());
                } else if (resId == R.drawable.ic_brush) {
                    DrawActivity.actionStart(mContext);
                } else if (resId == R.drawable.ic_todo) {
                    ToDoDialog.newInstance().show(getSupportFragmentManager(), mContext.getPackageName());
                }
            }
        });
        mRvAddType.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mRvAddType.setAdapter(addTypeAdapter);
    }

    /**
     * Hides the keyboard, then goes through onBackPressed so the unsaved-content prompt still
     * applies.
     */
    @OnClick(R2.id.iv_return)
    public void onReturnClick(View view) {
        KeyboardUtil.collapseSoftInputMethod(mContext, view);
        onBackPressed();
    }

    /**
     * The popup is created once and reused on later taps. Choosing a level stores it and tints the
     * background with the bean's colour; cancelling resets the level to 0 with a white background.
     * It is shown 8 dp below the level icon.
     */
    @OnClick(R2.id.iv_level)
    public void onLevelClick() {
        MobclickAgent.onEvent(mContext, "add_set_quadrant");
        KeyboardUtil.checkInputMethodAndHide(AddCardActivity.this);
        if (mAddQuadrantPop == null) {
            mAddQuadrantPop = new AddQuadrantPop(mContext);
            mAddQuadrantPop.setOnQuadrantClickListener(new AddQuadrantPop.OnQuadrantClickListener() {
                @Override
                public void onClick(QuadrantBean bean) {
                    mQuadrantType = bean.getLevel();
                    mRootLayout.setBackgroundColor(ContextCompat.getColor(mContext, bean.getColor()));
                }

                @Override
                public void onCancel() {
                    mQuadrantType = 0;
                    mRootLayout.setBackgroundColor(Color.WHITE);
                }
            });
        }
        mAddQuadrantPop.setOffsetY(ScreenUtil.dip2px(mContext, 8));
        mAddQuadrantPop.showPopupWindow(findViewById(R.id.iv_level));
    }

    @OnClick(R2.id.iv_reminder)
    public void onAddTimeReminderClick() {
        // Both calendar permissions are requested together; the reminder dialog opens only when
        // the callback reports granted, otherwise a toast explains why nothing happens.
        new RxPermissions((FragmentActivity) mContext)
                .request(Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.READ_CALENDAR).subscribe(granted -> {
            if (granted) {
                MobclickAgent.onEvent(mContext, "add_set_reminder");
                KeyboardUtil.checkInputMethodAndHide(AddCardActivity.this);
                AddReminderDialog.newInstance().show(getSupportFragmentManager(),
                        mContext.getPackageName());
            } else {
                ToastUtil.showShortToast(mContext, R.string.reminder_permission_not_granted);
            }
        });
    }

    @OnClick(R2.id.iv_voice)
    public void onVoiceClick() {
        MobclickAgent.onEvent(mContext, "add_voice");
        requesAudioPermissions();
    }

    @OnClick(R2.id.iv_scan)
    public void onScanClick(View view) {
        MobclickAgent.onEvent(mContext, "add_ocr");
        ocrPicture(REQUEST_OCR_WORDS);
    }

    /**
     * The camera writes its photo to the path from FileUtils.getSaveFile, and onActivityResult
     * reads the same path for recognition. Words and receipts both use the general content type
     * but return under different codes; any other code starts nothing.
     */
    private void ocrPicture(int requessCode) {
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtils.getSaveFile(getApplication()).getAbsolutePath());
        if (requessCode == REQUEST_OCR_WORDS) {
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                    CameraActivity.CONTENT_TYPE_GENERAL);
            startActivityForResult(intent, REQUEST_OCR_WORDS);
        } else if (requessCode == REQUEST_OCR_BANK_CARD) {
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                    CameraActivity.CONTENT_TYPE_BANK_CARD);
            startActivityForResult(intent, REQUEST_OCR_BANK_CARD);
        } else if (requessCode == REQUEST_OCR_RECEIPT) {
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                    CameraActivity.CONTENT_TYPE_GENERAL);
            startActivityForResult(intent, REQUEST_OCR_RECEIPT);
        }
    }

    /**
     * Same pattern as the location, storage and contact checks: when the permission is already
     * granted the action runs at once, otherwise the request is made and
     * onRequestPermissionsResult runs the action after the user grants it.
     */
    private void requesAudioPermissions() {
        if (ContextCompat.checkSelfPermission(
                mContext, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            recognizeVoice();
        } else {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.RECORD_AUDIO);
            String[] permissionArray = permissions.toArray(new String[permissions.size()]);
            ActivityCompat.requestPermissions(this, permissionArray,
                    REQUEST_AUDIO_PERMISSION);
        }
    }

    /**
     * Clears previous segments, initialises the speech service, and opens the recognition dialog;
     * an initialisation failure shows a toast with the returned code. mTranslateEnable is never
     * set to true in this class, so every result goes to printResult and errors show their plain
     * description.
     */
    private void recognizeVoice() {
        mIatResults.clear();
        SpeechUtility.createUtility(AddCardActivity.this, "appid=YOUR_IFLYTEK_APP_ID");
        RecognizerDialog iatDialog = new RecognizerDialog(mContext, new InitListener() {
            @Override
            public void onInit(int code) {
                Timber.i("SpeechRecognizer init() code = " + code);
                if (code != ErrorCode.SUCCESS) {
                    ToastUtil.showShortToast(mContext, "初始化失败，错误码：" + code);
                }
            }
        });
        iatDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                if (mTranslateEnable) {
                    ToastUtil.showShortToast(mContext, "解析结果失败，请确认是否已开通翻译功能。");
                } else {
                    printResult(recognizerResult);
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                if (mTranslateEnable && speechError.getErrorCode() == 14002) {
                    ToastUtil.showShortToast(mContext,
                            speechError.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
                } else {
                    ToastUtil.showShortToast(mContext, speechError.getPlainDescription(true));
                }
            }
        });
        iatDialog.show();
    }

    /**
     * JsonParser extracts the recognised text from the result JSON; optString yields an empty
     * string when "sn" is missing, and if the JSON cannot be parsed sn stays null, which a HashMap
     * accepts as a key.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        // Each segment is inserted at the cursor as it arrives, so segments "A" then "B" give
        // "AB". The LinkedHashMap keeps them in arrival order.
        int index = mContentEt.getSelectionStart();
        mContentEt.getEditableText().insert(index, text);
    }

    @OnClick(R2.id.tv_save)
    public void onSaveClick(final View view) {
        // Nothing is saved when both the text and the attachment are empty; the user only gets a
        // toast.
        if (!mHasOtherInfo && !mHasContent) {
            ToastUtil.showShortToast(mContext, R.string.no_content);
            return;
        }
        KeyboardUtil.collapseSoftInputMethod(mContext, view);
        // generateCard runs before the check because the condition reads mCard.getType(), which
        // generateCard sets, and because mCard is still null for a new card until it runs.
        final Card card = generateCard();
        // The save goes ahead when the card is not an image (7) or drawing (10), or the network is
        // available, or the "sign_in" flag is false. Only an image or drawing card from a
        // signed-in user without network gets the no-network dialog instead.
        if (!(mCard.getType() == 10 || mCard.getType() == 7)
                || NetworkUtil.isAvailable(mContext) || !PreferencesUtils.getBoolean("sign_in")) {
            // The local image is uploaded first; on success the returned URL is stored in the
            // ImageCard (the existing first row when editing, a new row otherwise) and only then
            // is the card saved. On failure the loading dialog closes and the screen stays open.
            if (mCardType == 7) {
                showLoadingDialog(6);
                CloudService.saveImage(mImgView.getImageCard().getImageurl(), new UploadImageCallback() {
                    @Override
                    public void success(String imageUrl) {
                        hideLoadingDialog();
                        ImageCard imageCard;
                        if (mIsUpdated) {
                            imageCard = CardInfoManager.newInstance()
                                    .loadImageCards(mCard.getId()).get(0);
                        } else {
                            imageCard = new ImageCard();
                        }
                        imageCard.setImageurl(imageUrl);
                        imageCard.setRelativeid(mCard.getId());
                        imageCard.setCreatedAt(System.currentTimeMillis());
                        imageCard.setUpdatedAt(System.currentTimeMillis());
                        BaseApplication.getDaoSession().getImageCardDao().insertOrReplace(imageCard);
                        saveData(card);
                    }

                    @Override
                    public void fail() {
                        hideLoadingDialog();
                    }
                });
            } else if (mCardType == 10) {
                // Same flow for a drawing, except the DrawCard held by the view is updated in
                // place with the uploaded URL.
                showLoadingDialog(6);
                CloudService.saveImage(mDrawView.getDrawCard().getImageurl(), new UploadImageCallback() {
                    @Override
                    public void success(String imageUrl) {
                        hideLoadingDialog();
                        DrawCard drawCard;
                        drawCard = mDrawView.getDrawCard();
                        drawCard.setImageurl(imageUrl);
                        drawCard.setRelativeid(mCard.getId());
                        drawCard.setCreatedAt(System.currentTimeMillis());
                        drawCard.setUpdatedAt(System.currentTimeMillis());
                        BaseApplication.getDaoSession().getDrawCardDao().insertOrReplace(drawCard);
                        saveData(card);
                    }

                    @Override
                    public void fail() {
                        hideLoadingDialog();
                    }
                });
            } else {
                saveData(card);
            }
        } else {
            NoNetworkDialog noNetworkDialog = NoNetworkDialog.newInstance(getString(R.string.upload_image_no_network));
            noNetworkDialog.show(getSupportFragmentManager(), noNetworkDialog.getClass().getSimpleName());
        }
    }

    /**
     * The reminder is added first because it reads the card's content and type. Cards from a share
     * or the "other_way" launch are inserted directly with a toast; otherwise a SaveCardEvent
     * carries the card, position and update flag to the caller. The activity finishes in both
     * cases.
     */
    private void saveData(Card card) {
        addTimeReminder();
        if (mIsFromShare || mIsFromOtherWay) {
            CardManager.newInstance().insert(card);
            ToastUtil.showShortToast(mContext, R.string.add_success);
        } else {
            com.eltetor.module_card.module_card.eventbus.EventManager
                    .postSaveCardEvent(new SaveCardEvent(card, mPosition, mIsUpdated));
        }
        finish();
    }

    /**
     * Uses the card content as the event title: content longer than 20 characters is cut to its
     * first 19, so 25 characters give 19 while exactly 20 stay whole. Without content the title
     * names the attachment type, and a to-do card uses its own title.
     */
    private void addTimeReminder() {
        if (TextUtils.isEmpty(mReminderTimeStr)) {
            return;
        }
        String title = "";
        String description = getString(R.string.from_app);
        String content = mCard.getContent();
        if (!TextUtils.isEmpty(content)) {
            title = content.length() > 20 ? content.substring(0, 19) : content;
        } else {
            if (mCard.getType() == 1 || mCard.getType() == 2) {
                title = getString(R.string.bank_card);
            } else if (mCard.getType() == 3) {
                title = getString(R.string.card_address);
            } else if (mCard.getType() == 4) {
                title = getString(R.string.contactor);
            } else if (mCard.getType() == 5) {
                title = getString(R.string.card_account);
            } else if (mCard.getType() == 8) {
                title = getString(R.string.type_date);
            } else if (mCard.getType() == 9) {
                title = getString(R.string.type_url);
            } else if (mCard.getType() == 10) {
                title = getString(R.string.draw);
            } else if (mCard.getType() == 11) {
                title = mCard.getTitle();
            } else if (mCard.getType() == 7) {
                title = getString(R.string.type_image);
            }
        }
        CalendarUtil.addCalendarEvent(mContext,
                title, description,
                TimeUtil.getDateWithDateString(mReminderTimeStr, TimeUtil.DEFAULT_DATE_FORMAT).getTime());
    }

    /**
     * A new card gets a UUID and creation time once; every save refreshes the update time, type,
     * level, content and sets isModify to 1, which the account branch may change. All label joins
     * for the card are deleted and the selected ones reinserted, so deselected labels disappear
     * and no selection leaves none.
     */
    private Card generateCard() {
        if (mCard == null) {
            mCard = new Card();
            mCard.setId(UUIDUtil.generateUUID());
            mCard.setCreateTime(System.currentTimeMillis());
        }
        mCard.setUpdateTime(System.currentTimeMillis());
        mCard.setType(mCardType);
        mCard.setIsModify(1);
        mCard.setQuadrantType(mQuadrantType);
        String content = mContentEt.getText().toString();
        mCard.setContent(content);
        CardJoinLabelManager.getInstance().deleteLabelsByCardId(mCard.getId());
        List<Label> selectedLabelList = mAddLabelView.getSelectedLabelList();
        if (selectedLabelList != null && selectedLabelList.size() > 0) {
            List<CardJoinLabel> cardJoinLabels = new ArrayList<>();
            for (Label label : selectedLabelList) {
                CardJoinLabel cardJoinLabel = new CardJoinLabel();
                cardJoinLabel.setRelativeid(mCard.getId());
                cardJoinLabel.setTagid(label.getId());
                cardJoinLabels.add(cardJoinLabel);
            }
            CardJoinLabelManager.getInstance().insert(cardJoinLabels);
        }

        // Each branch links the attachment's detail row to the card id, stamps both times with now
        // (createdAt is reset on edit too) and uses insertOrReplace, so a row with an existing key
        // is overwritten rather than duplicated. Type 1 is written to the bank card table just
        // like type 2.
        if (mCardType == 9) {
            UrlCard urlCard = mLinkView.getUrlData();
            urlCard.setRelativeid(mCard.getId());
            urlCard.setCreatedAt(System.currentTimeMillis());
            urlCard.setUpdatedAt(System.currentTimeMillis());
            BaseApplication.getDaoSession().getUrlCardDao().insertOrReplace(urlCard);
        } else if (mCardType == 3) {
            AddressCard addressCard = mMapView.getMapData();
            addressCard.setRelativeid(mCard.getId());
            addressCard.setCreatedAt(System.currentTimeMillis());
            addressCard.setUpdatedAt(System.currentTimeMillis());
            BaseApplication.getDaoSession().getAddressCardDao().insertOrReplace(addressCard);
        } else if (mCardType == 8) {
            DayCard dayCard = mDayView.getDayData();
            dayCard.setRelativeid(mCard.getId());
            dayCard.setCreatedAt(System.currentTimeMillis());
            dayCard.setUpdatedAt(System.currentTimeMillis());
            BaseApplication.getDaoSession().getDayCardDao().insertOrReplace(dayCard);
        } else if (mCardType == 4) {
            ContactCard contactCard = mContactView.getContactData();
            contactCard.setRelativeid(mCard.getId());
            contactCard.setCreatedAt(System.currentTimeMillis());
            contactCard.setUpdatedAt(System.currentTimeMillis());
            BaseApplication.getDaoSession().getContactCardDao().insertOrReplace(contactCard);
        } else if (mCardType == 2 || mCardType == 1) {
            BankCard bankCard = mBankCardMiniView.getBankCardInfo();
            bankCard.setRelativeid(mCard.getId());
            bankCard.setCreatedAt(System.currentTimeMillis());
            bankCard.setUpdatedAt(System.currentTimeMillis());
            BaseApplication.getDaoSession().getBankCardDao().insertOrReplace(bankCard);
        } else if (mCardType == 11) {
            // Every to-do item is relinked and stamped, the view's title is copied onto the card,
            // and the whole list is written in one transaction.
            List<ToDoCard> cardList = mToDoView.getToDoCardList();
            for (ToDoCard card : cardList) {
                card.setRelativeid(mCard.getId());
                card.setCreatedAt(System.currentTimeMillis());
                card.setUpdatedAt(System.currentTimeMillis());
            }
            mCard.setTitle(mToDoView.getTitle());
            BaseApplication.getDaoSession().getToDoCardDao().insertOrReplaceInTx(cardList);
        } else if (mCardType == 5) {
            AccountCard accountCard = mAccountView.getAccountCard();
            accountCard.setRelativeid(mCard.getId());
            accountCard.setCreatedAt(System.currentTimeMillis());
            accountCard.setUpdatedAt(System.currentTimeMillis());
            // 判断账本是否选择了上传，决定Card的状态
            mCard.setIsModify(mAccountView.isUploadCloud() ? 1 : 0);
            BaseApplication.getDaoSession().getAccountCardDao().insertOrReplace(accountCard);
        }
        return mCard;
    }

    /**
     * Only coarse location is requested; once granted, addAddress opens the map screen.
     */
    private void requestLocationPermissions() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            addAddress();
        } else {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            String[] permissionArray = permissions.toArray(new String[permissions.size()]);
            ActivityCompat.requestPermissions(this, permissionArray,
                    REQUEST_LOCATION_PERMISSION);
        }
    }

    /**
     * Opens the map screen with no preset address, unlike the attachment's tap handler, which
     * passes the current AddressCard.
     */
    private void addAddress() {
        MapActivity.actionStart(mContext, null, false);
    }

    /**
     * Storage read permission gates the image picker; the same add flow also runs from ImgView's
     * change-image callback without this check.
     */
    private void requestStoragePermissions() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            addImage();
        } else {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            String[] permissionArray = permissions.toArray(new String[permissions.size()]);
            ActivityCompat.requestPermissions(this, permissionArray,
                    REQUEST_STORAGE_PERMISSION);
        }
    }

    /**
     * Opens Matisse for a single JPEG or PNG, with camera capture through the app's file provider
     * and portrait orientation. The chosen path comes back to onActivityResult under
     * REQUEST_ADD_IMAGE.
     */
    private void addImage() {
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .showSingleMediaType(true)
                .maxSelectable(1)
                .maxOriginalSize(10)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, "com.eltetor.card.fileprovider"))
                .countable(false)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(new Glide4Engine())
                .theme(R.style.Matisse_Dracula)
                .forResult(REQUEST_ADD_IMAGE);
    }

    private void requestContactPermissions() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            addContact();
        } else {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.READ_CONTACTS);
            String[] permissionArray = permissions.toArray(new String[permissions.size()]);
            ActivityCompat.requestPermissions(this, permissionArray,
                    REQUEAT_CONTACT_PERMISSION);
        }
    }

    private void addContact() {
        ContactActivity.actionStart(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code, so backing out of the
        // picker or camera leaves the screen unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ADD_IMAGE:
                List<String> mSelected = Matisse.obtainPathResult(data);
                if (mSelected != null && mSelected.size() > 0) {
                    saveImage(mSelected);
                }
                break;
            case REQUEST_OCR_WORDS:
                // Recognises the photo the camera saved at the path set in ocrPicture and inserts
                // the text at the cursor instead of replacing the existing content.
                showLoadingDialog(7);
                RecognizeService.recAccurateBasic(this,
                        FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath(),
                        new RecognizeService.ServiceListener() {
                            @Override
                            public void onResult(String result) {
                                hideLoadingDialog();
                                int index = mContentEt.getSelectionStart();
                                mContentEt.getEditableText().insert(index, result);
                            }

                            @Override
                            public void onError(String errorMsg) {
                                hideLoadingDialog();
                                ToastUtil.showShortToast(mContext, errorMsg);
                            }
                        });
                break;
            case REQUEST_OCR_BANK_CARD:
                showLoadingDialog(7);
                RecognizeService.recBankCard(this,
                        FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath(),
                        new RecognizeService.BankCardTypeServiceLisntener() {
                            @Override
                            public void onResult(BankCardResult result) {
                                hideLoadingDialog();
                                // Builds a BankCard from the recognised number, bank name and the
                                // card type enum's name, then shows it as the attachment through
                                // the normal handler.
                                BankCard bankCard = new BankCard();
                                bankCard.setBanknumber(result.getBankCardNumber());
                                bankCard.setBankname(result.getBankName());
                                bankCard.setBankcardtype(result.getBankCardType().name());
                                onAddBankCardEvent(bankCard);
                            }

                            @Override
                            public void onError(String errorMsg) {
                                hideLoadingDialog();
                                ToastUtil.showShortToast(mContext, errorMsg);
                            }
                        });
                break;
            case REQUEST_OCR_RECEIPT:
                // Receipt text replaces the whole editor content, and no loading dialog is shown
                // for this request.
                RecognizeService.recReceipt(this,
                        FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath(),
                        new RecognizeService.ServiceListener() {
                            @Override
                            public void onResult(String result) {
                                mContentEt.setText(result);
                            }
                        });
            default:
                break;
        }
    }

    private <T> void saveImage(List<T> mSelected) {
        // The app's external pictures directory is created when missing; if it cannot be obtained,
        // Luban receives an empty target directory.
        File external = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (external != null && !external.exists()) {
            external.mkdirs();
        }
        // Luban compresses the selection into that directory, skipping files of 100 KB or less
        // and, through the filter, any GIF or empty path.
        Luban.with(mContext)
                .load(mSelected)
                .setTargetDir(external == null ? "" : external.getAbsolutePath())
                .ignoreBy(100)
                .filter(new CompressionPredicate() {

                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }

                })
                .setRenameListener(new OnRenameListener() {

                    @Override
                    public String rename(String filePath) {
                        // New name is the current milliseconds followed by a random number from 0
                        // to 999 with no padding, plus the original extension. For example
                        // 1234567890123 and 42 give "123456789012342.jpg"; other extensions get no
                        // suffix.
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(String.valueOf(System.currentTimeMillis()) +
                                String.valueOf((int) (Math.random() * 1000)));
                        if (filePath.endsWith(".jpg")) {
                            stringBuilder.append(".jpg");
                        } else if (filePath.endsWith(".jpeg")) {
                            stringBuilder.append(".jpeg");
                        } else if (filePath.endsWith(".png")) {
                            stringBuilder.append(".png");
                        }
                        return stringBuilder.toString();
                    }

                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Files that were not compressed keep their original location, so when the
                        // result's parent is not the pictures directory it is copied there under a
                        // new millis-plus-random ".jpg" name; mImagePath then refers to a file
                        // inside the app directory.
                        String parent = file.getParent();
                        if (!TextUtils.isEmpty(parent) && !TextUtils.isEmpty(external.getAbsolutePath())) {
                            if (!parent.equals(external.getAbsolutePath())) {
                                File copyFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                                        String.valueOf(System.currentTimeMillis()) +
                                                String.valueOf((int) (Math.random() * 1000)) + ".jpg");
                                FileUtils.copyFile(file, copyFile);
                                mImagePath = copyFile.getAbsolutePath();
                            } else {
                                mImagePath = file.getAbsolutePath();
                            }
                        }
                        // A fresh ImgView replaces whatever attachment was shown, and the card
                        // becomes an image card ready to save.
                        mImgView = new ImgView(mContext);
                        mImgView.setOnChangeImageClickListener(new ImgView.OnChangeImageClickListener() {
                            @Override
                            public void onChangeImage() {
                                addImage();
                            }
                        });
                        mImgView.setVisibility(View.VISIBLE);
                        mContainerFl.setVisibility(View.VISIBLE);
                        mContainerFl.removeAllViews();
                        mContainerFl.addView(mImgView);
                        setRemoveIvVisibilty();
                        ImageCard imageCard = new ImageCard(mImagePath);
                        mImgView.setImage(imageCard);
                        mCardType = 7;
                        mHasOtherInfo = true;
                        setSaveStatus(mHasOtherInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(mContext, R.string.load_image_fail);
                    }

                }).launch();
    }

    /**
     * Each code resumes the action that asked for it. Every request here asks for one permission,
     * so the loop runs once; an empty grantResults, as Android returns when the request is
     * interrupted, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            for (int grantPermission : grantResults) {
                if (grantPermission == PackageManager.PERMISSION_GRANTED) {
                    addImage();
                } else {
                    ToastUtil.showLongToast(mContext, R.string.need_permission_storage);
                }
            }
        } else if (requestCode == REQUEST_LOCATION_PERMISSION) {
            for (int grantPermission : grantResults) {
                if (grantPermission == PackageManager.PERMISSION_GRANTED) {
                    addAddress();
                } else {
                    ToastUtil.showLongToast(mContext, R.string.need_permission_location);
                }
            }
        } else if (requestCode == REQUEAT_CONTACT_PERMISSION) {
            for (int grantPermission : grantResults) {
                if (grantPermission == PackageManager.PERMISSION_GRANTED) {
                    addContact();
                } else {
                    ToastUtil.showLongToast(mContext, R.string.need_permission_contact);
                }
            }
        } else if (requestCode == REQUEST_AUDIO_PERMISSION) {
            for (int grantPermission : grantResults) {
                if (grantPermission == PackageManager.PERMISSION_GRANTED) {
                    recognizeVoice();
                } else {
                    ToastUtil.showLongToast(mContext, R.string.need_permission_audio);
                }
            }
        }
    }

    /**
     * Called by EventBus from the URL dialog and directly from shared text, the clipboard dialog
     * and edit mode. Tapping the view reopens the URL dialog prefilled with this event's UrlCard,
     * and parseUrl loads the link's details from the URL string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddLinkEvent(final AddLinkEvent event) {
        mContainerFl.removeAllViews();
        mLinkView = new LinkView(mContext);
        mLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputUrlDialog.newInstance(event.url).show(getSupportFragmentManager(), mContext.getPackageName());
            }
        });
        int padding = ScreenUtil.dip2px(mContext, 12);
        mLinkView.setPadding(padding, 0, padding, 0);
        mLinkView.setVisibility(View.VISIBLE);
        mContainerFl.setVisibility(View.VISIBLE);
        mContainerFl.addView(mLinkView);
        mLinkView.setLinkData(event.url);
        mLinkView.parseUrl(event.url.getUrl());
        setRemoveIvVisibilty();
        mCardType = 9;
        mHasOtherInfo = true;
        setSaveStatus(mHasOtherInfo);
    }

    /**
     * Tapping the date view reopens the date dialog with the same DayCard; the view fills the
     * container's width.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDayEvent(final DayCard dayCard) {
        mDayView = new DayView(mContext);
        mDayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddDayDialog.newInstance(dayCard).show(getSupportFragmentManager()
                        , mContext.getPackageName());
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        mContainerFl.setVisibility(View.VISIBLE);
        mContainerFl.removeAllViews();
        mContainerFl.addView(mDayView, params);
        setRemoveIvVisibilty();
        mDayView.setDayData(dayCard);
        mCardType = 8;
        mHasOtherInfo = true;
        setSaveStatus(mHasOtherInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBankCardEvent(final BankCard bankCard) {
        mBankCardMiniView = new BankCardMiniView(mContext);
        mBankCardMiniView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewBankCardDialog.newInstance(bankCard).show(getSupportFragmentManager(), mContext.getPackageName());
            }
        });
        mContainerFl.setVisibility(View.VISIBLE);
        mContainerFl.removeAllViews();
        mContainerFl.addView(mBankCardMiniView);
        setRemoveIvVisibilty();
        mBankCardMiniView.setCardInfo(bankCard);
        mCardType = 2;
        mHasOtherInfo = true;
        setSaveStatus(mHasOtherInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddMapEvent(final AddressCard mapData) {
        mMapView = new MapView(mContext);
        mMapView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MapActivity.actionStart(mContext, mapData, false);
            }
        });
        int padding = ScreenUtil.dip2px(mContext, 12);
        mMapView.setPadding(padding, padding, 0, padding);
        mContainerFl.setVisibility(View.VISIBLE);
        mContainerFl.removeAllViews();
        mContainerFl.addView(mMapView);
        setRemoveIvVisibilty();
        mMapView.setMapData(mapData);
        mCardType = 3;
        mHasOtherInfo = true;
        setSaveStatus(mHasOtherInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddContactEvent(final ContactCard card) {
        mContactView = new ContactView(mContext);
        int padding = ScreenUtil.dip2px(mContext, 12);
        mContactView.setPadding(padding, 0, 0, 0);
        mContainerFl.setVisibility(View.VISIBLE);
        mContainerFl.removeAllViews();
        mContainerFl.addView(mContactView);
        setRemoveIvVisibilty();
        mContactView.setData(card);
        mCardType = 4;
        mHasOtherInfo = true;
        setSaveStatus(mHasOtherInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddTimeReminderEvent(AddTimeReminderEvent event) {
        mReminderTimeStr = event.timeStr;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddToDoEvent(final AddToDoEvent event) {
        mToDoView = new ToDoView(mContext);
        mToDoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ToDoCard> todoList = event.getToDoListData();
                ToDoDialog.newInstance(event.getTitle(), todoList).show(getSupportFragmentManager(), mContext.getPackageName());
            }
        });
        int padding = ScreenUtil.dip2px(mContext, 12);
        mToDoView.setPadding(padding, padding, padding, padding);
        mContainerFl.setVisibility(View.VISIBLE);
        mContainerFl.removeAllViews();
        mContainerFl.addView(mToDoView);
        setRemoveIvVisibilty();
        mToDoView.setData(event.getToDoListData(), event.getTitle());
        mCardType = 11;
        mHasOtherInfo = true;
        setSaveStatus(mHasOtherInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDrawEvent(AddDrawEvent event) {
        mDrawView = new DrawView(mContext);
        mContainerFl.setVisibility(View.VISIBLE);
        mContainerFl.removeAllViews();
        mContainerFl.addView(mDrawView);
        setRemoveIvVisibilty();
        mDrawView.setDrawData(event.getDrawCard());
        mCardType = 10;
        mHasOtherInfo = true;
        setSaveStatus(mHasOtherInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddAccountEvent(final AddAccountEvent addAccountEvent) {
        mAccountView = new AccountView(mContext);
        mAccountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAccountDialog dialog = AddAccountDialog.newInstance(addAccountEvent.getAccountCard());
                dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
            }
        });
        mContainerFl.setVisibility(View.VISIBLE);
        mContainerFl.removeAllViews();
        mContainerFl.addView(mAccountView);
        setRemoveIvVisibilty();
        mAccountView.setData(addAccountEvent.getAccountCard());
        mAccountView.setUploadCloud(addAccountEvent.isUploadCloud());

        mAccountView.setPadding(ScreenUtil.dip2px(mContext, 12), ScreenUtil.dip2px(mContext, 12),
                ScreenUtil.dip2px(mContext, 12), 0);
        mCardType = 5;
        mHasOtherInfo = true;
        setSaveStatus(mHasOtherInfo);
    }

    /**
     * The remove button appears only for new cards; an edited card keeps its attachment.
     */
    private void setRemoveIvVisibilty() {
        if (mIsUpdated) {
            mRemoveIv.setVisibility(View.GONE);
        } else {
            mRemoveIv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R2.id.iv_remove)
    public void onRemoveClick() {
        mCardType = 0;
        mHasOtherInfo = false;
        setSaveStatus(mHasOtherInfo);
        setSaveStatus(mHasContent);
        mContainerFl.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mContainerFl.clearAnimation();
                mContainerFl.removeAllViews();
                if (mCardType == 7) {
                    mImgView = null;
                } else if (mCardType == 8) {
                    mDayView = null;
                } else if (mCardType == 9) {
                    mLinkView = null;
                } else if (mCardType == 3) {
                    mMapView = null;
                } else if (mCardType == 2) {
                    mBankCardMiniView = null;
                }
                mContainerFl.setAlpha(1);
                mContainerFl.setVisibility(View.GONE);
                mRemoveIv.setVisibility(View.GONE);
            }
        }).setDuration(500).start();
    }

    /**
     * The parameter shadows the field of the same name; only the argument decides whether the
     * button is enabled and coloured primary or grey.
     */
    private void setSaveStatus(boolean mHasOtherInfo) {
        if (mHasOtherInfo) {
            mSaveTv.setEnabled(true);
            mSaveTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            mSaveTv.setEnabled(false);
            mSaveTv.setTextColor(mContext.getResources().getColor(R.color.gray_df));
        }
    }

    /**
     * Unregistering stops EventBus from delivering events to a destroyed activity, and the OCR
     * instance is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventManager.unregister(mContext);
        if (OCR.getInstance(mContext) != null) {
            OCR.getInstance(mContext).release();
        }
    }

    /**
     * With unsaved text or an attachment, confirming runs the normal save path with the dialog's
     * view, including its empty-content and network checks; cancelling only closes the dialog and
     * keeps the screen open.
     */
    @Override
    public void onBackPressed() {
        if (mHasContent || mHasOtherInfo) {
            final ConfirmDialog confirmDialog = ConfirmDialog.newInstance("需要保存数据吗？"
                    , "点击确定保存数据");
            confirmDialog.show(getSupportFragmentManager(), confirmDialog.getClass().getSimpleName());
            confirmDialog.setOnConfirmDialogClickListener(new OnConfirmDialogClickListener() {
                @Override
                public void onConfirm(View view) {
                    confirmDialog.dismiss();
                    onSaveClick(view);
                }

                @Override
                public void OnCancel(View view) {
                    confirmDialog.dismiss();
                }
            });
        } else {
            super.onBackPressed();
        }
    }
}
