/*
 * Replaces the phone's contact store with a provider that holds one person. The test then picks
 * that person in ContactActivity from the contact card editor and checks that the name, phone and
 * email land in the stored card along with a typed remark. The picker reads the provider off the
 * main thread, so the test polls the list before tapping its first row.
 */
package com.eltetor.card.editors;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.card.Screens;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.ContactCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.common.Constant;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddContactActivity;
import com.eltetor.module_card.module_card.functions.tool.ContactActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A contact card, typed in or taken from the phone's contacts. */
public class ContactCardTest extends EditorTest {

    /** The phone's contacts: one person. */
    public static class Contacts extends ContentProvider {
        /**
         * Returns the same three rows for any query, whatever the selection: contact id 7 with a
         * name, a phone and an email row, told apart by their MIME column. The cursor takes the
         * caller's projection as its columns, so the query must ask for exactly three columns in
         * id, MIME type, value order, or addRow throws for the length mismatch.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{7L, Constant.Columns.MIME_NAME, "Han Meimei"});
            cursor.addRow(new Object[]{7L, Constant.Columns.MIME_PHONE, "13800000000"});
            cursor.addRow(new Object[]{7L, Constant.Columns.MIME_EMAIL, "han@example.org"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Reporting a successful load is all the framework needs; the remaining overrides are
            // inert stubs because only query matters to this test.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aContactChosenFromThePhoneIsSaved() throws Exception {
        // Registers the fake under the contacts authority, so resolver queries to that authority
        // reach Contacts.query.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        AddContactActivity editor = add(4, AddContactActivity.class);
        click(editor.findViewById(R.id.tv_add_from_contact));
        ContactActivity contacts = next(editor, ContactActivity.class);
        RecyclerView list = contacts.findViewById(R.id.rv_contact);
        // The contacts are read on a thread of their own.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Screens.save(contacts, "editor-contact-picker");
        click(row(list, 0));

        // Tapping the only contact must finish the picker and fill the editor's phone field; the
        // name and email are checked only after saving.
        assertTrue(contacts.isFinishing());
        assertEquals("13800000000", ((EditText) editor.findViewById(R.id.et_phone)).getText().toString());
        type(editor, R.id.et_remark, "met at school");
        Screens.save(editor, "editor-contact");
        click(editor.findViewById(R.id.iv_return));

        Card card = added(4).get(0);
        ContactCard contact = CardInfoManager.newInstance().loadContactCard(card.getId());
        assertEquals("Han Meimei", contact.getContactname());
        assertEquals("13800000000", contact.getContactphone());
        assertEquals("han@example.org", contact.getContactemail());
        // The remark typed into et_remark is stored as the contact's other field.
        assertEquals("met at school", contact.getContactother());
    }
}
