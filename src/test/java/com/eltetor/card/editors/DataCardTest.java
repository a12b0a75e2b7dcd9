/*
 * Exercises the data card editor and its category screen. addDataCard goes through the add dialog
 * and a tip dialog, the editor opens DataCategoryActivity, and newCategory adds categories through
 * the menu's dialog. The first test picks a category made on the way and checks that the stored
 * card points at it. The second edits and deletes categories and checks that the store, the list
 * and the still-open editor agree.
 */
package com.eltetor.card.editors;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.card.Screens;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.DataCategory;
import com.eltetor.component_base.dao.data.card.DataCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.DataCategoryManager;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddDataActivity;
import com.eltetor.module_card.module_card.functions.add.view.activity.DataCategoryActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A data card and its categories (add, edit, delete). */
public class DataCardTest extends EditorTest {

    /** The first data card goes through the data tip, then the editor. */
    private AddDataActivity addDataCard() {
        // Type 15 starts no activity straight from the add dialog, so addFromDialog returns null;
        // the tip dialog's add button then starts the editor from the main screen.
        assertNull(addFromDialog(15));
        click(dialogView(main, "TipDataDialog").findViewById(R.id.tv_add));
        return next(main, AddDataActivity.class);
    }

    private static void newCategory(DataCategoryActivity screen, String name, String unit) {
        // The menu item opens AddDataCategoryDialog; its fields are set directly, and the save
        // click idles the looper before it taps.
        shadowOf(screen).clickMenuItem(R.id.menu_add);
        View dialog = dialogView(screen, "AddDataCategoryDialog");
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_unit)).setText(unit);
        click(dialog.findViewById(R.id.tv_save));
    }

    @Test
    public void aValueIsSavedInACategoryMadeOnTheWay() {
        AddDataActivity editor = addDataCard();
        click(editor.findViewById(R.id.tv_category));
        DataCategoryActivity categories = next(editor, DataCategoryActivity.class);
        newCategory(categories, "Weight", "kg");
        Screens.save(categories, "editor-data-categories");
        // Tapping a category row must finish the category screen and show the choice in the editor
        // as the name followed by the unit in brackets.
        click(row(categories.findViewById(R.id.rv_list), 0));

        assertTrue(categories.isFinishing());
        assertEquals("Weight (kg)", ((TextView) editor.findViewById(R.id.tv_category)).getText().toString());
        type(editor, R.id.et_name, "morning");
        type(editor, R.id.et_value, "70.5");
        Screens.save(editor, "editor-data");
        click(editor.findViewById(R.id.iv_return));

        Card card = added(15).get(0);
        DataCard data = CardInfoManager.newInstance().loadDataCard(card.getId());
        assertEquals("70.5", data.getValue());
        assertEquals("morning", data.getName());
        // The store starts without categories, since the second test counts exactly two after
        // making two, so the first entry is the one made here.
        assertEquals(DataCategoryManager.getInstance().loadDefaultAll().get(0).getId(), data.getDataCategoryId());
    }

    @Test
    public void categoriesAreEditedAndDeleted() {
        AddDataActivity editor = addDataCard();
        click(editor.findViewById(R.id.tv_category));
        DataCategoryActivity categories = next(editor, DataCategoryActivity.class);
        newCategory(categories, "Steps", "step");
        newCategory(categories, "Sleep", "h");
        RecyclerView list = categories.findViewById(R.id.rv_list);
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 0's action icon opens a popup; TextCardTest.chooseFromPopup picks its entry by the
        // label text.
        click(row(list, 0).findViewById(R.id.iv_action));
        TextCardTest.chooseFromPopup(text(R.string.editor_edit));
        View dialog = dialogView(categories, "AddDataCategoryDialog");
        ((EditText) dialog.findViewById(R.id.et_unit)).setText("");
        click(dialog.findViewById(R.id.tv_save));
        assertEquals("单位不能为空", toast());
        ((EditText) dialog.findViewById(R.id.et_unit)).setText("hours");
        click(dialog.findViewById(R.id.tv_save));

        // Deletes the row the edit left alone, after confirming in ConfirmDialog, so the one
        // category that remains must carry the new unit.
        click(row(list, 1).findViewById(R.id.iv_action));
        TextCardTest.chooseFromPopup(text(R.string.delete));
        click(dialogView(categories, "ConfirmDialog").findViewById(R.id.tv_confirm));

        List<DataCategory> left = DataCategoryManager.getInstance().loadDefaultAll();
        assertEquals(1, left.size());
        assertEquals("hours", left.get(0).getUnit());
        assertEquals(1, list.getAdapter().getItemCount());
        // The editor follows the change: it shows the category that is left.
        assertEquals(left.get(0).getName() + " (" + left.get(0).getUnit() + ")",
                ((TextView) editor.findViewById(R.id.tv_category)).getText().toString());
    }
}
