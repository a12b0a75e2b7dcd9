/*
 * Lists the phone's address-book contacts and posts the one the user taps to the event bus.
 * initData reads all contacts on a background thread with loadContacts, which groups the raw data
 * rows into ContactCard objects through fillContact and sorts them. showContacts then fills two
 * parallel lists on the UI thread: a name-and-phone list that the adapter draws, and a list of
 * full cards. A tap looks up the full card by position, posts it and closes the screen.
 */
package com.eltetor.module_card.module_card.functions.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.dao.data.card.ContactCard;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.bean.ContactInfoBean;
import com.eltetor.module_card.module_card.common.Constant;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.functions.tool.adapter.ContactAdapter;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 从通讯录选择联系人：读取手机联系人（姓名、电话、邮箱、地址、公司、备注），
 * 点选后把 ContactCard 发到事件总线（EventManager.postAddContactEvent），由添加联系人页接收。
 * 调用方在打开前已申请 READ_CONTACTS 权限。
 */
public class ContactActivity extends BaseActivity {

    private ImageView mIvBack;
    private RecyclerView mRvContact;
    private TextView mTvEmpty;

    private ContactAdapter mContactAdapter;
    /**
     * Passed to the adapter in initView. The field is final, so the list is cleared and refilled
     * in place, and a notify call shows the change.
     */
    private final List<ContactInfoBean> mContactInfoList = new ArrayList<>();
    /**
     * Same order as mContactInfoList: the full details of each row.
     */
    private final List<ContactCard> mContactCardList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ContactActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int $layout() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.iv_contact_back);
        mRvContact = findViewById(R.id.rv_contact);
        mTvEmpty = findViewById(R.id.tv_contact_empty);

        mIvBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        mContactAdapter = new ContactAdapter(mContext, mContactInfoList);
        mRvContact.setLayoutManager(new LinearLayoutManager(mContext));
        mRvContact.setAdapter(mContactAdapter);
        mContactAdapter.setOnContactClickListener(new ContactAdapter.OnContactClickListener() {
            @Override
            public void onClick(View view, ContactCard contactCard, int position) {
                // 适配器只带了姓名和第一个电话，这里换成完整的联系人信息
                if (position >= 0 && position < mContactCardList.size()) {
                    contactCard = mContactCardList.get(position);
                }
                EventManager.postAddContactEvent(contactCard);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The query runs off the main thread; only the view updates are posted back with
                // runOnUiThread.
                final List<ContactCard> cards = loadContacts();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the user left while the contacts were loading, the finished list is
                        // dropped instead of filling the views of a closing screen.
                        if (isFinishing()) {
                            return;
                        }
                        showContacts(cards);
                    }
                });
            }
        }).start();
    }

    private void showContacts(List<ContactCard> cards) {
        mContactCardList.clear();
        mContactInfoList.clear();
        for (ContactCard card : cards) {
            mContactCardList.add(card);
            // Each row carries a phone list of zero or one entries: the card's first phone, or
            // nothing when it has none.
            List<String> phones = new ArrayList<>();
            if (!TextUtils.isEmpty(card.getContactphone())) {
                phones.add(card.getContactphone());
            }
            mContactInfoList.add(new ContactInfoBean(card.getContactname(), phones));
        }
        mContactAdapter.notifyDataSetChanged();
        // An empty list covers an empty address book, a null cursor and a refused permission,
        // because loadContacts returns no cards in each of those cases.
        if (mContactInfoList.isEmpty()) {
            mTvEmpty.setVisibility(View.VISIBLE);
            mTvEmpty.setText(R.string.contact_empty);
        } else {
            mTvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Reads every data row of the address book in one query and groups the rows by raw contact.
     * Only the first value of each kind is kept; a contact without a name is skipped. The list is
     * sorted by name.
     */
    private List<ContactCard> loadContacts() {
        Map<Long, ContactCard> contacts = new LinkedHashMap<>();
        String[] projection = new String[]{Constant.Columns.RAW_CONTACT_ID, Constant.Columns.MIMETYPE,
                Constant.Columns.DATA1};
        Cursor cursor = null;
        try {
            // The rows come back ordered by raw contact id, with all MIME types mixed. The three
            // projection columns are read below by index 0, 1 and 2.
            cursor = getContentResolver().query(Uri.parse(Constant.Columns.URI_DATA), projection,
                    null, null, Constant.Columns.RAW_CONTACT_ID);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long rawContactId = cursor.getLong(0);
                    String mimeType = cursor.getString(1);
                    String value = cursor.getString(2);
                    // Rows without a type or a value add nothing. Skipping them also keeps a raw
                    // contact that has only such rows out of the map.
                    if (TextUtils.isEmpty(mimeType) || TextUtils.isEmpty(value)) {
                        continue;
                    }
                    // The LinkedHashMap collects every row of one raw contact into the same card.
                    // For example, a name row and then two phone rows for raw id 7 build one card
                    // holding the name and only the first phone.
                    ContactCard card = contacts.get(rawContactId);
                    if (card == null) {
                        card = new ContactCard();
                        contacts.put(rawContactId, card);
                    }
                    fillContact(card, mimeType, value.trim());
                }
            }
        } catch (SecurityException e) {
            // 没有通讯录权限时列表为空
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        List<ContactCard> result = new ArrayList<>();
        // Cards that never got a name row, such as one holding just a phone, are dropped here.
        for (ContactCard card : contacts.values()) {
            if (!TextUtils.isEmpty(card.getContactname())) {
                result.add(card);
            }
        }
        // Sorts with the Chinese-locale collator rather than by char codes, so names follow that
        // locale's collation rules. The map's insertion order is not kept.
        final Collator collator = Collator.getInstance(Locale.CHINA);
        Collections.sort(result, new Comparator<ContactCard>() {
            @Override
            public int compare(ContactCard o1, ContactCard o2) {
                return collator.compare(o1.getContactname(), o2.getContactname());
            }
        });
        return result;
    }

    private void fillContact(ContactCard card, String mimeType, String value) {
        // Each case fills its field only while it is still empty, so the first value of a kind
        // wins over later rows of the same raw contact. Two MIME types map to the address. Types
        // that match no case are ignored.
        switch (mimeType) {
            case Constant.Columns.MIME_NAME:
                if (TextUtils.isEmpty(card.getContactname())) {
                    card.setContactname(value);
                }
                break;
            case Constant.Columns.MIME_PHONE:
                if (TextUtils.isEmpty(card.getContactphone())) {
                    card.setContactphone(value);
                }
                break;
            case Constant.Columns.MIME_EMAIL:
                if (TextUtils.isEmpty(card.getContactemail())) {
                    card.setContactemail(value);
                }
                break;
            case ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE:
            case Constant.Columns.MIME_ADDRESS:
                if (TextUtils.isEmpty(card.getContactaddress())) {
                    card.setContactaddress(value);
                }
                break;
            case Constant.Columns.MIME_ORGANIZATION:
                if (TextUtils.isEmpty(card.getContactcompany())) {
                    card.setContactcompany(value);
                }
                break;
            case Constant.Columns.MIME_NOTE:
                if (TextUtils.isEmpty(card.getContactother())) {
                    card.setContactother(value);
                }
                break;
            default:
                break;
        }
    }
}
