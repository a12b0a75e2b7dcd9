package com.eltetor.card.lists;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.card.AppTest;
import com.eltetor.card.Screens;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddToDoActivity;
import com.eltetor.module_card.module_card.functions.list.mvp.view.ListActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;

import org.junit.Test;

import static com.eltetor.card.lists.Ui.card;
import static com.eltetor.card.lists.Ui.click;
import static com.eltetor.card.lists.Ui.row;
import static com.eltetor.card.lists.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The card lists a user opens from the main screen: a category's, a day's, a quadrant's.
 */
public class CardListsTest extends AppTest {

    @Test
    public void aCategoryListShowsOnlyThatTypeAndItsAddButtonOpensThatEditor() {
        long now = System.currentTimeMillis();
        card(11, "Shopping", "", now - 1000);
        card(0, "Meeting notes", "Room 4", now - 2000);
        MainActivity main = Ui.startMain();
        click(main, Ui.TAB_NOTES);
        click(main, R.id.tv_category);
        RecyclerView categories = main.findViewById(R.id.rv_type);
        click(row(categories, main.getString(R.string.todo)));

        ListActivity list = Ui.next(ListActivity.class);
        Screens.save(list, "lists-category-todo");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(texts(row(rows, "Shopping")).contains("Shopping"));
        assertFalse(texts(rows).contains("Meeting notes"));

        // The add button is checked by the intent it fires, without starting the editor.
        click(list, R.id.fab_add);
        Intent editor = Ui.nextIntent();
        assertEquals(AddToDoActivity.class.getName(), editor.getComponent().getClassName());
    }

    @Test
    public void moreThanFifteenCardsPageInAsTheListScrolls() {
        long now = System.currentTimeMillis();
        // Twenty cards are spaced one minute apart (i * 60000 ms), so "List 19" is the oldest, 19
        // minutes back.
        for (int i = 0; i < 20; i++) {
            card(11, "List " + i, "", now - i * 60000L);
        }
        MainActivity main = Ui.startMain();
        click(main, Ui.TAB_NOTES);
        click(main, R.id.tv_category);
        click(row((RecyclerView) main.findViewById(R.id.rv_type), main.getString(R.string.todo)));
        ListActivity list = Ui.next(ListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // At first only 15 rows are loaded. Scrolling to index 14, the last of them, loads the
        // other 5, bringing the count to 20.
        assertEquals(15, rows.getAdapter().getItemCount());

        rows.scrollToPosition(14);
        Ui.idle();
        assertEquals(20, rows.getAdapter().getItemCount());
        assertTrue(texts(row(rows, "List 19")).contains("List 19"));
    }

    @Test
    public void aTimelineDayAndAQuadrantTileOpenTheirCards() {
        long now = System.currentTimeMillis();
        // Three days is 3*24*3600*1000 = 259,200,000 ms back, and the L suffix keeps the product a
        // long.
        Card urgent = card(0, "Pay rent", "today", now - 3L * 24 * 3600 * 1000);
        urgent.setQuadrantType(1);
        CardManager.newInstance().update(urgent);
        // This card is one minute older than "Pay rent", so it is on that day's list. "Other day"
        // is six days back and must not appear there.
        card(0, "Call mum", "", now - 3L * 24 * 3600 * 1000 - 60000);
        card(0, "Other day", "", now - 6L * 24 * 3600 * 1000);
        MainActivity main = Ui.startMain();
        click(main, Ui.TAB_NOTES);
        click(main, R.id.tv_timeline);
        RecyclerView days = main.findViewById(R.id.rv_list);
        // The day row is found by the same date text the timeline shows for it.
        String day = TimeUtil.getTime(urgent.getCreateTime(),
                TimeUtil.DATE_WITH_CHINESE);
        click(row(days, day));
        ListActivity list = Ui.next(ListActivity.class);
        Screens.save(list, "lists-day");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertFalse(texts(rows).contains("Other day"));
        // Closing the day list returns to the main screen before the tab changes.
        list.finish();

        click(main, Ui.TAB_MANAGE);
        click(main, R.id.tv_quadrant);
        // The level-01 tile lists only the card whose quadrant type was set to 1.
        click(main, R.id.ll_level_01);
        list = Ui.next(ListActivity.class);
        rows = list.findViewById(R.id.rv_list);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(texts(row(rows, "Pay rent")).contains("Pay rent"));
    }
}
