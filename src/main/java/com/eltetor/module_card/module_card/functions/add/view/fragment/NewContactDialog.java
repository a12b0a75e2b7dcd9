/*
 * Collects contact fields in a dialog and either hands the filled ContactCard straight to a
 * listener or first writes it into the device contacts. onSaveClick validates the name, copies
 * every trimmed field into one reused ContactCard and, when the switch is on, asks for the
 * WRITE_CONTACTS permission. A grant leads to addContact, which runs writeContact on an IO thread
 * and reports back on the main thread before calling the listener and dismissing. Every
 * subscription goes into one CompositeDisposable that onDestroy disposes.
 */
package com.eltetor.module_card.module_card.functions.add.view.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.card.R;
import com.eltetor.component_base.dao.data.card.ContactCard;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R2;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class NewContactDialog extends BaseDialog {
    @BindView(R2.id.et_name)
    EditText mEtName;
    @BindView(R2.id.et_phone)
    EditText mEtPhone;
    @BindView(R2.id.et_email)
    EditText mEtEmail;
    @BindView(R2.id.et_company)
    EditText mEtCompany;
    @BindView(R2.id.et_address)
    EditText mEtAddress;
    @BindView(R2.id.et_other)
    EditText mEtOther;
    @BindView(R2.id.switch_add_to_contacts)
    Switch mSwitchAddToContacts;
    @BindView(R2.id.tv_save)
    TextView mTvSave;

    private ContactCard mContactData;

    private OnAddContactClickListener mOnAddContactClickListener;

    /**
     * Collects every subscription this dialog makes so they can be ended together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public static NewContactDialog newInstance() {
        return new NewContactDialog();
    }

    @Override
    public int $styleId() {
        return com.eltetor.component_base.R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return com.eltetor.module_card.R.layout.dialog_add_contact;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void setDialog(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
    }

    @Override
    public void onDestroy() {
        // Disposing here ends any permission request or contact write started by this dialog, so
        // none of them can call back after destruction.
        mDisposables.dispose();
        super.onDestroy();
    }

    @OnClick(R2.id.tv_save)
    public void onSaveClick(View view) {
        String name = mEtName.getText().toString().trim();
        // The name is the only required field; input that is empty after trimming, such as three
        // spaces, shows a toast and leaves the dialog open.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast(mContext, com.eltetor.module_card.R.string.name_is_empty);
            return;
        }
        // The same ContactCard is reused across taps, so saving twice overwrites the earlier
        // values instead of creating a second object.
        if (mContactData == null) {
            mContactData = new ContactCard();
        }
        mContactData.setContactname(name);
        mContactData.setContactphone(mEtPhone.getText().toString().trim());
        mContactData.setContactemail(mEtEmail.getText().toString().trim());
        mContactData.setContactcompany(mEtCompany.getText().toString().trim());
        mContactData.setContactaddress(mEtAddress.getText().toString().trim());
        mContactData.setContactother(mEtOther.getText().toString().trim());

        // With the switch on, the listener is called only after the contacts write delivers its
        // result; with it off, the card goes to the listener at once and nothing is written to the
        // device.
        if (mSwitchAddToContacts.isChecked()) {
            mDisposables.add(new RxPermissions(this)
                    .request(Manifest.permission.WRITE_CONTACTS)
                    .subscribe(granted -> {
                        // A denied permission does nothing: no toast, no callback, and the dialog
                        // stays open for another try.
                        if (granted && mContactData != null){
                            addContact(mContactData);
                        }
                    }));
        } else {
            if (mOnAddContactClickListener != null){
                mOnAddContactClickListener.onAdd(view, mContactData);
            }
            dismiss();
        }
    }

    private void addContact(ContactCard contactData) {
        // writeContact runs on an IO thread because it performs several content provider inserts.
        // The second subscribeOn makes the doOnSubscribe toast run on the main thread, since
        // subscription side effects follow the nearest downstream subscribeOn while the source
        // stays on IO.
        Observable
                .create(new ObservableOnSubscribe<ContactCard>() {
                    @Override
                    public void subscribe(ObservableEmitter<ContactCard> emitter) throws Exception {
                        writeContact(contactData);
                        emitter.onNext(contactData);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ToastUtil.showShortToast(mContext, com.eltetor.module_card.R.string.writing_to_contacts);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ContactCard>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription to mDisposables ties the write's callbacks to
                        // the dialog's lifetime.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ContactCard contactCard) {
                        // observeOn(mainThread) delivers this on the UI thread, so the toast, the
                        // listener and dismiss all run there.
                        ToastUtil.showShortToast(mContext, com.eltetor.module_card.R.string.write_contact_success);
                        if (mOnAddContactClickListener != null){
                            // mTvSave is passed as the view because addContact does not receive
                            // the clicked view; it is the same save button.
                            mOnAddContactClickListener.onAdd(mTvSave, contactCard);
                        }
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Writes one raw contact and attaches six data rows to it through the contacts provider. The
     * empty insert into raw_contacts returns a URI whose last segment is the new row id, which
     * parseId reads. Each later insert into data links back through raw_contact_id, names the kind
     * of row with a mimetype and stores the value in data1.
     */
    private void writeContact(ContactCard contact) {

        Uri dataUri = Uri.parse("content://com.android.contacts/raw_contacts");
        ContentResolver contentResolver = mContext.getContentResolver();
        ContentValues values = new ContentValues();
        long contactId = ContentUris.parseId(contentResolver.insert(dataUri, values));

        dataUri = Uri.parse("content://com.android.contacts/data");
        // 联系人姓名
        values.put("raw_contact_id", contactId);
        values.put("mimetype", "vnd.android.cursor.item/name");
        values.put("data1", contact.getContactname());
        contentResolver.insert(dataUri, values);
        // Clearing resets the values before the next row; every row uses the same three keys, so
        // later puts overwrite them anyway.
        values.clear();
        // 联系人电话
        values.put("raw_contact_id", contactId);
        values.put("mimetype", "vnd.android.cursor.item/phone_v2");
        values.put("data1", contact.getContactphone());
        contentResolver.insert(dataUri, values);
        values.clear();
        // 联系人邮箱
        values.put("raw_contact_id", contactId);
        values.put("mimetype", "vnd.android.cursor.item/email_v2");
        values.put("data1", contact.getContactemail());
        contentResolver.insert(dataUri, values);
        values.clear();
        // 联系人地址
        values.put("raw_contact_id", contactId);
        values.put("mimetype", "vnd.android.cursor.item/postal-address_v2");
        values.put("data1", contact.getContactaddress());
        contentResolver.insert(dataUri, values);
        // 联系人公司
        values.put("raw_contact_id", contactId);
        values.put("mimetype", "vnd.android.cursor.item/organization");
        values.put("data1", contact.getContactcompany());
        contentResolver.insert(dataUri, values);
        // 联系人备注
        values.put("raw_contact_id", contactId);
        values.put("mimetype", "vnd.android.cursor.item/note");
        values.put("data1", contact.getContactother());
        contentResolver.insert(dataUri, values);
    }

    /**
     * Replaces any earlier listener; with none set, saving still validates the name, writes
     * contacts when asked and dismisses.
     */
    public void setOnAddContactClickListener(OnAddContactClickListener onAddContactClickListener) {
        mOnAddContactClickListener = onAddContactClickListener;
    }

    public interface OnAddContactClickListener {
        void onAdd(View view, ContactCard contactData);
    }
}
