/*
 * Edits or creates an account card that holds a name, an account and a password, on top of
 * BaseAddActivity. When editing, initData fills the three fields from the stored AccountCard and
 * then starts a timer that autosaves through saveData. saveCard is the explicit save: it also
 * backs up, notifies and closes the screen. Both paths end in generateCard, which lets the base
 * class build mCard and then writes the AccountCard, linked to mCard's id, together with the card.
 * contentIsChanged compares the fields with the stored values, and onDestroy stops the timer.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.AccountCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.helper.BackupHelper;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.eventbus.event.SaveCardEvent;
import com.eltetor.module_card.module_card.functions.app_widget.helper.AppWidgetHelper;

import java.util.Timer;
import java.util.TimerTask;

public class AddAccountActivity extends BaseAddActivity {

    @BindView(R2.id.et_name)
    EditText mEtName;
    @BindView(R2.id.et_account)
    EditText mEtAccount;
    @BindView(R2.id.et_pwd)
    EditText mEtPwd;

    private AccountCard mAccountCard;

    /**
     * Ticks on the timer's own thread and runs saveData on the main thread, first after 2 s and then
     * every 3 s, until onDestroy cancels it.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(() -> saveData());
        }
    };

    /**
     * Each actionStart variant opens this screen with one kind of extra; this one passes a card,
     * which is null for a new one, and its list position.
     */
    public static void actionStart(Context context, @Nullable Card card, int position) {
        Intent intent = new Intent(context, AddAccountActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, @Nullable Card card, int position, boolean isAdd) {
        Intent intent = new Intent(context, AddAccountActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("position", position);
        intent.putExtra("from_other_way", isAdd);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String label) {
        Intent intent = new Intent(context, AddAccountActivity.class);
        intent.putExtra("label", label);
        context.startActivity(intent);
    }

    public static void actionStartWhthBoard(Context context, String board) {
        Intent intent = new Intent(context, AddAccountActivity.class);
        intent.putExtra("board", board);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, boolean collected) {
        Intent intent = new Intent(context, AddAccountActivity.class);
        intent.putExtra("collected", collected);
        context.startActivity(intent);
    }

    /**
     * The overloads differ only by boolean, long and int, so an int argument such as 2 picks the
     * quadrant_type variant, and a create time must be passed as a long, such as 2L, to reach this
     * one.
     */
    public static void actionStart(Context context, long createTime) {
        Intent intent = new Intent(context, AddAccountActivity.class);
        intent.putExtra("create_time", createTime);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, int quadrantType) {
        Intent intent = new Intent(context, AddAccountActivity.class);
        intent.putExtra("quadrant_type", quadrantType);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        // Only an edit that has a card loads the stored AccountCard; for a new card mAccountCard
        // stays null until generateCard creates it.
        if (mIsUpdated && mCard != null) {
            mAccountCard = CardInfoManager.newInstance().loadAccountCard(mCard.getId());
            mEtName.setText(mAccountCard.getAccountname());
            mEtAccount.setText(mAccountCard.getAccountaccount());
            mEtPwd.setText(mAccountCard.getAccountpassword());
        }
        // Scheduled last, so the fields are already filled when the first tick runs 2 s later.
        timer.schedule(timerTask, 2000, 3000);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_add_account;
    }

    @Override
    public void saveCard() {
        // An empty name or account keeps the screen open, as generateCard would store nothing.
        if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
            ToastUtil.showShortToast(mContext, R.string.account_input_name);
            return;
        }
        if (TextUtils.isEmpty(mEtAccount.getText().toString().trim())) {
            ToastUtil.showShortToast(mContext, R.string.account_input_account);
            return;
        }
        generateCard();
        // The backup runs only after generateCard has written both the account row and the card.
        new BackupHelper(BaseApplication.getsApplication()).localUpload(null);
        // A screen opened from outside the list only confirms with a toast and refreshes the app
        // widget. Otherwise the list is told through a SaveCardEvent that carries the card, its
        // position and whether it was an edit.
        if (mFromOtherWay) {
            ToastUtil.showShortToast(mContext, R.string.add_success);
            AppWidgetHelper.updateAppWidgetView();
        } else {
            EventManager.postSaveCardEvent(new SaveCardEvent(mCard, mPosition, mIsUpdated));
        }
        finish();
    }

    private void saveData() {
        // Ticks are posted to the main thread, and one may already be queued when the timer is
        // cancelled, so the bound views may have been set to null by unbind when it runs.
        if (mEtName == null || mEtAccount == null)
            return;

        String name = mEtName.getText().toString().trim();
        String account = mEtAccount.getText().toString().trim();
        // Autosave skips silently when a required field is empty, so the timer never raises
        // generateCard's toasts every 3 s.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(account))
            return;

        generateCard();
    }

    @Override
    protected synchronized void generateCard() {
        String name = mEtName.getText().toString().trim();
        String account = mEtAccount.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast(mContext, R.string.account_input_name);
            return;
        }

        if (TextUtils.isEmpty(account)) {
            ToastUtil.showShortToast(mContext, R.string.account_input_account);
            return;
        }

        // The base class runs first, and mCard is read right after it for its id, so the
        // AccountCard is linked to the card that was just built.
        super.generateCard();

        // The same AccountCard object is reused across calls, so repeated autosaves keep writing
        // one object instead of creating a new one each tick.
        if (mAccountCard == null)
            mAccountCard = new AccountCard();
        mAccountCard.setAccountname(name);
        mAccountCard.setAccountaccount(account);
        mAccountCard.setAccountpassword(pwd);
        mAccountCard.setRelativeid(mCard.getId());
        mAccountCard.setCreatedAt(System.currentTimeMillis());
        mAccountCard.setUpdatedAt(System.currentTimeMillis());

        BaseApplication.getDaoSession().getAccountCardDao().insertOrReplace(mAccountCard);
        CardManager.newInstance().insert(mCard);
    }

    @Override
    protected boolean contentIsChanged() {
        // For an existing card, each field counts as changed if its stored value is non-empty and
        // differs from the field, or if the stored value is empty while the field is not. Name and
        // account are compared trimmed and the password as typed, so a stored password "p" against
        // a field "p " counts as a change, while a stored name "A" against "A " does not.
        if (mCard != null) {
            mChangedExtraData = !(!TextUtils.isEmpty(mAccountCard.getAccountaccount()) ? mAccountCard.getAccountaccount().equals(mEtAccount.getText().toString().trim()) : TextUtils.isEmpty(mEtAccount.getText().toString().trim())) ||
                    !(!TextUtils.isEmpty(mAccountCard.getAccountname()) ? mAccountCard.getAccountname().equals(mEtName.getText().toString().trim()) : TextUtils.isEmpty(mEtName.getText().toString().trim())) || !(!TextUtils.isEmpty(mAccountCard.getAccountpassword()) ? mAccountCard.getAccountpassword().equals(mEtPwd.getText().toString()) : TextUtils.isEmpty(mEtPwd.getText().toString().trim()));
        } else {
            String name = mEtName.getText().toString().trim();
            String account = mEtAccount.getText().toString().trim();
            // For a new card there is something to save only once both name and account are filled
            // in.
            mChangedExtraData = !(TextUtils.isEmpty(name) || TextUtils.isEmpty(account));
        }
        return super.contentIsChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks but does not remove a saveData call already posted to the
        // main thread.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public int cardType() {
        return 5;
    }
}
