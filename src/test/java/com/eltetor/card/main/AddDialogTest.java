/*
 * Checks the main screen's add button. A tap shows the AddDialog, whose list comes from the
 * categories marked to show there. Each entry either starts the editor activity for its card type
 * or, for type 14, shows the mood dialog. A long press starts the editor for the type stored under
 * long_click_add. Expected editor class names per type are kept in a map and matched against the
 * suffix of each started intent's class.
 */
package com.eltetor.card.main;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.card.AppTest;
import com.eltetor.component_base.dao.data.Category;
import com.eltetor.component_base.dao.manager.CategoryManage;
import com.eltetor.component_base.utils.CategoryUtils;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static com.eltetor.card.main.MainScreens.idle;
import static com.eltetor.card.main.MainScreens.row;
import static com.eltetor.card.main.MainScreens.start;
import static com.eltetor.card.main.MainScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The add button: its dialog lists the types the categories let be added, a tap opens that type's
 * editor, a long press opens the type chosen for it. */
public class AddDialogTest extends AppTest {

    /**
     * Maps each card type to the simple class name of the editor its add entry must start. Type 14
     * has no entry because it shows a dialog instead.
     */
    private static final Map<Integer, String> EDITORS = new HashMap<>();

    static {
        EDITORS.put(0, "AddTextActivity");
        EDITORS.put(2, "AddBankActivity");
        EDITORS.put(3, "AddAddressActivity");
        EDITORS.put(4, "AddContactActivity");
        EDITORS.put(5, "AddAccountActivity");
        EDITORS.put(7, "AddImageActivity");
        EDITORS.put(8, "AddDayActivity");
        EDITORS.put(9, "AddUrlActivity");
        EDITORS.put(10, "AddDrawActivity");
        EDITORS.put(11, "AddToDoActivity");
        EDITORS.put(12, "AddNotiActivity");
        EDITORS.put(13, "AddQuestionActivity");
        EDITORS.put(15, "AddDataActivity");
        EDITORS.put(17, "AddAudioActivity");
    }

    private static RecyclerView openAddDialog(MainActivity main) {
        main.findViewById(R.id.fl_add).performClick();
        // Showing the dialog is a posted fragment transaction, so it is looked up by tag only
        // after idling.
        idle(600);
        Fragment dialog = main.getSupportFragmentManager().findFragmentByTag("AddDialog");
        assertNotNull(dialog);
        // Returns the dialog's list of types. A tap on an entry dismisses the dialog, so callers
        // reopen it for each tap.
        return dialog.getView().findViewById(R.id.rv_add);
    }

    @Test
    public void theAddDialogListsTheShownCategoriesAndATapOpensThatTypesEditor() {
        // show_privacy set to true keeps the first-run privacy dialog from covering the screen.
        PreferencesUtils.setBoolean("show_privacy", true);
        PreferencesUtils.setBoolean("show_tip_data", true);
        // The user took questions out of the add list in the category settings.
        for (Category category : CategoryManage.getInstance().loadDefaultAll()) {
            // Only the default category with card type 13 is hidden from the add list.
            if (category.getCardType() == 13) {
                category.setAddShow(false);
                CategoryManage.getInstance().update(category);
            }
        }
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The storage permission request at start.
        shadowOf(main).getNextStartedActivity();

        RecyclerView types = openAddDialog(main);
        int count = types.getAdapter().getItemCount();
        // 14 entries, which is the shown categories with questions left out.
        assertEquals(14, count);
        MainScreens.saveDialog((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AddDialog"), "main-add-dialog");
        // The expected card type at each dialog position. 13 is absent because its category was
        // hidden above.
        int[] order = {0, 11, 7, 10, 3, 8, 9, 2, 4, 5, 12, 14, 15, 17};
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                // The previous tap dismissed the dialog, so it is reopened for every entry after
                // the first.
                types = openAddDialog(main);
            }
            View item = row(types, i).itemView;
            int type = order[i];
            // Each entry's text must include the category name of its expected type.
            assertTrue(texts(item).contains(main.getString(CategoryUtils.getCategoryName(type))));
            item.performClick();
            idle(600);
            assertNull(main.getSupportFragmentManager().findFragmentByTag("AddDialog"));
            // Type 14 adds AddMoodDialog inside the main screen and starts no activity.
            if (type == 14) {
                assertNotNull(main.getSupportFragmentManager().findFragmentByTag("AddMoodDialog"));
                assertNull(shadowOf(main).getNextStartedActivity());
            } else {
                Intent editor = shadowOf(main).getNextStartedActivity();
                // The message names the type and the component started, so a mismatch shows which
                // entry went where.
                assertTrue(type + " -> " + editor.getComponent(),
                        editor.getComponent().getClassName().endsWith("." + EDITORS.get(type)));
            }
        }
    }

    @Test
    public void aLongPressOnAddOpensTheEditorOfTheLongPressType() {
        PreferencesUtils.setBoolean("show_privacy", true);
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // With long_click_add unset, a long press starts the text editor and shows no dialog.
        // performLongClick returns true only when the press was handled.
        assertTrue(main.findViewById(R.id.fl_add).performLongClick());
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith(".AddTextActivity"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("AddDialog"));

        PreferencesUtils.setInt("long_click_add", 11);
        assertTrue(main.findViewById(R.id.fl_add).performLongClick());
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith(".AddToDoActivity"));
    }
}
