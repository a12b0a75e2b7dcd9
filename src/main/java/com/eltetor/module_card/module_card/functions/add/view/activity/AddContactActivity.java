/*
 * Edits a contact card: five text fields whose values live in a ContactCard row linked to the
 * inherited Card by that card's id. When editing, initData fills the fields from the stored row,
 * then starts a timer whose ticks run saveData on the main thread, which writes only when
 * contentIsChanged reports a difference. saveCard writes unconditionally, requests a local backup,
 * then either posts a SaveCardEvent or shows a toast and refreshes the widget, and closes. Picking
 * from the device contacts needs READ_CONTACTS, and a ContactCard posted on EventBus refills the
 * fields.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.ContactCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.helper.BackupHelper;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.eventbus.event.SaveCardEvent;
import com.eltetor.module_card.module_card.functions.app_widget.helper.AppWidgetHelper;
import com.eltetor.module_card.module_card.functions.tool.ContactActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddContactActivity extends BaseAddActivity {

    /**
     * Request code that onRequestPermissionsResult matches to recognise this activity's contacts
     * request.
     */
    private static final int REQUEAT_CONTACT_PERMISSION = 0x04;

    @BindView(R2.id.et_name)
    EditText mEtName;
    @BindView(R2.id.et_phone)
    EditText mEtPhone;
    @BindView(R2.id.et_email)
    EditText mEtEmail;
    @BindView(R2.id.et_address)
    EditText mEtAddress;
    @BindView(R2.id.et_remark)
    EditText mEtRemark;

    /**
     * One background thread for the autosave ticks; onDestroy cancels it so ticks stop with the
     * screen.
     */
    private Timer timer = new Timer();

    /**
     * Null for a new card until the first generateCard creates it, and replaced outright by
     * onAddContactEvent. contentIsChanged compares the fields against it, so after one save later
     * ticks write again only when the text differs from what was last stored.
     */
    private ContactCard mContactCard;

    /**
     * Each overload puts only its own extras into the Intent; the inherited setup reads them by
     * these key strings, so the keys must stay in step with it.
     */
    public static void actionStart(Context context, @Nullable Card card, int position) {
        Intent intent = new Intent(context, AddContactActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Adds from_other_way, which makes saveCard show a toast and refresh the app widget instead of
     * posting a SaveCardEvent.
     */
    public static void actionStart(Context context, @Nullable Card card, int position, boolean fromOtherWay) {
        Intent intent = new Intent(context, AddContactActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("position", position);
        intent.putExtra("from_other_way", fromOtherWay);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String label) {
        Intent intent = new Intent(context, AddContactActivity.class);
        intent.putExtra("label", label);
        context.startActivity(intent);
    }

    public static void actionStartWhthBoard(Context context, String board) {
        Intent intent = new Intent(context, AddContactActivity.class);
        intent.putExtra("board", board);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, boolean isCollected) {
        Intent intent = new Intent(context, AddContactActivity.class);
        intent.putExtra("collected", isCollected);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, long date) {
        Intent intent = new Intent(context, AddContactActivity.class);
        intent.putExtra("create_time", date);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, int quadrantType) {
        Intent intent = new Intent(context, AddContactActivity.class);
        intent.putExtra("quadrant_type", quadrantType);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_add_contact;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    /**
     * Ticks on the Timer's own background thread and saves on the main thread.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(() -> saveData());
        }
    };

    @Override
    protected void initData() {
        super.initData();
        // The inherited content field is hidden because this card keeps its text in the five
        // contact fields.
        mEtContent.setVisibility(View.GONE);

        // Editing: load the contact row by card id and copy only its non-empty values, leaving the
        // other fields blank.
        if (mIsUpdated && mCard != null) {
            mContactCard = CardInfoManager.newInstance().loadContactCard(mCard.getId());
            String name = mContactCard.getContactname();
            String phone = mContactCard.getContactphone();
            String email = mContactCard.getContactemail();
            String address = mContactCard.getContactaddress();
            String company = mContactCard.getContactcompany();
            String other = mContactCard.getContactother();
            if (!TextUtils.isEmpty(name)) {
                mEtName.setText(name);
            }
            if (!TextUtils.isEmpty(phone)) {
                mEtPhone.setText(phone);
            }
            if (!TextUtils.isEmpty(email)) {
                mEtEmail.setText(email);
            }
            if (!TextUtils.isEmpty(address)) {
                mEtAddress.setText(address);
            }
            if (!TextUtils.isEmpty(other)) {
                mEtRemark.setText(other);
            }
        }

        // First tick after 2000 ms, then every 3000 ms (2 s, 5 s, 8 s, ...). A TimerTask can be
        // scheduled only once, so initData must run once per instance.
        timer.schedule(timerTask, 2000, 3000);

    }

    @OnClick(R2.id.tv_add_from_contact)
    public void onAddFromContactsClick() {
        requestContactPermissions();
    }

    /**
     * When READ_CONTACTS is already granted the picker opens at once; otherwise the system dialog
     * appears and its outcome arrives in onRequestPermissionsResult.
     */
    private void requestContactPermissions() {
        int checkSelfPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS);
        if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
            addContact();
        } else {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.READ_CONTACTS);
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), REQUEAT_CONTACT_PERMISSION);
        }
    }

    private void addContact() {
        ContactActivity.actionStart(mContext);
    }

    /**
     * The binding's unbind() sets these fields to null, and a tick posted before the timer was
     * cancelled can still run afterwards, so it returns instead of touching them.
     */
    private void saveData() {
        if (mEtName == null || mEtPhone == null || mEtEmail == null || mEtAddress == null || mEtRemark == null) {
            return;
        }

        if (contentIsChanged()) {
            generateCard();
        }
    }

    @Override
    public void saveCard() {
        // Writes regardless of contentIsChanged, so an explicit save always stores the current
        // text.
        generateCard();

        // The backup is requested after the database write so it runs on the saved data.
        new BackupHelper(BaseApplication.getsApplication()).localUpload(null);

        if (!mFromOtherWay) {
            EventManager.postSaveCardEvent(new SaveCardEvent(mCard, mPosition, mIsUpdated));
        } else {
            ToastUtil.showShortToast(mContext, R.string.add_success);
            AppWidgetHelper.updateAppWidgetView();
        }
        AddContactActivity.this.finish();
    }

    /**
     * Called from the autosave tick and from saveCard, both on the main thread; synchronized locks
     * on the activity. super.generateCard() runs first and must leave mCard set, because its id
     * becomes the contact row's relativeid.
     */
    @Override
    protected synchronized void generateCard() {
        super.generateCard();

        // The row object is made once; later writes reuse the same object instead of building
        // another.
        if (mContactCard == null) {
            mContactCard = new ContactCard();
        }

        mContactCard.setContactname(mEtName.getText().toString());
        mContactCard.setContactphone(mEtPhone.getText().toString());
        mContactCard.setContactemail(mEtEmail.getText().toString());
        mContactCard.setContactaddress(mEtAddress.getText().toString());
        mContactCard.setContactother(mEtRemark.getText().toString());

        mContactCard.setRelativeid(mCard.getId());
        mContactCard.setCreatedAt(System.currentTimeMillis());
        mContactCard.setUpdatedAt(System.currentTimeMillis());

        // INSERT OR REPLACE: a row with the same key is overwritten rather than duplicated.
        BaseApplication.getDaoSession().getContactCardDao().insertOrReplace(mContactCard);

        // The parent Card is written after its contact row on every autosave and explicit save.
        CardManager.newInstance().insert(new Card[]{mCard});
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEAT_CONTACT_PERMISSION) {
            // One permission was requested, so grantResults holds one entry; an empty array, as
            // when the request is interrupted, does nothing.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    addContact();
                } else {
                    // finish() only schedules the close, so the toast that follows still appears.
                    AddContactActivity.this.finish();
                    ToastUtil.showLongToast(mContext, R.string.need_permission_contact);
                }
            }
        }
    }

    /**
     * Runs on the main thread for each ContactCard posted on EventBus while this activity is
     * registered. Because it replaces mContactCard, contentIsChanged then compares against the
     * picked values: the fields it fills count as unchanged until edited.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddContactEvent(ContactCard contactCard) {
        mContactCard = contactCard;
        mEtName.setText(mContactCard.getContactname());
        mEtPhone.setText(mContactCard.getContactphone());
        mEtEmail.setText(mContactCard.getContactemail());
        mEtAddress.setText(mContactCard.getContactaddress());
        mEtRemark.setText(mContactCard.getContactother());
    }

    /**
     * Sets the inherited mChangedExtraData and then returns whatever super.contentIsChanged()
     * decides. Each field compares trimmed text with the stored value; an empty stored value
     * counts as changed only for non-blank text. Example: stored name "Ann" with text " Ann "
     * trims to "Ann", unchanged; stored phone empty with text "  " is blank, unchanged.
     */
    @Override
    protected boolean contentIsChanged() {
        if (mCard != null && mContactCard != null) {
            boolean isContentChanged = false;
            boolean isNameChanged = false;
            boolean isPhoneChanged = false;
            boolean isEmailChanged = false;
            boolean isAddressChanged = false;
            boolean isRemarkChanged = false;

            if (!TextUtils.isEmpty(mContactCard.getContactname())) {
                isNameChanged = !mContactCard.getContactname().equals(mEtName.getText().toString().trim());
            } else {
                isNameChanged = !TextUtils.isEmpty(mEtName.getText().toString().trim());
            }

            if (!TextUtils.isEmpty(mContactCard.getContactphone())) {
                isPhoneChanged = !mContactCard.getContactphone().equals(mEtPhone.getText().toString().trim());
            } else {
                isPhoneChanged = !TextUtils.isEmpty(mEtPhone.getText().toString().trim());
            }

            if (!TextUtils.isEmpty(mContactCard.getContactemail())) {
                isEmailChanged = !mContactCard.getContactemail().equals(mEtEmail.getText().toString().trim());
            } else {
                isEmailChanged = !TextUtils.isEmpty(mEtEmail.getText().toString().trim());
            }

            if (!TextUtils.isEmpty(mContactCard.getContactaddress())) {
                isAddressChanged = !mContactCard.getContactaddress().equals(mEtAddress.getText().toString().trim());
            } else {
                isAddressChanged = !TextUtils.isEmpty(mEtAddress.getText().toString().trim());
            }

            if (!TextUtils.isEmpty(mContactCard.getContactother())) {
                isRemarkChanged = !mContactCard.getContactother().equals(mEtRemark.getText().toString().trim());
            } else {
                isRemarkChanged = !TextUtils.isEmpty(mEtRemark.getText().toString().trim());
            }

            if (isNameChanged || isPhoneChanged || isEmailChanged || isAddressChanged || isRemarkChanged) {
                isContentChanged = true;
            }

            mChangedExtraData = isContentChanged;
        } else {
            // Nothing stored yet: any non-blank field is a change, so a new card is first written
            // once something is typed.
            boolean isNameChanged = !TextUtils.isEmpty(mEtName.getText().toString().trim());
            boolean isPhoneChanged = !TextUtils.isEmpty(mEtPhone.getText().toString().trim());
            boolean isEmailChanged = !TextUtils.isEmpty(mEtEmail.getText().toString().trim());
            boolean isAddressChanged = !TextUtils.isEmpty(mEtAddress.getText().toString().trim());
            boolean isRemarkChanged = !TextUtils.isEmpty(mEtRemark.getText().toString().trim());

            mChangedExtraData = isNameChanged || isPhoneChanged || isEmailChanged || isAddressChanged || isRemarkChanged;
        }

        return super.contentIsChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel() stops further ticks but neither interrupts a run in progress nor withdraws a
        // runnable already posted to the main thread; saveData's null check covers that.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public int cardType() {
        return 4;
    }
}
