/*
 * Runs the screen that creates or edits a card with an event text, a target date, an on/off switch
 * and an optional remark, and saves it encrypted. initData reads the "card", "card_position" and
 * "other_way" extras and enters edit mode only when both a card and a position other than -1 are
 * present, then decrypts the stored fields back into the views. onAddClick checks the card-count
 * limit and the required inputs, then builds the card through buildCard. The card is then either
 * inserted directly before the screen finishes (other_way), or handed to playExitAnimation, which
 * posts a CardEvent once the reveal ends. year, month and day are shared by the date picker, the
 * edit-mode parser and the switch check, with month kept zero-based.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.R;
import com.eltetor.component_base.account.AccountManager;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.dao.manager.CardDaoManager;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.utils.CipherUtils;
import com.eltetor.component_base.utils.DateUtils;
import com.eltetor.component_base.utils.IdGenerator;
import com.eltetor.component_base.utils.NumberUtils;
import com.eltetor.component_base.utils.PrefsUtils;
import com.eltetor.component_base.utils.ScreenUtils;
import com.eltetor.component_base.utils.ToastUtils;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.bus.EventBus;
import com.eltetor.module_card.module_card.bus.event.CardEvent;
import com.eltetor.module_card.module_card.widgets.InputLayout;
import com.eltetor.module_card.module_card.widgets.SwitchView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

/**
 * Registers itself as the date picker's listener so picked dates land in onDateSet.
 */
public class TimerActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener{

    @BindView(R2.id.ll_root_layout)
    LinearLayout        mRootLayoutLl;
    @BindView(R2.id.view_status_bar)
    View                mStatusBarView;
    @BindView(R2.id.add_card_layout_fl)
    FrameLayout         addLayoutFl;
    @BindView(R2.id.event_input)
    InputLayout         mEventLayout;
    @BindView(R2.id.switch_view)
    SwitchView          mSwitchView;
    @BindView(R2.id.remark_input)
    InputLayout         mRemarkLayout;
    @BindView(R2.id.tv_choose_date)
    TextView            mChooseDateTv;
    @BindView(R2.id.view_add_card_bg)
    View                mAddCardBgView;

    /**
     * Geometry of the exit reveal, filled in by initData before any save can run.
     */
    private int         revealCenterX;
    private int         revealCenterY;
    private int         revealRadius;

    /**
     * Stays -1 when no position extra is passed, and is sent as is in the CardEvent.
     */
    private int         cardPosition = -1;
    private boolean     isEdit;
    /**
     * Read from the "other_way" extra; when true, saving writes the card to the database here
     * instead of animating out and posting an event.
     */
    private boolean     isOtherWay = false;
    private Card        card;

    private DatePickerDialog    datePickerDialog;

    /**
     * Picked date with a zero-based month; all three stay zero until a date is picked or parsed,
     * which onChooseDateClick reads as "no date yet".
     */
    private int         year, month, day;

    public static void start(Context context) {
        Intent intent = new Intent(context, TimerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Both extras are needed for edit mode, since initData checks for a non-null card and a
     * position other than -1.
     */
    public static void startEdit(Context context, Card card, int position) {
        Intent intent = new Intent(context, TimerActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("card_position", position);
        context.startActivity(intent);
    }

    /**
     * Shrinks the root layout from a radius of the screen height down to zero around the point
     * near the bottom centre. The card is published and the screen closed only in onAnimationEnd,
     * so the event goes out after the 150 ms delay plus 400 ms run.
     */
    private void playExitAnimation(final Card card) {
        Animator animator = ViewAnimationUtils.createCircularReveal(
                mRootLayoutLl, revealCenterX, revealCenterY,
                revealRadius, 0);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Null-checked because unbind in the view binding clears this field; hiding the
                // view keeps the collapsed layout out of sight during the fade transition.
                if (mRootLayoutLl != null) {
                    mRootLayoutLl.setVisibility(View.GONE);
                }
                // Sends cardPosition, which stays -1 when the screen was opened without a
                // position.
                EventBus.post(new CardEvent(card, cardPosition));
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        animator.setDuration(400);
        animator.setStartDelay(150);
        animator.start();
    }

    /**
     * In edit mode the passed card is changed in place, keeping its id and create time. Otherwise
     * a new card gets a fresh id. Every field is encrypted with one key: the stored "object_id"
     * when "sign_in" is set and the card is new or its internal flag is 0, or the initial value
     * otherwise.
     */
    private Card buildCard() {
        long now = System.currentTimeMillis();
        Card card;
        if (isEdit) {
            card = this.card;
        } else {
            card = new Card();
            card.setId(IdGenerator.generate());
            card.setCreateTime(now);
            card.setType(8);
        }
        // New and edited cards are both flagged as modified, and a new card's update time equals
        // its create time because both use the same timestamp.
        card.setIsModify(1);
        card.setUpdateTime(now);

        String encryptObjectId = "";

        // 已登录时使用当前用户的 ObjectId 加密
        if (PrefsUtils.contains("sign_in") && (!isEdit || card.getIsInternal() == 0)) {
            encryptObjectId = PrefsUtils.getString("object_id");
        }

        // 备注
        if (!TextUtils.isEmpty(mRemarkLayout.getInputString())) {
            // Only a non-empty remark is encrypted; an empty one is stored as an empty string, not
            // as ciphertext.
            String encryptString = CipherUtils.encrypt(
                    mRemarkLayout.getInputString(), encryptObjectId);
            card.setRemark(encryptString);
        } else {
            card.setRemark("");
        }

        // 事件 Value-01
        String encryptString = CipherUtils.encrypt(
                mEventLayout.getInputString().trim(), encryptObjectId);
        card.setValue01(encryptString);

        // 目标日期 Value-02
        encryptString = CipherUtils.encrypt(
                mChooseDateTv.getText().toString().trim(), encryptObjectId);
        card.setValue02(encryptString);

        // 开关状态 Value-03（1 为开启，0 为关闭）
        if (mSwitchView.isChecked()) {
            encryptString = CipherUtils.encrypt("1", encryptObjectId);
            card.setValue03(encryptString);
        } else {
            encryptString = CipherUtils.encrypt("0", encryptObjectId);
            card.setValue03(encryptString);
        }

        // 是否加密
        if (AccountManager.isEncryptEnabled()) {
            card.setIsEncrypt(1);
        } else {
            card.setIsEncrypt(0);
        }
        return card;
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int x, int y, int z) {
        year = x;
        month = y;
        day = z;
        // Shows the month one-based while storing the picker's zero-based value, so month 0, day 9
        // of year Y displays as "Y-1-9".
        String dateText = x + "-" + (y + 1) + "-" + z;
        mChooseDateTv.setText(dateText);
    }

    @Override
    protected void initData() {
        revealCenterX = ScreenUtils.getScreenWidth(context) / 2;
        // Reveal centre sits at mid-width, 35 dp above the bottom edge.
        revealCenterY = ScreenUtils.getScreenHeight(context) - ScreenUtils.dpToPx(context, 35);
        revealRadius = ScreenUtils.getScreenHeight(context);

        card = (Card) getIntent().getSerializableExtra("card");
        cardPosition = getIntent().getIntExtra("card_position", -1);
        isOtherWay = getIntent().getBooleanExtra("other_way", false);
        if (card != null && cardPosition != -1) {
            isEdit = true;
        }
        if (isEdit) {
            // 编辑状态
            // 已登录且当前卡片的 internal == 0 时，使用当前用户的 ObjectId 解密
            String encryptObjectId = "";
            // The key is the current user's object id only when signed in and the card's internal
            // flag is 0; otherwise the initial empty key is used.
            if (PrefsUtils.contains("sign_in") && card.getIsInternal() == 0) {
                encryptObjectId = AccountManager.getCurrentUser().getObjectId();
            }
            // 事件 Value - 01
            String decryptString = CipherUtils.decrypt(card.getValue01(), encryptObjectId);
            mEventLayout.setText(decryptString);
            // 目标日期 Value - 02
            decryptString = CipherUtils.decrypt(card.getValue02(), encryptObjectId);
            // The date view is filled even when parsing fails; the shared fields change only for
            // exactly three numeric parts, so a text A-3-B sets month to 2, while a malformed one
            // leaves them at zero.
            if (!TextUtils.isEmpty(decryptString)) {
                mChooseDateTv.setText(decryptString);
                String[] data = decryptString.split("-");
                if (data.length == 3) {
                    if (NumberUtils.isNumeric(data[0]) &&
                            NumberUtils.isNumeric(data[1]) &&
                            NumberUtils.isNumeric(data[2])) {
                        year = Integer.valueOf(data[0]);
                        month = Integer.valueOf(data[1]) - 1;
                        day = Integer.valueOf(data[2]);
                    }
                }
            }
            // 开关状态 Value - 03
            decryptString = CipherUtils.decrypt(card.getValue03(), encryptObjectId);
            // Empty or "0" switches off and "1" switches on; any other value leaves the switch as
            // it was.
            if (TextUtils.isEmpty(decryptString) || decryptString.equals("0")) {
                mSwitchView.setChecked(false);
            } else if (decryptString.equals("1")) {
                mSwitchView.setChecked(true);
            }
            // 备注
            String remark = card.getRemark();
            decryptString = CipherUtils.decrypt(remark, encryptObjectId);
            mRemarkLayout.setText(decryptString);
        }

    }

    @Override
    protected void initView() {
        getWindow().setEnterTransition(new Slide(Gravity.BOTTOM));

        // Sizes the placeholder view to the status bar height; the cast requires it to sit inside
        // a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(context);
        mStatusBarView.setLayoutParams(layoutParams);

        int colorPrimary = PrefsUtils.getInt("color_primary");
        mAddCardBgView.setBackgroundTintList(ColorStateList.valueOf(colorPrimary));
        // Limits the event text to 50 characters and lets it span several lines.
        mEventLayout.setLimitLength(50);
        mEventLayout.setInputType(InputLayout.TYPE_MULTILINES);

        mSwitchView.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSwitchView.setChecked(isChecked);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return com.eltetor.module_card.R.layout.activity_timer;
    }

    @OnClick(R2.id.add_card_layout_fl)
    public void onAddClick() {
        // Disabled at once against repeated taps; every early return re-enables it, while a
        // successful save leaves it disabled until the screen closes.
        addLayoutFl.setEnabled(false);
        // Counts every stored card, also when editing. The check is strict, so a VIP can still
        // save with exactly 300 cards and reach 301, and others can save up to 101.
        long count = CardDaoManager.getInstance().count();
        if (AccountManager.isVip()) {
            if (count > 300L) {
                ToastUtils.showWarning(context, com.eltetor.module_card.R.string.card_count_over_limit);
                addLayoutFl.setEnabled(true);
                return;
            }
        }
        else {
            if (count > 100L) {
                ToastUtils.showWarning(context, com.eltetor.module_card.R.string.card_count_over_limit);
                addLayoutFl.setEnabled(true);
                return;
            }
        }
        if (TextUtils.isEmpty(mEventLayout.getInputString())) {
            Toast.makeText(context, context.getString(com.eltetor.module_card.R.string.please_enter) + " " + mEventLayout.getHint(),
                    Toast.LENGTH_SHORT).show();
            addLayoutFl.setEnabled(true);
        } else if (TextUtils.isEmpty(mChooseDateTv.getText().toString().trim())) {
            Toast.makeText(context, context.getString(com.eltetor.module_card.R.string.choose_date),
                    Toast.LENGTH_SHORT).show();
            addLayoutFl.setEnabled(true);
        } else {
            // With the switch on, getDateTip checks the chosen date, and any non-empty message
            // blocks the save and is shown instead.
            if (mSwitchView.isChecked()) {
                String msg = DateUtils.getDateTip(year, month, day,
                                            (DateUtils.getCurrentMonth(year) == month));
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(context, msg);
                    addLayoutFl.setEnabled(true);
                    return;
                }
            }
            Card card = buildCard();
            // Only this path writes to the database here; the animated path just passes the card
            // on in the event.
            if (isOtherWay) {
                CardDaoManager.getInstance().insert(card);
                ToastUtils.show(context, com.eltetor.module_card.R.string.add_success);
                finish();
            } else {
                playExitAnimation(card);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves without saving and without the custom transitions used by the close and save
        // paths.
        finish();
    }

    @OnClick(R2.id.tv_choose_date)
    public void onChooseDateClick() {
        // The dialog is built once and kept, so later taps reuse the same instance.
        if (datePickerDialog == null) {
            // All-zero fields mean no date yet, so the dialog opens at today; otherwise it opens
            // at the parsed or picked date.
            if (year == 0 && month == 0 && day == 0) {
                Calendar calendar = Calendar.getInstance();
                datePickerDialog = DatePickerDialog.newInstance(TimerActivity.this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
            } else {
                datePickerDialog = DatePickerDialog.newInstance(
                        TimerActivity.this, year, month, day);
            }
            datePickerDialog.a(true);
            datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
            int colorPrimary = PrefsUtils.getInt("color_primary");
            datePickerDialog.b(colorPrimary);
        }
        datePickerDialog.show(getFragmentManager(), "DatePickerDialog");
    }

    @OnClick(R2.id.close_iv)
    public void onCloseClick() {
        finish();
        // Closes without saving, using a different exit animation from the save path.
        overridePendingTransition(R.anim.fade_in, R.anim.layout_out);
    }

}
