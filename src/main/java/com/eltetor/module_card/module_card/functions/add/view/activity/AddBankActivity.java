/*
 * Lets the user enter or edit a bank card (number, bank name, card type, holder, opening bank and
 * a background colour) and mirrors each field live onto a BankCardView preview. Text watchers push
 * every edit into the preview. The number watcher also runs a Luhn check, and on a valid 15 to 19
 * digit number it fills bank name and type from BankInfoUtil, whose own watchers then update the
 * preview. A Timer saves a draft periodically through saveData, while saveCard saves on demand and
 * closes; both write through generateCard. contentIsChanged compares the stored BankCard with the
 * fields.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.BankCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.helper.BackupHelper;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.common.Constant;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.eventbus.event.SaveCardEvent;
import com.eltetor.module_card.module_card.functions.app_widget.helper.AppWidgetHelper;
import com.eltetor.module_card.module_card.widgets.BankCardView;
import com.eltetor.module_card.module_card.widgets.colorpicker.ColorPickerView;
import com.nanchen.bankcardutil.BankInfoUtil;
import com.nanchen.bankcardutil.ContentWithSpaceEditText;

import java.util.Timer;
import java.util.TimerTask;

public class AddBankActivity extends BaseAddActivity {

    @BindView(R2.id.credit_card_view)
    BankCardView mBankView;
    @BindView(R2.id.color_picker_view)
    ColorPickerView mColorPickerView;
    @BindView(R2.id.bank_card_et)
    ContentWithSpaceEditText mBankCardEt;
    @BindView(R2.id.et_bank_name)
    EditText mEtBankName;
    @BindView(R2.id.et_bank_type)
    EditText mEtBankType;
    @BindView(R2.id.et_bank_holder_name)
    EditText mEtHolderName;
    @BindView(R2.id.et_open_bank_name)
    EditText mEtOpenBank;

    /**
     * Detail record for the card being edited; loaded in initData when updating, otherwise null
     * until generateCard first creates it and then reused, so later saves overwrite the same
     * object.
     */
    private BankCard mBankCard;

    private Timer timer = new Timer();
    /**
     * Ticks on the Timer's own thread and saves on the UI thread. A TimerTask can be scheduled
     * only once, so initData must not schedule it a second time.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(() -> saveData());
        }
    };

    /**
     * Each actionStart variant puts only its own extras on the Intent; the card variants also pass
     * the list position, and this one leaves from_other_way unset.
     */
    public static void actionStart(Context context, @Nullable Card card, int position) {
        Intent intent = new Intent(context, AddBankActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Passing fromOtherWay true makes saveCard show a toast and refresh app widgets instead of
     * posting SaveCardEvent.
     */
    public static void actionStart(Context context, @Nullable Card card, int position,
                                   boolean fromOtherWay) {
        Intent intent = new Intent(context, AddBankActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("position", position);
        intent.putExtra("from_other_way", fromOtherWay);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String label) {
        Intent intent = new Intent(context, AddBankActivity.class);
        intent.putExtra("label", label);
        context.startActivity(intent);
    }

    public static void actionStartWhthBoard(Context context, String board) {
        Intent intent = new Intent(context, AddBankActivity.class);
        intent.putExtra("board", board);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, boolean isCollected) {
        Intent intent = new Intent(context, AddBankActivity.class);
        intent.putExtra("collected", isCollected);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, long createAtInMills) {
        Intent intent = new Intent(context, AddBankActivity.class);
        intent.putExtra("create_time", createAtInMills);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, int urgentAndImportant) {
        Intent intent = new Intent(context, AddBankActivity.class);
        intent.putExtra("quadrant_type", urgentAndImportant);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        mEtContent.setVisibility(View.GONE);
        // Only an existing card being updated has a stored BankCard to load; its values are copied
        // into the preview and each input field.
        if (mIsUpdated && mCard != null) {
            mBankCard = CardInfoManager.newInstance().loadBankCard(mCard.getId());
            mBankView.setCardInfo(mBankCard);

            mBankCardEt.setText(mBankCard.getBanknumber());
            mEtBankName.setText(mBankCard.getBankname());
            mEtBankType.setText(mBankCard.getBankcardtype());
            mEtHolderName.setText(mBankCard.getBankholdername());
            mEtOpenBank.setText(mBankCard.getOpenBank());
        }

        // Auto-save periodically
        timer.schedule(timerTask, 2000L, 3000L);
    }

    @Override
    protected void initView() {
        super.initView();

        // Clear the focus from content
        mEtContent.clearFocus();
        // Starts with the cursor in the card number field, the only field a save requires.
        mBankCardEt.requestFocus();

        mColorPickerView.setShowCustom(false);
        mColorPickerView.setOnSelectedListener(new ColorPickerView.OnSelectedListener() {
            @Override
            public void onSelect(int index) {
                // The picker reports a position, which sDayColorMap turns into the background
                // passed to the preview.
                mBankView.setBg(Constant.sDayColorMap.get(index));
            }
        });

        mBankCardEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBankView.setBankNumber(s.toString());
                // Runs on every keystroke, so the bank name and type are refilled each time the
                // number is Luhn-valid.
                onCheckCard();
            }
        });

        mEtBankName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBankView.setBankName(s.toString());
            }
        });

        mEtBankType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the type is trimmed before it reaches the preview; the other fields pass
                // through as typed.
                mBankView.setBankType(s.toString().trim());
            }
        });

        mEtHolderName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBankView.setBankHolderName(s.toString());
            }
        });

        mEtOpenBank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBankView.setOpenBank(s.toString());
            }
        });
    }

    /**
     * Spaces are stripped first because the input inserts them between digit groups. On a match,
     * setText on the name and type fields fires their watchers, which updates the preview as well.
     */
    private void onCheckCard() {
        String cardId = mBankCardEt.getText().toString().replace(" ", "");
        if (!TextUtils.isEmpty(cardId) && checkBankCard(cardId)) {
            BankInfoUtil bankInfoUtil = new BankInfoUtil(cardId);
            mEtBankName.setText(bankInfoUtil.getBankName());
            mEtBankType.setText(bankInfoUtil.getCardType());
        }
    }

    /**
     * Lengths outside 15 to 19 fail before any digit is checked, for example a 14 digit number.
     * Otherwise the check digit is computed from all but the last character and must equal that
     * last character; a non-digit last character can never match, since the computed digit is
     * always 0 to 9.
     */
    private boolean checkBankCard(String cardId) {
        if (cardId.length() < 15 || cardId.length() > 19) {
            return false;
        }
        char bit = getBankCardCheckCode(cardId.substring(0, cardId.length() - 1));
        if (bit == 'N') {
            return false;
        }
        return cardId.charAt(cardId.length() - 1) == bit;
    }

    /**
     * 从不含校验位的银行卡卡号采用 Luhm 校验算法获得校验位
     */
    private char getBankCardCheckCode(String nonCheckCodeCardId) {
        // Any non-digit character, including surrounding spaces, makes the regex fail and yields
        // 'N', which checkBankCard treats as invalid.
        if (nonCheckCodeCardId == null || nonCheckCodeCardId.trim().length() == 0
                || !nonCheckCodeCardId.matches("\\d+")) {
            //如果传的不是数据返回N
            return 'N';
        }
        char[] chs = nonCheckCodeCardId.trim().toCharArray();
        int luhmSum = 0;
        // Walks right to left and doubles every other digit starting with the rightmost, replacing
        // a two-digit product with its digit sum (16 becomes 1 + 6 = 7). For "18": 8 doubles to
        // 16, giving 7, plus 1 makes 8, so the check digit is 10 - 8 = 2.
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }

    @Override
    public int layoutId() {
        return R.layout.activity_add_bank;
    }

    /**
     * Timer-driven draft save. Unbinding sets these view fields to null, so a tick that reaches
     * the UI thread after that returns here instead of touching views.
     */
    private void saveData() {
        if (mBankCardEt == null || mEtBankName == null || mEtBankType == null
                || mBankView == null || mEtOpenBank == null || mEtHolderName == null) {
            return;
        }

        String cardNumber = mBankCardEt.getText().toString().replace(" ", "");
        // Returns quietly on an empty number, because generateCard would otherwise show its
        // empty-number toast on every tick.
        if (TextUtils.isEmpty(cardNumber)) {
            return;
        }
        generateCard();
    }

    /**
     * Explicit save. An empty number shows a toast and keeps the screen open. Otherwise it writes
     * the card and starts a local backup. Then it either posts SaveCardEvent or, when opened from
     * elsewhere, shows a toast and refreshes app widgets, and finally closes.
     */
    @Override
    public void saveCard() {
        if (TextUtils.isEmpty(mBankCardEt.getText().toString().replace(" ", ""))) {
            ToastUtil.showShortToast(mContext, R.string.bank_card_number_is_empty);
            return;
        }
        generateCard();
        // The backup starts only after generateCard has written the card.
        new BackupHelper(BaseApplication.getsApplication()).localUpload(null);
        if (!mFromOtherWay)
            EventManager.postSaveCardEvent(new SaveCardEvent(mCard, mPosition, mIsUpdated));
        else {
            ToastUtil.showShortToast(this.mContext, R.string.add_success);
            AppWidgetHelper.updateAppWidgetView();
        }
        finish();
    }

    @Override
    protected synchronized void generateCard() {
        if (mBankCard == null) mBankCard = new BankCard();
        String cardNumber = mBankCardEt.getText().toString().replace(" ", "");
        mBankCard.setBanknumber(cardNumber);
        mBankCard.setBankname(mEtBankName.getText().toString());
        mBankCard.setBankcardtype(mEtBankType.getText().toString());
        mBankCard.setBankholdername(mEtHolderName.getText().toString());
        mBankCard.setOpenBank(mEtOpenBank.getText().toString());
        mBankCard.setBankbg(mBankView.getBgUrl());

        // Fields are copied into mBankCard before this check, so an empty number leaves the object
        // updated but writes nothing.
        if (TextUtils.isEmpty(mBankCard.getBanknumber())) {
            ToastUtil.showShortToast(mContext, R.string.bank_card_number_is_empty);
            return;
        }

        super.generateCard();
        // mCard is read straight after super.generateCard, so that call must leave mCard set; its
        // id links the detail row to the card.
        mBankCard.setRelativeid(mCard.getId());
        // Both timestamps are set to the current time on every save, updates included.
        mBankCard.setCreatedAt(System.currentTimeMillis());
        mBankCard.setUpdatedAt(System.currentTimeMillis());
        // insertOrReplace overwrites an existing row with the same key, so repeated autosaves of
        // one mBankCard update that row rather than adding rows.
        BaseApplication.getDaoSession().getBankCardDao().insertOrReplace(mBankCard);
        CardManager.newInstance().insert(mCard);
    }

    @Override
    public int cardType() {
        return 2;
    }

    @Override
    protected boolean contentIsChanged() {
        if (mCard != null) {
            String cardNumber = mBankCardEt.getText().toString().replace(" ", "");
            // Only the number is compared with spaces removed; the other fields are compared
            // exactly as typed.
            final boolean isNumberChanged = !mBankCard.getBanknumber().equals(cardNumber);
            // An empty stored value counts as equal to an empty field, so a null bank name against
            // "" is unchanged, while "A" against "A " counts as changed.
            boolean isBankNameChanged = !(TextUtils.isEmpty(mBankCard.getBankname()) ? TextUtils.isEmpty(mEtBankName.getText().toString()) : mBankCard.getBankname().equals(mEtBankName.getText().toString()));
            boolean isBankTypeChanged = !(TextUtils.isEmpty(mBankCard.getBankcardtype()) ? TextUtils.isEmpty(mEtBankType.getText().toString()) : mBankCard.getBankcardtype().equals(mEtBankType.getText().toString()));
            boolean isBankHoldNameChanged = !(TextUtils.isEmpty(mBankCard.getBankholdername()) ? TextUtils.isEmpty(mEtHolderName.getText().toString()) : mBankCard.getBankholdername().equals(mEtHolderName.getText().toString()));
            boolean isOpenBankChanged = !(TextUtils.isEmpty(mBankCard.getOpenBank()) ? TextUtils.isEmpty(mEtOpenBank.getText().toString()) : mBankCard.getOpenBank().equals(mEtOpenBank.getText().toString()));
            boolean isBankBg = !(TextUtils.isEmpty(mBankCard.getBankbg()) ? TextUtils.isEmpty(mBankView.getBgUrl()) : mBankCard.getBankbg().equals(mBankView.getBgUrl()));
            mChangedExtraData = isNumberChanged || isBankNameChanged || isBankTypeChanged || isBankHoldNameChanged || isOpenBankChanged || isBankBg;
        } else {
            // With no existing card, any text in the number field, even a single space, counts as
            // a change.
            mChangedExtraData = !TextUtils.isEmpty(mBankCardEt.getText().toString());
        }

        // mChangedExtraData has to be set before the base check runs.
        return super.contentIsChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (timer != null) {
            // Cancelling stops further ticks, and a cancelled Timer cannot be scheduled again.
            timer.cancel();
        }
    }
}
