/*
 * Drives the text editor through the app's real screens under Robolectric, then checks what
 * reached the database, the saved-card records and a fake calendar. Each test opens the editor
 * with add, acts on its views, leaves by the return button or a back press, and reads the outcome
 * through the inherited added and saved. The Calendar provider below keeps the values of each
 * insert by URI path in a static map, so the reminder test clears it first and reads the event row
 * at the end. chooseFromPopup reaches a popup menu by walking the root views of every window
 * through reflection, since a popup is its own window and not part of the activity's view tree.
 */
package com.eltetor.card.editors;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.github.lany192.picker.HourMinutePicker;
import com.eltetor.card.Screens;
import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.Label;
import com.eltetor.component_base.dao.manager.BoardManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.dao.manager.LabelManager;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddTextActivity;
import com.eltetor.module_card.module_card.functions.add.view.activity.BoardActivity;
import com.eltetor.module_card.module_card.functions.add.view.activity.LabelActivity;
import com.eltetor.module_card.module_card.helper.AddEditCardHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The text card, and what every editor shares: labels, boards, quadrant, reminder, autosave, a
 * blank card discarded.
 */
public class TextCardTest extends EditorTest {

    @Test
    public void textCardIsSavedWithItsLabelBoardQuadrantAndReminder() {
        // Gives the board screen a row at position 0 for the tap further down, and the id later
        // asserted on the card.
        BoardManager.getInstance().insert(new Board("board-1", "Home", null, 1L, 1L));
        // The map is static and outlives a single test, so a row left by an earlier test could
        // otherwise be read as this test's event.
        Calendar.inserted.clear();
        // Registers Calendar under the calendar authority, so inserts made through a content
        // resolver on CalendarContract URIs land in it.
        Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        // Both calendar permissions are granted up front so that the reminder's calendar write is
        // allowed under Robolectric's permission checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);

        // The same 0 is passed to added(0) further down to read back the cards this editor stored.
        AddTextActivity editor = add(0, AddTextActivity.class);
        type(editor, R.id.et_title, "Shopping");
        EditText content = editor.findViewById(R.id.et_content);
        content.setText("milk bread");
        // Selects the first four characters, "milk", so the toolbar button styles only that word;
        // the content check expects "<b>milk</b> bread".
        content.setSelection(0, 4);
        ARE_ToolbarDefault toolbar = editor.findViewById(R.id.are_toolbar);
        // The first child of the toolbar's first child is the button that produces the bold tags
        // the assertion on the content relies on.
        click(((ViewGroup) toolbar.getChildAt(0)).getChildAt(0));

        // Labels: a new label made in the label screen and ticked there.
        click(editor.findViewById(R.id.iv_label));
        LabelActivity labels = next(editor, LabelActivity.class);
        // The add-label menu item opens an input dialog, found by its tag "InputDialog".
        shadowOf(labels).clickMenuItem(R.id.menu_add_label);
        View input = dialogView(labels, "InputDialog");
        ((EditText) input.findViewById(R.id.et_input)).setText("errands");
        click(input.findViewById(R.id.tv_confirm));
        // Ticks row 0, where the label just created is expected to be listed.
        click(row(labels.findViewById(R.id.rv_list), 0));
        Screens.save(labels, "editor-labels");
        leave(labels);

        click(editor.findViewById(R.id.iv_board));
        BoardActivity boards = next(editor, BoardActivity.class);
        // Row 0 is the board inserted at the start of the test.
        click(row(boards.findViewById(R.id.rv_list), 0));
        Screens.save(boards, "editor-boards");
        leave(boards);

        click(editor.findViewById(R.id.iv_level));
        // Choosing the second level is what makes the stored quadrant type 2.
        chooseFromPopup(text(R.string.second_level));

        click(editor.findViewById(R.id.iv_reminder));
        View reminder = dialogView(editor, "AddReminderDialog");
        // Tapping the time field opens a second dialog, PickerTimeDialog, on top of the reminder
        // dialog.
        click(reminder.findViewById(R.id.tv_time));
        View picker = dialogView(editor, "PickerTimeDialog");
        HourMinutePicker wheels = picker.findViewById(R.id.hour_minute_picker);
        wheels.setCurrentHour(21);
        wheels.setCurrentMinute(30);
        click(picker.findViewById(R.id.tv_confirm));
        // Confirming the picker writes the chosen 21 and 30 back into the reminder dialog as
        // "21:30".
        assertEquals("21:30", ((TextView) reminder.findViewById(R.id.tv_time)).getText().toString());
        saveDialog(editor, "AddReminderDialog", "editor-reminder");
        // Rebuilds the reminder as date, a space, time and ":00", for example a date followed by "
        // 21:30:00", so it can be parsed with the default date format and compared in milliseconds
        // with the event's start.
        String when = ((TextView) reminder.findViewById(R.id.tv_date)).getText() + " "
                + ((TextView) reminder.findViewById(R.id.tv_time)).getText() + ":00";
        click(reminder.findViewById(R.id.tv_confirm));
        Screens.save(editor, "editor-text");

        // Leaving by the return button both stores the card and finishes the editor.
        click(editor.findViewById(R.id.iv_return));

        assertTrue(editor.isFinishing());
        List<Card> cards = added(0);
        assertEquals(1, cards.size());
        Card card = cards.get(0);
        assertEquals("Shopping", card.getTitle());
        // Content is stored as HTML, so the bold span made earlier shows up as <b> tags around
        // "milk".
        assertTrue(card.getContent(), card.getContent().contains("<b>milk</b> bread"));
        assertEquals(2, card.getQuadrantType());
        List<Label> cardLabels = LabelManager.getInstance().loadLabelsByCardId(card.getId());
        assertEquals(1, cardLabels.size());
        assertEquals("errands", cardLabels.get(0).getTagname());
        assertEquals("board-1", BoardManager.getInstance().loadBoardsByCardId(card.getId()).get(0).getId());
        // saved gets one record per save; isUpdated being false marks this one as a new card
        // rather than an edit.
        assertEquals(1, saved.size());
        assertEquals(card.getId(), saved.get(0).getCard().getId());
        assertFalse(saved.get(0).isUpdated());

        // Calendar keeps the values last inserted at each path, so the events URI's path yields
        // the event row.
        ContentValues event = Calendar.inserted.get(CalendarContract.Events.CONTENT_URI.getPath());
        // The event is titled with the card's plain-text content, not with the card title
        // "Shopping".
        assertEquals("milk bread", event.getAsString(CalendarContract.Events.TITLE));
        // The event's start, in milliseconds, must equal the reminder time parsed from the
        // dialog's own date and time fields.
        assertEquals(TimeUtil.getDateWithDateString(when, TimeUtil.DEFAULT_DATE_FORMAT).getTime(),
                (long) event.getAsLong(CalendarContract.Events.DTSTART));
    }

    @Test
    public void editingATextCardUpdatesTheSameRow() {
        AddTextActivity editor = add(0, AddTextActivity.class);
        type(editor, R.id.et_content, "first");
        click(editor.findViewById(R.id.iv_return));
        Card card = added(0).get(0);

        // Opens the editor for the stored card from the main activity, as editing an existing card
        // does; next then picks up the activity it started.
        new AddEditCardHelper(main, card, 0).start(card.getType());
        AddTextActivity edit = next(main, AddTextActivity.class);
        assertEquals("first", ((EditText) edit.findViewById(R.id.et_content)).getText().toString());
        type(edit, R.id.et_content, "second");
        click(edit.findViewById(R.id.iv_return));

        // Still one card with the same id, so the second save updated the row instead of inserting
        // another.
        List<Card> cards = added(0);
        assertEquals(1, cards.size());
        assertEquals(card.getId(), cards.get(0).getId());
        assertTrue(cards.get(0).getContent().contains("second"));
        // The second saved record, from the edit, is flagged as an update.
        assertTrue(saved.get(1).isUpdated());
    }

    @Test
    public void aBlankCardIsDiscardedWithItsToast() {
        AddTextActivity editor = add(0, AddTextActivity.class);
        // Leaving with neither title nor content typed.
        click(editor.findViewById(R.id.iv_return));

        assertTrue(editor.isFinishing());
        assertEquals(text(R.string.discarded_blank_notes), toast());
        // Nothing is stored and no saved record is made for the discarded card.
        assertEquals(0, added(0).size());
        assertTrue(saved.isEmpty());
    }

    @Test
    public void sharedPlainTextOpensTheTextEditorAndIsSaved() {
        // Limiting the share intent to the app's own package makes the query below list only this
        // app's targets.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "a shared line")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<android.content.pm.ResolveInfo> targets = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(share, 0);
        // The first match being the text editor shows the app declares a plain-text share filter
        // on it.
        assertEquals(AddTextActivity.class.getName(), targets.get(0).activityInfo.name);

        // Resolving does not start anything, so the editor is opened directly with the same share
        // intent.
        AddTextActivity editor = open(AddTextActivity.class,
                share.setClassName(RuntimeEnvironment.getApplication(), AddTextActivity.class.getName()));
        // A back press saves the card just as the return button does.
        editor.onBackPressed();

        // Stored content is HTML; fromHtml strips the markup and trim drops surrounding whitespace
        // before comparing with the shared text.
        assertEquals("a shared line", android.text.Html.fromHtml(
                added(0).get(0).getContent()).toString().trim());
        assertEquals(text(R.string.add_success), toast());
    }

    /** The phone's calendar: keeps the last row inserted at each path. */
    public static class Calendar extends ContentProvider {
        /**
         * Static so the provider instance Robolectric creates and the test share one map; keyed by
         * path, so a second insert at a path replaces the first.
         */
        static final Map<String, ContentValues> inserted = new HashMap<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted.put(uri.getPath(), values);
            // Returns the URI without its query parameters plus an id equal to the number of
            // distinct paths stored, for example ".../events/1" after the first insert.
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), inserted.size());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Only insert is recorded; query, getType, delete and update serve nothing, and the test
         * reads inserted directly.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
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

    /** Taps the item with the given title in the popup menu shown last. */
    static void chooseFromPopup(String title) {
        // Keeps the last ListView found across all window roots, so the newest window's list wins
        // over a ListView in an earlier one.
        ListView list = null;
        for (View root : windowViews()) {
            ListView found = findList(root);
            if (found != null) {
                list = found;
            }
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Adapter items are cast to MenuItem and titles compared as strings, since getTitle
            // returns a CharSequence.
            if (title.equals(String.valueOf(((android.view.MenuItem) list.getAdapter().getItem(i)).getTitle()))) {
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                // Idles so the menu's click handling runs before the test goes on.
                idle();
                return;
            }
        }
        // Fails the test with the title that no menu entry had.
        throw new AssertionError("no menu item " + title);
    }

    @SuppressWarnings("unchecked")
    private static List<View> windowViews() {
        try {
            // WindowManagerGlobal is a hidden class; its private mViews field holds the root view
            // of every window added.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // Copies the list so that windows opening or closing later do not change the list
            // being walked.
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null when the tree has
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
