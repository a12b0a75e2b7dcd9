package com.eltetor.card.editors;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.card.Screens;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.ToDoCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddToDoActivity;
import com.eltetor.module_card.module_card.bean.CategoryBean;
import com.eltetor.module_card.module_card.functions.list.bean.ListBean;
import com.eltetor.module_card.module_card.common.Constant;
import com.eltetor.module_card.module_card.functions.list.mvp.view.ListActivity;
import com.eltetor.module_card.module_card.helper.AddEditCardHelper;
import com.eltetor.module_card.module_card.widgets.todo.ToDoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A to-do card's items, their order and ticks, in the editor and in the list. */
public class ToDoCardTest extends EditorTest {

    @Test
    public void itemsAreAddedReorderedTickedAndSavedInTheirOrder() {
        // 11 is the same value later passed to added(11) and to start(11) when editing this card.
        AddToDoActivity editor = add(11, AddToDoActivity.class);
        type(editor, R.id.et_name, "Trip");
        RecyclerView items = editor.findViewById(R.id.rv_list_todo);
        item(items, 0, "passport");
        // Each later item is typed into the row tapped just before it.
        click(row(items, 1));
        item(items, 1, "tickets");
        click(row(items, 2));
        item(items, 2, "bag");
        // Ticks row 1, which at this point holds "tickets".
        click(row(items, 1).findViewById(R.id.cb_complete));
        // Moves "bag" from row 2 to row 0: passport, tickets, bag becomes bag, passport, tickets,
        // and the tick stays with "tickets", now row 2.
        drag(items, 2, 0);
        Screens.save(editor, "editor-todo");

        click(editor.findViewById(R.id.iv_return));

        Card card = added(11).get(0);
        assertEquals("Trip", card.getTitle());
        // Rows come back in the order they were saved, which the index checks below rely on.
        List<ToDoCard> rows = CardInfoManager.newInstance().loadToDoCards(card.getId());
        assertEquals(3, rows.size());
        assertEquals("bag", rows.get(0).getItemname());
        assertEquals("passport", rows.get(1).getItemname());
        assertEquals("tickets", rows.get(2).getItemname());
        assertEquals(1, rows.get(2).getIsdone());
        assertEquals(0, rows.get(0).getIsdone());
        assertEquals(1, saved.size());

        // Editing: removing an item rewrites the rows of the same card.
        new AddEditCardHelper(main, card, 0).start(11);
        AddToDoActivity edit = next(main, AddToDoActivity.class);
        RecyclerView editItems = edit.findViewById(R.id.rv_list_todo);
        // Removes row 0, "bag", so two rows remain with "passport" first.
        click(row(editItems, 0).findViewById(R.id.iv_close));
        click(edit.findViewById(R.id.iv_return));
        rows = CardInfoManager.newInstance().loadToDoCards(card.getId());
        assertEquals(2, rows.size());
        assertEquals("passport", rows.get(0).getItemname());
        // Still one card of this kind: the edit rewrote its rows instead of making a new card.
        assertEquals(1, added(11).size());
        assertTrue(saved.get(1).isUpdated());
    }

    @Test
    public void tickingAnItemInTheListSavesIt() {
        AddToDoActivity editor = add(11, AddToDoActivity.class);
        item(editor.findViewById(R.id.rv_list_todo), 0, "call back");
        click(editor.findViewById(R.id.iv_return));
        Card card = added(11).get(0);

        // The category grid opens the list of the to-do cards.
        ListBean bean = new ListBean();
        // Picks the category whose card type is 11, so the list screen shows the to-do cards.
        bean.setType(0);
        for (CategoryBean category : Constant.categoryBeanList) {
            if (category.getCardType() == 11) {
                bean.setCategoryBean(category);
            }
        }
        // The bean is passed under the "card_type" extra that ListActivity is opened with.
        ListActivity list = open(ListActivity.class, new Intent(main, ListActivity.class).putExtra("card_type", bean));
        ToDoView view = find(list.getWindow().getDecorView(), card);
        Screens.save(list, "list-todo");
        // Row 0 is the card's only item, "call back"; its complete button ticks it right in the
        // list.
        click(row(view.findViewById(R.id.rv_list_todo), 0).findViewById(R.id.iv_complete));

        assertEquals(1, CardInfoManager.newInstance().loadToDoCards(card.getId()).get(0).getIsdone());
        // The last saved record comes from the list tick and is flagged as an update.
        assertTrue(saved.get(saved.size() - 1).isUpdated());
    }

    private static void item(RecyclerView items, int position, String text) {
        ((EditText) row(items, position).findViewById(R.id.et_content)).setText(text);
        // Idles so any work the text change posts runs before the next step.
        idle();
    }

    /** Drags a row by its handle onto the place of another. */
    private static void drag(RecyclerView items, int from, int to) {
        View handle = row(items, from).findViewById(R.id.iv_drag_indicator);
        int[] list = new int[2];
        int[] at = new int[2];
        items.getLocationOnScreen(list);
        handle.getLocationOnScreen(at);
        // x and y are the handle's centre in the list's own coordinates: the handle's screen
        // position minus the list's, plus half its size, since the events go to the list.
        float x = at[0] - list[0] + handle.getWidth() / 2f;
        float y = at[1] - list[1] + handle.getHeight() / 2f;
        // One pixel above the destination row's top, so the dragged row is carried past that row's
        // upper edge.
        float target = row(items, to).getTop() - 1;
        long down = SystemClock.uptimeMillis();
        // Frames then come only as the clock is moved on, so a row being dragged can be followed.
        ShadowChoreographer.setPaused(true);
        items.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten equal steps from y to the target; step 5, for example, is halfway, with events
            // 16 ms apart.
            float moveY = y + (target - y) * step / 10f;
            items.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x, moveY, 0));
            // A frame at a time: while a row is dragged, the list schedules itself every frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The finger is lifted on the target 200 ms after the press.
        items.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, target, 0));
        // A second of looper time lets the drop finish before frames run freely again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowChoreographer.setPaused(false);
    }

    private static ToDoView find(View view, Card card) {
        if (view instanceof ToDoView && view.isShown() && ((ToDoView) view).getToDoCardList() != null
                && card.getId().equals(((ToDoView) view).getToDoCardList().get(0).getRelativeid())) {
            return (ToDoView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ToDoView found = find(((android.view.ViewGroup) view).getChildAt(i), card);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no view in the tree matches.
        return null;
    }
}
