/*
 * Collects a contact's name, phone, email, company, address and a note in a centered dialog, and
 * returns them as a ContactCard. Saving requires a name. With the add-to-contacts switch off, the
 * card goes straight to the OnAddContactClickListener and the dialog closes. With it on,
 * RxPermissions requests WRITE_CONTACTS; only if it is granted does addContact write the rows on
 * an io thread, then notify the listener and close on the main thread. Subscriptions collect in
 * mDisposables, which onDestroy disposes.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.view.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.dao.data.card.ContactCard;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R;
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

    /**
     * Optional; every call site checks it for null, so without a listener the dialog only writes
     * to the system contacts or closes.
     */
    private OnAddContactClickListener mOnAddContactClickListener;
    /**
     * Created on the first valid save and reused afterwards, so a save after a denied permission
     * overwrites the same object.
     */
    private ContactCard mContactData;

    /**
     * Holds the permission and write subscriptions so that onDestroy can cancel them before
     * callbacks touch a destroyed dialog.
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
    public void initView(View mView) {

    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_add_contact;
    }

    @Override
    public void setDialog(Dialog dialog) {
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy, so a pending write result no longer reaches dismiss or
        // mContext.
        mDisposables.dispose();
        super.onDestroy();
    }

    @OnClick(R2.id.tv_save)
    public void onSaveClick(View v) {

        // Only the trimmed name is validated: a name of only spaces counts as empty, and every
        // other field may be blank.
        String name = mEtName.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast(mContext, R.string.name_is_empty);
            return;
        }

        if (mContactData == null) {
            mContactData = new ContactCard();
        }

        // Every field is trimmed the same way, so stored values carry no leading or trailing
        // spaces.
        mContactData.setContactname(mEtName.getText().toString().trim());
        mContactData.setContactphone(mEtPhone.getText().toString().trim());
        mContactData.setContactemail(mEtEmail.getText().toString().trim());
        mContactData.setContactcompany(mEtCompany.getText().toString().trim());
        mContactData.setContactaddress(mEtAddress.getText().toString().trim());
        mContactData.setContactother(mEtOther.getText().toString().trim());

        // With the switch on, the dialog stays open until the write finishes. A denied permission
        // does nothing, leaving the dialog open with no message.
        if (mSwitchAddToContacts.isChecked()) {

            mDisposables.add(new RxPermissions(this)
                    .request(Manifest.permission.WRITE_CONTACTS)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                if (mContactData != null) {
                                    addContact(mContactData);
                                }
                            }
                        }
                    }));


        } else {

            if (mOnAddContactClickListener != null) {
                // The view passed on is the clicked save button, the same view the write path
                // passes as mTvSave.
                mOnAddContactClickListener.onAdd(v, mContactData);
            }

            dismiss();
        }
    }

    private void addContact(final ContactCard contactData) {

        // The emitter sends one item after writeContact returns and never completes; an exception
        // from the write goes to onError instead of onNext.
        Observable.create(new ObservableOnSubscribe<ContactCard>() {
            @Override
            public void subscribe(ObservableEmitter<ContactCard> e) throws Exception {
                writeContact(contactData);
                e.onNext(contactData);
            }

        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {//Observable 发射之前做一些操作
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The later subscribeOn moves subscription to the main thread, so this
                        // toast shows there, while the create block still runs on the io thread
                        // chosen first.
                        ToastUtil.showShortToast(mContext, R.string.writing_to_contacts);
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ContactCard>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription here lets onDestroy cancel the delivery of
                        // the write result.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ContactCard contactData) {
                        // observeOn puts this on the main thread, so it can toast, call the
                        // listener and dismiss.
                        ToastUtil.showShortToast(mContext, R.string.write_contact_success);
                        if (mOnAddContactClickListener != null) {
                            mOnAddContactClickListener.onAdd(mTvSave, contactData);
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
     * 添加联系人
     *
     * @param contactData
     */
    private void writeContact(ContactCard contactData) {
        // 创建一个空的ContentValues
        ContentValues values = new ContentValues();
        // 向RawContacts.CONTENT_URI空值插入，
        // 先获取Android系统返回的rawContactId

        Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");


        ContentResolver mContentResolver = mContext.getContentResolver();

        Uri rawContactInsertUri = mContentResolver.insert(uri, values);
        // parseId takes the trailing number of the returned row uri, for example
        // .../raw_contacts/42 gives 42, and every data row below is tied to that id.
        long rawContactId = ContentUris.parseId(rawContactInsertUri);
        // 往data表入姓名数据
        uri = Uri.parse("content://com.android.contacts/data");

        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId); //第一步得到的rawContactId
        // The name goes into the generic data1 column under the name mime type; each later block
        // reuses values with another mime type and data1.
        values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/name");
        values.put("data1", contactData.getContactname());
        mContentResolver.insert(uri, values);

        // - 往data表入电话数据
        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE,
                "vnd.android.cursor.item/phone_v2");
        values.put("data1", contactData.getContactphone());
        mContentResolver.insert(uri, values);

        // - 往data表入Email数据
        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE,
                "vnd.android.cursor.item/email_v2");
        values.put("data1", contactData.getContactemail());
        mContentResolver.insert(uri, values);

        // - 往data表入地址数据
        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE,
                "vnd.android.cursor.item/postal-address_v2");
        values.put("data1", contactData.getContactaddress());
        mContentResolver.insert(uri, values);

        // 往data表入company数据
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        // values is not cleared before the organization and note rows, but the put calls replace
        // the same three keys, so each insert still carries only the raw contact id, mime type and
        // data1.
        values.put(ContactsContract.Data.MIMETYPE,
                "vnd.android.cursor.item/organization");
        values.put("data1", contactData.getContactcompany());
        mContentResolver.insert(uri, values);

        // 往data表入备注数据
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE,
                "vnd.android.cursor.item/note");
        values.put("data1", contactData.getContactother());
        mContentResolver.insert(uri, values);
    }

    /**
     * Set this after newInstance and before showing; it lives only in a field, not in the
     * arguments.
     */
    public void setOnAddContactClickListener(OnAddContactClickListener mOnAddContactClickListener) {
        this.mOnAddContactClickListener = mOnAddContactClickListener;
    }

    /**
     * onAdd receives the save button and the filled ContactCard from either save branch.
     */
    public interface OnAddContactClickListener {
        void onAdd(View view, ContactCard contactData);
    }

}
