/*
 * Drives the bank card editor through EditorTest's helpers. add(2, ...) taps type 2 in the add
 * dialog and opens the editor, the typed number fills or leaves the bank name field, and return
 * closes the editor. added(2) and CardInfoManager then read back what was stored. The second test
 * reopens the stored card through AddEditCardHelper to check that emptying the number blocks the
 * save.
 */
package com.eltetor.card.editors;

import android.widget.EditText;

import com.eltetor.card.Screens;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.BankCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.common.Constant;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddBankActivity;
import com.eltetor.module_card.module_card.helper.AddEditCardHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A bank card; a number that passes its check fills in the bank and the card type. */
public class BankCardTest extends EditorTest {

    @Test
    public void aCheckedNumberFillsInTheBankAndIsSavedWithItsColour() {
        AddBankActivity editor = add(2, AddBankActivity.class);
        // Typing the number alone is enough for the editor to fill the bank name field, which is
        // read before anything else is typed.
        type(editor, R.id.bank_card_et, "6225880123456783");
        assertEquals("招商银行", ((EditText) editor.findViewById(R.id.et_bank_name)).getText().toString());
        type(editor, R.id.et_bank_holder_name, "Li Lei");
        // Picks row 3 of the colour list; the stored background must be the day colour that
        // Constant.sDayColorMap gives for the fourth entry of sColorList.
        click(row(editor.findViewById(R.id.rv_color), 3));
        Screens.save(editor, "editor-bank");
        click(editor.findViewById(R.id.iv_return));

        Card card = added(2).get(0);
        BankCard bank = CardInfoManager.newInstance().loadBankCard(card.getId());
        assertEquals("6225880123456783", bank.getBanknumber());
        assertEquals("招商银行", bank.getBankname());
        assertEquals("借记卡", bank.getBankcardtype());
        assertEquals("Li Lei", bank.getBankholdername());
        assertEquals(Constant.sDayColorMap.get(Constant.sColorList.get(3)), bank.getBankbg());
    }

    @Test
    public void aNumberFailingItsCheckFillsInNothingAndAnEmptyNumberSavesNothing() {
        AddBankActivity editor = add(2, AddBankActivity.class);
        // Differs from the first test's number only in its last digit, so it fails the check: the
        // bank name stays empty, yet the card is still stored on return.
        type(editor, R.id.bank_card_et, "6225880123456784");
        assertEquals("", ((EditText) editor.findViewById(R.id.et_bank_name)).getText().toString());
        click(editor.findViewById(R.id.iv_return));
        Card card = added(2).get(0);

        // Reopens the stored card for editing; the started editor is then picked up from the main
        // screen with next.
        new AddEditCardHelper(main, card, 0).start(2);
        AddBankActivity edit = next(main, AddBankActivity.class);
        type(edit, R.id.bank_card_et, "");
        type(edit, R.id.et_bank_name, "Some bank");
        click(edit.findViewById(R.id.iv_return));

        assertEquals(text(R.string.bank_card_number_is_empty), toast());
        // What the database holds, not the session's cached copy, which the editor filled in.
        BaseApplication.getDaoSession().clear();
        BankCard bank = CardInfoManager.newInstance().loadBankCard(card.getId());
        assertEquals("6225880123456784", bank.getBanknumber());
        assertEquals("", bank.getBankname());
        // The refused save keeps the editor open instead of finishing it.
        assertFalse(edit.isFinishing());
    }
}
