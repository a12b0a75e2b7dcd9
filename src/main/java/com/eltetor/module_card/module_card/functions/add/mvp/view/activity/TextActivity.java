/*
 * Adds or edits a text-style card. initData picks one of four entry modes from the launching
 * intent: a category pick, an existing card, shared or passed text, or a blank screen. It sets the
 * title and type from that mode, and in edit mode it decrypts the card's stored values into the
 * inputs. The type selector rewrites the first two input hints through updateHints, and the
 * add-more button reveals the third to fifth inputs one at a time. On save, onAddClick checks the
 * stored card count and the required first field, then buildCard encrypts the visible inputs into
 * a new or reused Card; shared-in cards are inserted directly, others go through a closing
 * animation that posts a CardEvent.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.account.AccountManager;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.dao.manager.CardDaoManager;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.utils.CipherUtils;
import com.eltetor.component_base.utils.IdGenerator;
import com.eltetor.component_base.utils.KeyboardUtils;
import com.eltetor.component_base.utils.PrefsUtils;
import com.eltetor.component_base.utils.ScreenUtils;
import com.eltetor.component_base.utils.ToastUtils;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.event.EventBus;
import com.eltetor.module_card.module_card.event.model.CardEvent;
import com.eltetor.module_card.module_card.bean.CategoryBean;
import com.eltetor.module_card.module_card.widgets.InputLayout;
import com.eltetor.module_card.module_card.widgets.SelectTypeView;

public class TextActivity extends BaseActivity {

    @BindView(R2.id.ll_root_layout)
    LinearLayout mRootLayoutLl;

    @BindView(R2.id.view_status_bar)
    View mStatusBarView;

    @BindView(R2.id.add_title_tv)
    TextView titleTv;

    @BindView(R2.id.select_type_view)
    SelectTypeView mSelectTypeView;

    @BindView(R2.id.tv_add_more_texture)
    TextView mAddMoreTextureTv;

    @BindView(R2.id.value01_input)
    InputLayout value01Input;

    @BindView(R2.id.value02_input)
    InputLayout value02Input;

    @BindView(R2.id.value03_input)
    InputLayout value03Input;

    @BindView(R2.id.value04_input)
    InputLayout value04Input;

    @BindView(R2.id.value05_input)
    InputLayout value05Input;

    @BindView(R2.id.remark_input)
    InputLayout remarkInput;

    @BindView(R2.id.add_card_layout_fl)
    FrameLayout addLayoutFl;

    @BindView(R2.id.view_add_card_bg)
    View mAddCardBgView;

    /**
     * True only when launched with a card extra and no category extra. It decides whether
     * buildCard reuses the passed Card and whether initData fills the inputs from it.
     */
    private boolean isEditMode;

    private Card card;

    /**
     * Position of the edited card, carried in the CardEvent; stays -1 for new cards or when the
     * extra is absent.
     */
    private int cardPosition = -1;
    /**
     * Index chosen in the type selector. It drives updateHints and becomes the type of a new card,
     * while an edited card keeps its own type in buildCard.
     */
    private int cardType = 0;

    /**
     * When true, saving inserts straight into the database and skips the animation and event. Set
     * by the other_way extra or by an incoming plain-text share.
     */
    private boolean fromOtherApp = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, TextActivity.class);
        context.startActivity(starter);
    }

    /**
     * Opens the screen in edit mode. initData reads the card back with getSerializableExtra, and a
     * category extra would still take priority over it.
     */
    public static void startForCard(Context context, Card card, int position) {

        Intent starter = new Intent(context, TextActivity.class);
        starter.putExtra("card", card);
        starter.putExtra("card_position", position);
        context.startActivity(starter);
    }

    /**
     * The bundle is passed as activity start options. A non-null category wins over every other
     * extra in initData and opens an empty card of type 0.
     */
    public static void startFromCategory(Context context, CategoryBean categoryBean, Bundle bundle) {
        Intent starter = new Intent(context, TextActivity.class);
        starter.putExtra("category_bean", categoryBean);
        context.startActivity(starter, bundle);
    }

    /**
     * Prefills the first input with the text. If the text is empty, the screen opens blank
     * instead.
     */
    public static void startWithText(Context context, String text) {
        Intent intent = new Intent(context, TextActivity.class);
        intent.putExtra("text", text);
        context.startActivity(intent);
    }

    /**
     * Closing-animation geometry set in initData: the centre is at half the screen width and 35 dp
     * above the bottom, and the start radius equals the screen height. For example, on a 1080x1920
     * px screen where dp2px converts at density 3, the centre is (540, 1815) and the radius is
     * 1920.
     */
    private int centerX, centerY, revealRadius;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_card;
    }

    @Override
    protected void initData() {
        centerX = ScreenUtils.getScreenWidth(context) / 2;
        centerY = ScreenUtils.getScreenHeight(context) - ScreenUtils.dp2px(context, 35F);
        revealRadius = ScreenUtils.getScreenHeight(context);

        // All extras are read before the share check, so an ACTION_SEND text can overwrite the
        // text extra.
        CategoryBean categoryBean = (CategoryBean) getIntent().getSerializableExtra("category_bean");
        card = (Card) getIntent().getSerializableExtra("card");
        String text = getIntent().getStringExtra("text");
        fromOtherApp = getIntent().getBooleanExtra("other_way", false);

        // 其他应用发送过来的
        if (Intent.ACTION_SEND.equals(getIntent().getAction()) && getIntent().getType() != null) {
            // Only plain-text shares are taken; any other MIME type leaves text and fromOtherApp
            // as they were.
            if (getIntent().getType().equals("text/plain")) {
                text = getIntent().getStringExtra(Intent.EXTRA_TEXT);
                fromOtherApp = true;
            }
        }

        // The order of checks sets the priority: category, then card, then non-empty text, then
        // blank. Only the card branch turns on edit mode and calls setUnselected on the selector.
        if (categoryBean != null) {
            isEditMode = false;
            cardType = 0;
            titleTv.setText(getString(R.string.card_text));
            mSelectTypeView.setSelectedType(cardType);
        } else if (card != null) {
            isEditMode = true;
            cardPosition = getIntent().getIntExtra("card_position", -1);
            cardType = card.getType();
            mSelectTypeView.setSelectedType(cardType);
            mSelectTypeView.setUnselected();
            titleTv.setText(getString(R.string.edit));
        } else if (!TextUtils.isEmpty(text)) {
            isEditMode = false;
            cardType = 0;
            titleTv.setText(getString(R.string.type_text));
            value01Input.setText(text);
        } else {
            isEditMode = false;
            cardType = 0;
            titleTv.setText(getString(R.string.type_text));
        }

        updateHints(cardType);

        remarkInput.setInputType(InputLayout.TYPE_DEFAULT);

        // Signed-in users with a non-internal card use the current user's object id as the key;
        // otherwise objectId keeps its initial value. Each optional input is shown only when its
        // decrypted value is non-empty, so empty fields stay hidden.
        if (isEditMode) {
            String objectId = "";
            if (PrefsUtils.getBoolean("sign_in") && card.getIsInternal() == 0)
                objectId = AccountManager.getCurrentUser().getObjectId();
            value01Input.setText(CipherUtils.decrypt(card.getValue01(), objectId));

            String value02 = CipherUtils.decrypt(card.getValue02(), objectId);
            if (!TextUtils.isEmpty(value02)) {
                value02Input.setVisibility(View.VISIBLE);
                value02Input.setText(value02);
            }

            String value03 = CipherUtils.decrypt(card.getValue03(), objectId);
            if (!TextUtils.isEmpty(value03)) {
                value03Input.setVisibility(View.VISIBLE);
                value03Input.setText(value03);
            }

            String value04 = CipherUtils.decrypt(card.getValue04(), objectId);
            if (!TextUtils.isEmpty(value04)) {
                value04Input.setVisibility(View.VISIBLE);
                value04Input.setText(value04);
            }

            String value05 = CipherUtils.decrypt(card.getValue05(), objectId);
            if (!TextUtils.isEmpty(value05)) {
                value05Input.setVisibility(View.VISIBLE);
                value05Input.setText(value05);
                // Once the fifth input holds a value, there is nothing left to reveal, so the
                // add-more button is hidden.
                mAddMoreTextureTv.setVisibility(View.GONE);
            }

            remarkInput.setText(CipherUtils.decrypt(card.getRemark(), objectId));
        }
    }

    @Override
    protected void initView() {
        getWindow().setEnterTransition(new Slide(Gravity.BOTTOM));

        // Sizes the spacer view to the status bar height so the content starts below it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mStatusBarView.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(context);
        mStatusBarView.setLayoutParams(params);

        // Tints the add button background with the stored primary colour.
        int colorPrimary = PrefsUtils.getInt("color_primary");
        mAddCardBgView.setBackgroundTintList(ColorStateList.valueOf(colorPrimary));

        // Only selectedPosition is kept; it becomes cardType and refreshes the hints.
        mSelectTypeView.setOnTypeSelectListener((parent, view, type, selectedPosition) -> {
            cardType = selectedPosition;
            updateHints(cardType);
        });

        value01Input.setInputType(InputLayout.TYPE_MULTILINES);
    }

    @OnClick(R2.id.close_iv)
    public void onCloseClick() {
        // overridePendingTransition is called right after finish so this fade pair replaces the
        // default exit animation.
        finish();
        overridePendingTransition(com.eltetor.component_base.R.anim.fade_in, com.eltetor.component_base.R.anim.layout_out);
    }

    @OnClick(R2.id.add_card_layout_fl)
    public void onAddClick() {
        // Disabled to block repeat taps while saving; every early return below turns it back on.
        addLayoutFl.setEnabled(false);

        KeyboardUtils.hideKeyboard(this);

        // The limit depends on sign-in: more than 300 stored cards blocks the save for a signed-in
        // user, and more than 100 blocks it otherwise. For example, with 101 cards and no account,
        // the error toast shows and nothing is saved.
        long dataCount = CardDaoManager.getInstance().getCardCount();
        if (AccountManager.isSignedIn()) {
            // 超限
            if (dataCount > 300L) {
                ToastUtils.showError(context, R.string.card_count_over_limit);
                addLayoutFl.setEnabled(true);
                return;
            }
        } else {
            // 超限
            if (dataCount > 100L) {
                ToastUtils.showError(context, R.string.card_count_over_limit);
                addLayoutFl.setEnabled(true);
                return;
            }
        }

        // Only the first input is required. The toast names the field by its current hint, which
        // depends on the selected type.
        if (TextUtils.isEmpty(value01Input.getInputString())) {
            Toast.makeText(context, context.getString(R.string.please_enter) + " " + value01Input.getHint(), Toast.LENGTH_SHORT).show();
            addLayoutFl.setEnabled(true);
            return;
        }

        // Shared-in cards are inserted here and the screen closes with no animation. Other cards
        // are not inserted here; they are posted as a CardEvent after the animation.
        Card card = buildCard();
        if (fromOtherApp) {
            CardDaoManager.getInstance().insert(card);
            ToastUtils.show(context, R.string.add_success);
            finish();
        } else {
            playRevealAndFinish(card);
        }
    }

    /**
     * Shrinks the root layout from revealRadius to 0 around (centerX, centerY), after a 150 ms
     * delay and over 400 ms. Only when it ends is the layout hidden, the CardEvent posted with the
     * card and cardPosition, and the activity finished with a fade.
     */
    private void playRevealAndFinish(Card card) {
        Animator circularReveal = ViewAnimationUtils.createCircularReveal(mRootLayoutLl, centerX, centerY, revealRadius, 0F);
        circularReveal.setInterpolator(new AccelerateDecelerateInterpolator());
        circularReveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view field may already be cleared by unbind when the animation ends, hence
                // the null check.
                if (mRootLayoutLl != null)
                    mRootLayoutLl.setVisibility(View.GONE);
                EventBus.post(new CardEvent(card, cardPosition));
                finish();
                overridePendingTransition(com.eltetor.component_base.R.anim.fade_in, com.eltetor.component_base.R.anim.fade_out);
            }
        });
        circularReveal.setDuration(400);
        circularReveal.setStartDelay(150);
        circularReveal.start();
    }

    /**
     * Counts add-more taps: taps 1 to 3 reveal inputs 3 to 5 in turn, and any later tap hides the
     * button and shows the maximum-count toast.
     */
    private int textureAddCount;

    @OnClick(R2.id.tv_add_more_texture)
    public void onAddMoreTextureClick() {
        if (textureAddCount == 0) {
            value03Input.setVisibility(View.VISIBLE);
        } else if (textureAddCount == 1) {
            value04Input.setVisibility(View.VISIBLE);
        } else if (textureAddCount == 2) {
            value05Input.setVisibility(View.VISIBLE);
        } else {
            mAddMoreTextureTv.setVisibility(View.GONE);
            ToastUtils.show(context, R.string.max_texture_count);
        }
        // Incremented on every tap, including taps past the limit.
        textureAddCount++;
    }

    @Override
    public void onBackPressed() {
        // Closes without the fade transition used by the close button.
        finish();
    }

    /**
     * Maps the selected type index to hints for the first two inputs. Index 0 and any unlisted
     * index get the content and title hints, and 1 and 2 share the bank hints; for example, index
     * 4 shows the contact name and contact way hints.
     */
    private void updateHints(int cardTypeIndex) {
        switch (cardTypeIndex) {
            default:
                value01Input.setHint(R.string.content);
                value02Input.setHint(R.string.title);
                break;
            case 1:
            case 2:
                value01Input.setHint(R.string.input_bank_name);
                value02Input.setHint(R.string.input_bank_number);
                break;
            case 3:
                value01Input.setHint(R.string.card_address);
                value02Input.setHint(R.string.describe);
                break;
            case 4:
                value01Input.setHint(R.string.input_contact_name);
                value02Input.setHint(R.string.input_contact_way);
                break;
            case 5:
                value01Input.setHint(R.string.input_password_name);
                value02Input.setHint(R.string.input_password_account);
                break;
            case 6:
                value01Input.setHint(R.string.input_delivery_name);
                value02Input.setHint(R.string.input_delivery_address);
                break;
        }
    }

    /**
     * Edit mode changes the Card passed in, keeping its id, creation time and type. A new card
     * gets a fresh id, the current time and the selected cardType, and both paths mark the card
     * modified and stamp the update time.
     */
    private Card buildCard() {
        long currentTime = System.currentTimeMillis();
        Card card;
        if (isEditMode) {
            card = this.card;
        } else {
            card = new Card();
            card.setId(IdGenerator.generateId());
            card.setCreateTime(currentTime);
            card.setType(cardType);
        }
        card.setIsModify(1);
        card.setUpdateTime(currentTime);
        // values are encrypted with the signed-in user's object id, or an empty key otherwise (also for internal cards)
        String objectId = "";
        // For new cards the key depends only on sign-in; for edited cards, internal cards also
        // keep the initial value.
        if (PrefsUtils.getBoolean("sign_in") && (!isEditMode || card.getIsInternal() == 0)) {
            objectId = PrefsUtils.getString("object_id");
        }

        // An empty remark is stored as an empty string rather than encrypted.
        if (!TextUtils.isEmpty(remarkInput.getInputString())) {
            card.setRemark(CipherUtils.encrypt(remarkInput.getInputString(), objectId));
        } else {
            card.setRemark("");
        }

        // The first value is always encrypted, since onAddClick has already checked that it is
        // non-empty.
        card.setValue01(CipherUtils.encrypt(value01Input.getInputString(), objectId));

        // An optional value is saved only if its input is visible and non-empty. A hidden input
        // clears the stored value even if it holds text.
        if (value02Input.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(value02Input.getInputString())) {
            card.setValue02(CipherUtils.encrypt(value02Input.getInputString(), objectId));
        } else {
            card.setValue02("");
        }
        if (value03Input.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(value03Input.getInputString())) {
            card.setValue03(CipherUtils.encrypt(value03Input.getInputString(), objectId));
        } else {
            card.setValue03("");
        }
        if (value04Input.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(value04Input.getInputString())) {
            card.setValue04(CipherUtils.encrypt(value04Input.getInputString(), objectId));
        } else {
            card.setValue04("");
        }
        if (value05Input.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(value05Input.getInputString())) {
            card.setValue05(CipherUtils.encrypt(value05Input.getInputString(), objectId));
        } else {
            card.setValue05("");
        }

        // Records the current encryption setting on the card each time it is saved.
        if (AccountManager.isEncryptEnabled()) {
            card.setIsEncrypt(1);
        } else {
            card.setIsEncrypt(0);
        }

        return card;
    }
}
