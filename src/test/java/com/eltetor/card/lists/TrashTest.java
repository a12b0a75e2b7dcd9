/*
 * Drives the trash screen end to end under Robolectric. Cards are stored already trashed, the
 * trash is opened from the main screen's Mine tab, and its restore, delete and clear-all actions
 * are checked against both the rows shown and what the card store holds afterwards. A second test
 * checks that the trash list loads its rows a page at a time. Every step goes through the shared
 * Ui helpers, so clicks advance the fake clock and drain the main looper before anything is
 * asserted.
 */
package com.eltetor.card.lists;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.card.AppTest;
import com.eltetor.card.Screens;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.widgets.dialog.ConfirmDialog;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.list.mvp.view.ListActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.eltetor.module_card.module_card.functions.trash.view.activity.TrashActivity;
import com.eltetor.module_card.module_card.functions.trash.view.fragment.TrashActionDialog;

import org.junit.Test;

import static com.eltetor.card.lists.Ui.click;
import static com.eltetor.card.lists.Ui.row;
import static com.eltetor.card.lists.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trash, opened from the main screen's Mine tab.
 */
public class TrashTest extends AppTest {

    /** A card made some days ago and moved to the trash just now, as the lists do it. */
    static Card trashed(int type, String title, long createTime) {
        // Ui.card has already inserted the card. The fields set below are written back with
        // update, so the store keeps one row under the same id.
        Card card = Ui.card(type, title, "", createTime);
        long now = System.currentTimeMillis();
        // Status 1 with a trash time of now is what the tests treat as trashed. The create time
        // stays days in the past.
        card.setCardStatus(1);
        card.setTrashTime(now);
        card.setUpdateTime(now);
        CardManager.newInstance().update(card);
        return card;
    }

    /**
     * Ui.next asserts that the tap on the trash entry started TrashActivity, then builds that
     * activity from the captured intent.
     */
    static TrashActivity openTrash() {
        MainActivity main = Ui.startMain();
        click(main, Ui.TAB_MINE);
        click(main, R.id.tv_trash);
        return Ui.next(TrashActivity.class);
    }

    @Test
    public void aRestoredCardComesBackInItsListADeletedOneIsGoneAndClearAllEmptiesTheTrash() {
        // The length of a day in milliseconds. The L suffix keeps the product in long arithmetic.
        long day = 24L * 3600 * 1000;
        long then = System.currentTimeMillis() - 5 * day;
        Card restored = trashed(11, "Packing list", then);
        Card deleted = trashed(0, "Old draft", then - day);
        Card cleared = trashed(0, "Scribble", then - 2 * day);
        TrashActivity trash = openTrash();
        Screens.save(trash, "lists-trash");
        RecyclerView rows = trash.findViewById(R.id.trash_list_rv);
        assertEquals(3, rows.getAdapter().getItemCount());

        click(row(rows, "Packing list"));
        // Tapping a row opens a TrashActionDialog. Its restore action puts the card's status back
        // to 0.
        click(Ui.dialog(trash, TrashActionDialog.class).getView().findViewById(R.id.tv_restore));
        assertEquals(0, Ui.load(restored).getCardStatus());
        click(row(rows, "Old draft"));
        click(Ui.dialog(trash, TrashActionDialog.class).getView().findViewById(R.id.tv_delete));
        // Delete removes the card from the store, so loading it by id yields null. The list drops
        // both acted-on rows, which leaves one.
        assertNull(Ui.load(deleted));
        assertEquals(1, rows.getAdapter().getItemCount());

        shadowOf(trash).clickMenuItem(R.id.menu_delete);
        // Runs the work the menu item posted, so the confirmation dialog is showing before
        // Ui.dialog searches for it.
        Ui.idle();
        click(Ui.dialog(trash, ConfirmDialog.class).getView().findViewById(R.id.tv_confirm));
        // Clearing all keeps the last card stored, with status 2 rather than deleting it, and
        // empties the list.
        assertEquals(2, Ui.load(cleared).getCardStatus());
        assertEquals(0, rows.getAdapter().getItemCount());
        trash.finish();

        MainActivity main = Ui.startMain();
        click(main, Ui.TAB_NOTES);
        click(main, R.id.tv_category);
        click(row((RecyclerView) main.findViewById(R.id.rv_type), main.getString(R.string.todo)));
        RecyclerView list = Ui.next(ListActivity.class).findViewById(R.id.rv_list);
        assertTrue(texts(row(list, "Packing list")).contains("Packing list"));
    }

    @Test
    public void moreThanFifteenTrashedCardsPageIn() {
        long day = 24L * 3600 * 1000;
        for (int i = 0; i < 20; i++) {
            // Twenty cards created 10 to 29 days ago, so each one has its own create time.
            trashed(0, "Note " + i, System.currentTimeMillis() - (10 + i) * day);
        }
        TrashActivity trash = openTrash();
        RecyclerView rows = trash.findViewById(R.id.trash_list_rv);
        // Opening the trash loads only the first 15 rows.
        assertEquals(15, rows.getAdapter().getItemCount());

        // Scrolling to index 14, the last row loaded, and idling loads the remaining five, for 20
        // in all.
        rows.scrollToPosition(14);
        Ui.idle();
        assertEquals(20, rows.getAdapter().getItemCount());
        // texts joins each TextView with a newline. This fails if Note 0's title appears in two
        // consecutive text views.
        assertFalse(texts(rows).contains("Note 0\nNote 0"));
    }
}
