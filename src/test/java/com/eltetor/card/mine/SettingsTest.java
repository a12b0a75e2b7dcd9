/*
 * Drives the settings screen reached from the main screen's Mine tab and checks that each choice
 * is stored in PreferencesUtils and changes what a newly opened MainActivity does. Each test opens
 * main, then settings through openSettings, and changes choices through dialogs found by fragment
 * tag. It then opens main again and reads its views, the activity it starts, the dynamic shortcuts
 * or the clipboard banner. The static helpers share one timing rule: click moves the shadow clock
 * a second before each tap and idles the main looper 100 ms after it. row scrolls a dialog's list
 * so the holder at a position exists before it is read.
 */
package com.eltetor.card.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eltetor.card.Screens;
import com.eltetor.card.focus.MainScreenTest;
import com.eltetor.component_base.dao.data.Category;
import com.eltetor.component_base.dao.manager.CategoryManage;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddDayActivity;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddToDoActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.eltetor.module_user.module_user.functions.system.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * SettingsActivity, opened from the Mine tab, and what each of its choices makes the main screen do.
 */
public class SettingsTest extends MainScreenTest {

    @Test
    public void theHomePageTheLongPressTypeAndTheAddTypesChosenInSettingsDriveTheMainScreen() {
        SettingsActivity settings = openSettings(openMain());

        // Picking ll_focus in HomeMainDialog stores 0 under home_main; the read uses 1 as its
        // default, so the assertion fails if nothing was written.
        click(settings.findViewById(R.id.fl_main_home));
        click(dialog(settings, "HomeMainDialog").getView().findViewById(R.id.ll_focus));
        assertEquals(0, PreferencesUtils.getInt("home_main", 1));

        click(settings.findViewById(R.id.fl_long_click_add));
        click(row(dialog(settings, "LongClickAddDialog"), 1));
        assertEquals(11, PreferencesUtils.getInt("long_click_add", 0));
        assertEquals(settings.getString(R.string.todo),
                ((TextView) settings.findViewById(R.id.tv_long_click_add)).getText().toString());

        // The add list is counted before any change, so hiding one category must leave the
        // AddDialog list exactly one shorter.
        int listed = CategoryManage.getInstance().loadAddList().size();
        click(settings.findViewById(R.id.fl_add));
        // Tapping the check of row 0 turns off getAddShow for the first entry of loadDefaultAll,
        // which the next lines read back.
        click(row(dialog(settings, "CategorySettingDialog"), 0).findViewById(R.id.iv_check));
        Category hidden = CategoryManage.getInstance().loadDefaultAll().get(0);
        assertFalse(hidden.getAddShow());
        Screens.save(settings, "mine-settings");

        // A new MainActivity reads the stored choices: with home_main at 0 its view pager opens on
        // item 0.
        MainActivity main = openMain();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        // performLongClick does not go through the click helper, so the second-long gap is made
        // here by hand.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        main.findViewById(R.id.fl_add).performLongClick();
        assertEquals(AddToDoActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.fl_add));
        RecyclerView add = dialog(main, "AddDialog").getView().findViewById(R.id.rv_add);
        // For example, if 8 categories were listed before, AddDialog now holds 7 items.
        assertEquals(listed - 1, add.getAdapter().getItemCount());
    }

    @Test
    public void theShortcutsChosenInSettingsAreTheMainScreensShortcuts() {
        SettingsActivity settings = openSettings(openMain());
        click(settings.findViewById(R.id.fl_shortcut));
        DialogFragment shortcuts = dialog(settings, "ShortcutDialog");
        // Toggling row 13 turns shortcut_id_14 off and toggling row 6 turns shortcut_id_8 on, as
        // the asserts after tv_confirm check.
        click(row(shortcuts, 13).findViewById(R.id.iv_check));
        click(row(shortcuts, 6).findViewById(R.id.iv_check));
        click(shortcuts.getView().findViewById(R.id.tv_confirm));
        // Each default is the opposite of the expected value, so either assertion fails if its key
        // was never written.
        assertFalse(PreferencesUtils.getBoolean("shortcut_id_14", true));
        assertTrue(PreferencesUtils.getBoolean("shortcut_id_8", false));

        // Opening main again publishes the dynamic shortcuts from those preferences through
        // ShortcutManager.
        openMain();
        List<ShortcutInfo> dynamic = RuntimeEnvironment.getApplication()
                .getSystemService(ShortcutManager.class).getDynamicShortcuts();
        List<String> ids = new ArrayList<>();
        Intent day = null;
        // The loop collects every id and keeps the intent of shortcut_id_8 so it can be launched
        // below.
        for (ShortcutInfo info : dynamic) {
            ids.add(info.getId());
            if (info.getId().equals("shortcut_id_8")) {
                day = info.getIntent();
            }
        }
        assertEquals(4, ids.size());
        assertFalse(ids.contains("shortcut_id_14"));
        // Building MainActivity from that shortcut's intent makes it start AddDayActivity straight
        // away.
        MainActivity fromShortcut = Robolectric.buildActivity(MainActivity.class, day).setup().get();
        assertEquals(AddDayActivity.class.getName(),
                shadowOf(fromShortcut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSwitchesAreStoredAndOnStartOpenTheAddDialogAndTheClipboardBannerWhoseSettingsEntryLeadsBack() {
        SettingsActivity settings = openSettings(openMain());
        // One tap on each switch leaves open_app_show_add and open_app_show_chipboard true; one
        // tap on switch_inner_browser leaves inner_browser false.
        click(settings.findViewById(R.id.switch_add_soon));
        click(settings.findViewById(R.id.switch_clipboard));
        assertTrue(PreferencesUtils.getBoolean("open_app_show_add", false));
        assertTrue(PreferencesUtils.getBoolean("open_app_show_chipboard", false));
        click(settings.findViewById(R.id.switch_inner_browser));
        assertFalse(PreferencesUtils.getBoolean("inner_browser", true));
        // One tap on the widget colour row moves widget_day_text_color to 1 and labels it with the
        // black string.
        click(settings.findViewById(R.id.fl_widget_day_color));
        assertEquals(1, PreferencesUtils.getInt("widget_day_text_color", 0));
        assertEquals(settings.getString(R.string.black),
                ((TextView) settings.findViewById(R.id.tv_widget_day_text_color)).getText().toString());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is placed before main opens, so the banner has text to show when main starts.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "Buy bread"));

        MainActivity main = openMain();
        // A second of looper time runs the start-up work the two switches turned on before the
        // banner and AddDialog are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_chipboard).getVisibility());
        assertEquals("Buy bread", ((TextView) main.findViewById(R.id.tv_chipboard_text)).getText().toString());
        DialogFragment add = dialog(main, "AddDialog");
        // iv_settings_add starts SettingsActivity with the settings_add extra, read from the
        // application's queue of started activities.
        click(add.getView().findViewById(R.id.iv_settings_add));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("settings_add", false));
        settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Opened with that extra, fl_add shows pressed at first and is no longer pressed after
        // another second.
        assertTrue(settings.findViewById(R.id.fl_add).isPressed());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(settings.findViewById(R.id.fl_add).isPressed());
    }

    /** Opens the Mine tab and its settings entry, which goes through the Router. */
    static SettingsActivity openSettings(MainActivity main) {
        // Both taps go through click, so each gets its own clock step and looper idle.
        click(main.findViewById(R.id.fl_mine));
        click(main.findViewById(R.id.tv_setting));
        // The Router starts the activity from the application context, so the intent is read from
        // the application's shadow and not from main's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    /**
     * Returns null when no fragment has that tag; a fragment under the tag that is not a
     * DialogFragment throws ClassCastException.
     */
    static DialogFragment dialog(FragmentActivity activity, String tag) {
        FragmentManager manager = activity.getSupportFragmentManager();
        return (DialogFragment) manager.findFragmentByTag(tag);
    }

    /** The row at that position of the dialog's list, scrolled into view. */
    static View row(DialogFragment dialog, int position) {
        // Only laid-out items have holders; scrolling and idling first keeps
        // findViewHolderForAdapterPosition from returning null for a row off screen.
        RecyclerView list = dialog.getView().findViewById(R.id.rv_list);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap a second after the last one, as NoDoubleClickListener wants. */
    static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        // Idling afterwards runs what the tap posted before the caller reads the result.
        idle();
    }

    static void idle() {
        // 100 ms of looper time runs the tasks a tap posts, including those delayed up to that
        // long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
