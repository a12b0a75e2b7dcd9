/*
 * Starts the main screen through the MainScreens helpers, mostly as the launcher does, and checks
 * it against the preferences and card store it reads. The tests cover which pager page opens, what
 * each tab's page lists and which screen each entry starts. They also cover the privacy dialog
 * until it is confirmed, the clipboard banner, the dynamic shortcuts and leaving by pressing back
 * twice. Started activities are read from Robolectric's queue of started intents rather than run,
 * so each check sees only what the app asked the system to start. Most tests set show_privacy
 * first so the first-run dialog stays away.
 */
package com.eltetor.card.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eltetor.card.AppTest;
import com.eltetor.card.Screens;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.common.Constants;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.eventbus.EventManager;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.common.Constant;
import com.eltetor.module_card.module_card.functions.list.bean.ListBean;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.adapter.MainPagerAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.eltetor.card.main.MainScreens.idle;
import static com.eltetor.card.main.MainScreens.launchFromLauncher;
import static com.eltetor.card.main.MainScreens.row;
import static com.eltetor.card.main.MainScreens.start;
import static com.eltetor.card.main.MainScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen as the launcher opens it: its tabs and pages, the first-run dialog, the clipboard
 * banner, the shortcuts and the way out. */
public class MainScreenTest extends AppTest {

    /**
     * Returns the root view of the pager's fragment at that position, taken from the adapter's
     * fragment list. The tests use 0 for pinned cards, 1 for notes, 2 for manage and 3 for mine.
     */
    private static View page(MainActivity main, int position) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        Fragment fragment = ((MainPagerAdapter) pager.getAdapter()).getFragmentList().get(position);
        return fragment.getView();
    }

    /**
     * Clicks, then idles with 600, the same wait used after the other clicks here.
     */
    private static void tap(View view) {
        view.performClick();
        idle(600);
    }

    @Test
    public void theLauncherOpensNotesAndTheTabsShowTimelineCategoriesPinnedCardsBoardsAndMine() {
        PreferencesUtils.setBoolean("show_privacy", true);
        // The user pinned the three cards the first start wrote.
        List<Card> seeded = BaseApplication.getDaoSession().getCardDao().loadAll();
        // Writes each seeded card back as pinned, so the pinned page later lists all three.
        for (Card card : seeded) {
            card.setCollected(true);
            CardManager.newInstance().update(card);
        }

        MainActivity main = launchFromLauncher();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // A launcher start with home_main unset opens page 1, notes, with its tab selected and no
        // lock view.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.iv_tab_list).isSelected());
        assertEquals(View.GONE, main.findViewById(R.id.view_lock).getVisibility());

        View notes = page(main, 1);
        RecyclerView timeline = notes.findViewById(R.id.rv_list);
        // The timeline is expected to hold one row whose text has the first seeded card's creation
        // date in the TimeUtil format.
        assertEquals(1, timeline.getAdapter().getItemCount());
        assertTrue(texts(row(timeline, 0).itemView).contains(
                TimeUtil.getTime(seeded.get(0).getCreateTime(), TimeUtil.DATE_WITH_CHINESE)));
        Screens.save(main, "main-notes-timeline");

        tap(notes.findViewById(R.id.tv_category));
        // The category view moves the notes page's inner pager to page 1, which lists one row per
        // entry of Constant.categoryBeanList.
        assertEquals(1, ((ViewPager) notes.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView categories = notes.findViewById(R.id.rv_type);
        assertEquals(Constant.categoryBeanList.size(), categories.getAdapter().getItemCount());
        assertTrue(texts(row(categories, 0).itemView).contains(main.getString(Constant.categoryBeanList.get(0).getStrId())));
        Screens.save(main, "main-notes-category");

        tap(main.findViewById(R.id.fl_focus));
        assertEquals(0, pager.getCurrentItem());
        RecyclerView focus = page(main, 0).findViewById(R.id.card_list_rv);
        // The pinned page shows the three seeded cards. Their texts are matched through resource
        // strings, so the check does not depend on the device language.
        assertEquals(3, focus.getAdapter().getItemCount());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            shown.append(texts(row(focus, i).itemView));
        }
        assertTrue(shown.toString().contains(main.getString(R.string.greetings_hello)));
        assertTrue(shown.toString().contains(main.getString(R.string.nice_to_meet_you)));
        assertTrue(shown.toString().contains(main.getString(R.string.day_event)));
        Screens.save(main, "main-focus");

        tap(main.findViewById(R.id.fl_manage));
        assertEquals(2, pager.getCurrentItem());
        Screens.save(main, "main-manage");

        tap(main.findViewById(R.id.fl_mine));
        assertEquals(3, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.iv_tab_mine).isSelected());
        assertEquals(main.getString(R.string.unlock_soon), ((TextView) main.findViewById(R.id.tv_unlock)).getText().toString());
        Screens.save(main, "main-mine");
        // The unlock flow stores its answer and tells the pages.
        PreferencesUtils.setBoolean(Constants.IS_VIP, true);
        EventManager.postUnlockProEvent();
        idle(0);
        // After the unlock event the Mine page's unlock label changes to the pro-feature text.
        assertEquals(main.getString(R.string.see_pro_feature), ((TextView) main.findViewById(R.id.tv_unlock)).getText().toString());
    }

    /**
     * Pops the latest intent the app asked to start from the application's queue.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theEntriesOfThePagesOpenTheScreensTheyName() {
        PreferencesUtils.setBoolean("show_privacy", true);
        List<Card> seeded = BaseApplication.getDaoSession().getCardDao().loadAll();
        Card text = null;
        for (Card card : seeded) {
            // Takes the last seeded card of type 0 and pins only that one, so it becomes row 0 of
            // the pinned page.
            if (card.getType() == 0) {
                text = card;
            }
        }
        text.setCollected(true);
        CardManager.newInstance().update(text);
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Discards the start made when the screen opened, so that the next call sees the timeline
        // row's start.
        next();

        View notes = page(main, 1);
        // The timeline row starts a list for a ListBean of type 3. Its create time falls on the
        // same day as the newest seeded card.
        tap(row(notes.findViewById(R.id.rv_list), 0).itemView);
        ListBean day = (ListBean) next().getSerializableExtra("card_type");
        assertEquals(3, day.getType());
        long latest = 0;
        for (Card card : seeded) {
            latest = Math.max(latest, card.getCreateTime());
        }
        assertTrue(com.eltetor.component_base.utils.TimeUtil.isSameDay(latest, day.getCreateTime()));
        // The timeline settings icon starts SettingsActivity with settings_timeline set to true.
        tap(notes.findViewById(R.id.iv_settings_timeline));
        Intent settings = next();
        assertTrue(settings.getComponent().getClassName().endsWith(".SettingsActivity"));
        assertTrue(settings.getBooleanExtra("settings_timeline", false));
        tap(notes.findViewById(R.id.tv_category));
        // The second category row starts a list for a ListBean of type 0 whose category card type
        // is 11.
        tap(row(notes.findViewById(R.id.rv_type), 1).itemView);
        ListBean category = (ListBean) next().getSerializableExtra("card_type");
        assertEquals(0, category.getType());
        assertEquals(11, category.getCategoryBean().getCardType());

        tap(main.findViewById(R.id.fl_manage));
        View manage = page(main, 2);
        tap(manage.findViewById(R.id.tv_quadrant));
        // Quadrant level 3 starts a list for a ListBean of type 5 with quadrant 3. After the
        // quadrant view has been opened, its new-badge is GONE.
        tap(manage.findViewById(R.id.ll_level_03));
        ListBean quadrant = (ListBean) next().getSerializableExtra("card_type");
        assertEquals(5, quadrant.getType());
        assertEquals(3, quadrant.getQuadrantType());
        assertEquals(View.GONE, manage.findViewById(R.id.iv_new).getVisibility());
        Screens.save(main, "main-manage-quadrant");
        tap(manage.findViewById(R.id.iv_search));
        assertTrue(next().getComponent().getClassName().endsWith(".SearchActivity"));

        tap(main.findViewById(R.id.fl_mine));
        View mine = page(main, 3);
        // Each entry on the Mine page starts the activity it names, checked by class-name suffix.
        tap(mine.findViewById(R.id.tv_trash));
        assertTrue(next().getComponent().getClassName().endsWith(".TrashActivity"));
        tap(mine.findViewById(R.id.tv_backup));
        assertTrue(next().getComponent().getClassName().endsWith(".BackupActivity"));
        tap(mine.findViewById(R.id.tv_unlock));
        assertTrue(next().getComponent().getClassName().endsWith(".ProActivity"));
        tap(mine.findViewById(R.id.tv_setting));
        assertTrue(next().getComponent().getClassName().endsWith(".SettingsActivity"));

        tap(main.findViewById(R.id.fl_focus));
        // Pinned row 0 starts DetailInfoActivity with the card serialised under "data", carrying
        // the same id.
        tap(row(page(main, 0).findViewById(R.id.card_list_rv), 0).itemView);
        Intent detail = next();
        assertTrue(detail.getComponent().getClassName().endsWith(".DetailInfoActivity"));
        assertEquals(text.getId(), ((Card) detail.getSerializableExtra("data")).getId());
    }

    @Test
    public void theStartPageComesFromTheHomePageSetting() {
        PreferencesUtils.setBoolean("show_privacy", true);
        // home_main 2 opens on page 2 and selects the manage tab instead of the notes tab.
        PreferencesUtils.setInt("home_main", 2);
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(main.findViewById(R.id.iv_tab_manage).isSelected());
        assertFalse(main.findViewById(R.id.iv_tab_list).isSelected());
    }

    @Test
    public void thePrivacyDialogShowsOnTheFirstRunUntilConfirmed() {
        // With show_privacy unset, a launcher start shows PrivacyDialog.
        MainActivity main = launchFromLauncher();
        Fragment privacy = main.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
        assertNotNull(privacy);
        MainScreens.saveDialog((DialogFragment) privacy, "main-privacy");
        tap(privacy.getView().findViewById(R.id.tv_confirm));
        // Confirming stores show_privacy as true and dismisses the dialog, and the next launch
        // skips it.
        assertTrue(PreferencesUtils.getBoolean("show_privacy", false));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("PrivacyDialog"));

        MainActivity again = launchFromLauncher();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("PrivacyDialog"));

        // With the flag set back to false, the dialog shows again, and cancelling it finishes the
        // activity.
        PreferencesUtils.setBoolean("show_privacy", false);
        MainActivity refused = launchFromLauncher();
        tap(refused.getSupportFragmentManager().findFragmentByTag("PrivacyDialog").getView().findViewById(R.id.tv_cancel));
        assertTrue(refused.isFinishing());
    }

    @Test
    public void theClipboardBannerOffersALinkToTheLinkEditorAndTextToTheTextEditorOnce() {
        PreferencesUtils.setBoolean("show_privacy", true);
        // open_app_show_chipboard turns on the clipboard banner at launch.
        PreferencesUtils.setBoolean("open_app_show_chipboard", true);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);

        // A link-shaped clip is shown in the banner. Adding it starts AddUrlActivity with the clip
        // as "content" and stores the clip under clip_text.
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "https://example.org/page"));
        MainActivity main = launchFromLauncher();
        idle(600);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_chipboard).getVisibility());
        assertEquals("https://example.org/page", ((TextView) main.findViewById(R.id.tv_chipboard_text)).getText().toString());
        Screens.save(main, "main-clipboard");
        tap(main.findViewById(R.id.tv_chipboard_add));
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertTrue(editor.getComponent().getClassName().endsWith(".AddUrlActivity"));
        assertEquals("https://example.org/page", editor.getStringExtra("content"));
        assertEquals("https://example.org/page", PreferencesUtils.getString("clip_text"));

        // A plain-text clip, after the same steps, starts AddTextActivity instead.
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "Call the plumber"));
        main = launchFromLauncher();
        idle(600);
        tap(main.findViewById(R.id.tv_chipboard_add));
        editor = shadowOf(main).getNextStartedActivity();
        assertTrue(editor.getComponent().getClassName().endsWith(".AddTextActivity"));
        assertEquals("Call the plumber", editor.getStringExtra("content"));

        // A third launch with that clip already offered keeps the banner GONE.
        main = launchFromLauncher();
        idle(600);
        assertEquals(View.GONE, main.findViewById(R.id.ll_chipboard).getVisibility());
    }

    @Test
    public void dynamicShortcutsFollowTheShortcutSettingsAndOpenTheirEditor() {
        PreferencesUtils.setBoolean("show_privacy", true);
        // shortcut_id_<type> preferences switch single shortcuts: 14 off and 9 on. Sorted as
        // strings, the ids come out as -1, 0, 11, 9, because "11" sorts before "9".
        PreferencesUtils.setBoolean("shortcut_id_14", false);
        PreferencesUtils.setBoolean("shortcut_id_9", true);
        MainActivity main = launchFromLauncher();
        List<ShortcutInfo> shortcuts = main.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        List<String> ids = new ArrayList<>();
        Intent todo = null;
        for (ShortcutInfo shortcut : shortcuts) {
            ids.add(shortcut.getId());
            if (shortcut.getId().equals("shortcut_id_11")) {
                todo = shortcut.getIntent();
            }
        }
        Collections.sort(ids);
        assertEquals(List.of("shortcut_id_-1", "shortcut_id_0", "shortcut_id_11", "shortcut_id_9"), ids);

        MainActivity fromShortcut = start(todo);
        Intent editor = shadowOf(fromShortcut).getNextStartedActivity();
        assertTrue(editor.getComponent().getClassName().endsWith(".AddToDoActivity"));
    }

    @Test
    public void aSecondBackWithinTheHintTimeExits() {
        PreferencesUtils.setBoolean("show_privacy", true);
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The first back press only warns. After 1600 ms, the next press counts as a first press
        // again. A press within 500 ms of that one finishes the activity, so the test treats 1600
        // ms as outside the hint window and 500 ms as inside it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        idle(1600);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        idle(500);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
