/*
 * Tests the account card editor, where a card made with add(5, ...) is filled in and saved with
 * the return button. It is then reopened for editing through AddEditCardHelper, and the stored
 * AccountCard is checked after each save. The second test covers blank names, which are handled
 * differently for a new card and an edit. A new card is discarded with a toast, while an edit
 * stays open and the old values stay stored.
 */
package com.eltetor.card.editors;

import com.eltetor.card.Screens;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.AccountCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddAccountActivity;
import com.eltetor.module_card.module_card.helper.AddEditCardHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An account card; its name and account are required. */
public class AccountCardTest extends EditorTest {

    @Test
    public void accountIsSavedAndEditedInItsRow() {
        AddAccountActivity editor = add(5, AddAccountActivity.class);
        type(editor, R.id.et_name, "Mail");
        type(editor, R.id.et_account, "me@example.org");
        type(editor, R.id.et_pwd, "secret");
        Screens.save(editor, "editor-account");
        click(editor.findViewById(R.id.iv_return));

        Card card = added(5).get(0);
        AccountCard account = CardInfoManager.newInstance().loadAccountCard(card.getId());
        assertEquals("Mail", account.getAccountname());
        assertEquals("me@example.org", account.getAccountaccount());
        assertEquals("secret", account.getAccountpassword());

        // Editing reopens the same card, so afterwards there must still be one such card, and its
        // AccountCard keeps the same id because it is updated in place rather than added.
        new AddEditCardHelper(main, card, 0).start(5);
        AddAccountActivity edit = next(main, AddAccountActivity.class);
        type(edit, R.id.et_pwd, "better secret");
        click(edit.findViewById(R.id.iv_return));

        assertEquals(1, added(5).size());
        AccountCard edited = CardInfoManager.newInstance().loadAccountCard(card.getId());
        assertEquals(account.getId(), edited.getId());
        assertEquals("better secret", edited.getAccountpassword());
        // saved.get(1) is the second save in this test, the edit, and it must be flagged as an
        // update.
        assertTrue(saved.get(1).isUpdated());
    }

    @Test
    public void anEmptyNameSavesNothingAndSaysSo() {
        AddAccountActivity editor = add(5, AddAccountActivity.class);
        type(editor, R.id.et_account, "me@example.org");
        click(editor.findViewById(R.id.iv_return));
        // A new card with a blank name is dropped entirely: the discard toast is shown and nothing
        // is stored, even though an account was typed.
        assertEquals(text(R.string.discarded_blank_notes), toast());
        assertTrue(added(5).isEmpty());

        editor = add(5, AddAccountActivity.class);
        type(editor, R.id.et_name, "Mail");
        type(editor, R.id.et_account, "me@example.org");
        click(editor.findViewById(R.id.iv_return));
        Card card = added(5).get(0);

        new AddEditCardHelper(main, card, 0).start(5);
        AddAccountActivity edit = next(main, AddAccountActivity.class);
        type(edit, R.id.et_name, "");
        type(edit, R.id.et_account, "other@example.org");
        click(edit.findViewById(R.id.iv_return));

        // On an edit, a blank name is refused with a different message and the editor stays open;
        // neither stored field changes, not even the account typed alongside.
        assertEquals(text(R.string.account_input_name), toast());
        assertFalse(edit.isFinishing());
        AccountCard account = CardInfoManager.newInstance().loadAccountCard(card.getId());
        assertEquals("Mail", account.getAccountname());
        assertEquals("me@example.org", account.getAccountaccount());
    }
}
