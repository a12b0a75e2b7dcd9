/*
 * Opens the app from the launcher, switches to the Focus tab and checks its pinned-card list,
 * greeting, cover picker and first-visit tip against stored cards and preferences. openFocus ties
 * the steps together: openMain from the base class, a tap on the tab, a second of looper time,
 * then the FocusFragment found among the activity's fragments. popupItem reaches a popup menu's
 * list through the root views of every window, because the popup is its own window. Dialogs are
 * looked up by tag in the Focus fragment's child fragment manager.
 */
package com.eltetor.card.focus;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.card.Screens;
import com.eltetor.component_base.common.Constants;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.Custom;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.dao.manager.CustomManager;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.custom.adapter.CustomAdapter;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.fragment.FocusFragment;
import com.eltetor.module_card.module_card.functions.pro.ProActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Focus tab: its pinned cards, the greeting, the cover and the tip shown once.
 */
public class FocusTest extends MainScreenTest {

    /**
     * Fails the test if the tab never added its fragment.
     */
    static FocusFragment focusFragment(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FocusFragment) {
                return (FocusFragment) fragment;
            }
        }
        throw new AssertionError("no Focus tab");
    }

    private static FocusFragment openFocus() {
        MainActivity main = openMain();
        main.findViewById(R.id.fl_focus).performClick();
        // A second of looper time lets the tab switch and its loading finish before the fragment
        // is looked up.
        idle(Duration.ofSeconds(1));
        return focusFragment(main);
    }

    @Test
    public void aPinnedCardShowsInFocusAndUnpinningDropsIt() {
        // Marks the tip as already shown, so TipFocusDialog does not open over the tab.
        PreferencesUtils.setBoolean("show_tip_focus", true);
        // Pins the first default card of type 8, which should then be the only row in the Focus
        // list.
        Card day = CardManager.newInstance().loadTypeDefaultAll(8).get(0);
        day.setCollected(true);
        CardManager.newInstance().update(day);

        FocusFragment focus = openFocus();
        RecyclerView list = focus.getView().findViewById(R.id.card_list_rv);
        assertEquals(1, list.getAdapter().getItemCount());
        Screens.save(focus.getActivity(), "focus-pinned");

        // The row's action button opens the popup menu, whose collect item unpins the card.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_action).performClick();
        popupItem(R.id.menu_collect);
        idle(Duration.ofSeconds(1));
        assertEquals(0, list.getAdapter().getItemCount());
        // No pinned default cards remain in the database either.
        assertTrue(CardManager.newInstance().loadDefaultCollectAll().isEmpty());
    }

    @Test
    public void theGreetingIsTheDateUntilAProUserEditsIt() {
        PreferencesUtils.setBoolean("show_tip_focus", true);
        FocusFragment focus = openFocus();
        TextView greeting = focus.getView().findViewById(R.id.tv_greetings);
        // With no stored greeting the label holds date text, checked here by its fixed leading
        // characters.
        assertTrue(greeting.getText().toString().startsWith("星期"));

        // Without the VIP flag the tap sends the user to ProActivity and opens no input dialog.
        greeting.performClick();
        idle(Duration.ZERO);
        Intent pro = shadowOf(focus.getActivity()).getNextStartedActivity();
        assertEquals(ProActivity.class.getName(), pro.getComponent().getClassName());
        assertNull(focus.getChildFragmentManager().findFragmentByTag("InputDialog"));

        PreferencesUtils.setBoolean(Constants.IS_VIP, true);
        // Moves Robolectric's clock on so the second tap comes a second after the first.
        SystemClock.sleep(1000);
        greeting.performClick();
        idle(Duration.ZERO);
        DialogFragment input = (DialogFragment) focus.getChildFragmentManager().findFragmentByTag("InputDialog");
        ((EditText) input.getView().findViewById(R.id.et_input)).setText("Good morning");
        input.getView().findViewById(R.id.tv_confirm).performClick();
        idle(Duration.ZERO);
        // The typed text is both stored under "focus_greetings" and shown at once.
        assertEquals("Good morning", PreferencesUtils.getString("focus_greetings"));
        assertEquals("Good morning", greeting.getText().toString());
    }

    @Test
    public void theTipShowsOnceAndTheCoverComesFromTheCustomBackgrounds() {
        // The tip flag is not set here, so the tip dialog opens on the first visit.
        FocusFragment focus = openFocus();
        DialogFragment tip = (DialogFragment) focus.getChildFragmentManager().findFragmentByTag("TipFocusDialog");
        tip.getView().findViewById(R.id.tv_continue_use).performClick();
        idle(Duration.ZERO);
        // Continuing sets the flag to true, which is why the last visit in this test shows no tip.
        assertTrue(PreferencesUtils.getBoolean("show_tip_focus", false));

        // The cover image opens UseCustomDialog, listing one cell per stored custom background.
        focus.getView().findViewById(R.id.iv_image).performClick();
        idle(Duration.ofMillis(100));
        DialogFragment covers = (DialogFragment) focus.getChildFragmentManager().findFragmentByTag("UseCustomDialog");
        RecyclerView grid = covers.getView().findViewById(R.id.rv_list);
        assertEquals(CustomManager.newInstance().getCount(), grid.getAdapter().getItemCount());
        // Picks the second cell; its URL is what must be stored under "focus_cover".
        grid.getChildAt(1).performClick();
        idle(Duration.ZERO);
        Custom chosen = ((CustomAdapter) grid.getAdapter()).getSelectedCustom();
        assertEquals(chosen.getUrl(), PreferencesUtils.getString("focus_cover"));

        // Opens the app from the launcher again; with the flag now set, no tip dialog is added.
        focus = openFocus();
        assertNull(focus.getChildFragmentManager().findFragmentByTag("TipFocusDialog"));
    }

    /** Taps the item with that id in the popup menu showing last. */
    @SuppressWarnings("unchecked")
    public static void popupItem(int id) {
        // Gives the popup time to be shown before the window roots are read.
        idle(Duration.ofMillis(100));
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = (List<View>) views.get(global);
            // The last root is the most recently added window, the popup.
            ListView list = find(roots.get(roots.size() - 1), ListView.class);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Matches by menu item id rather than by title.
                if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == id) {
                    list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                    idle(Duration.ofMillis(100));
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        throw new AssertionError("no menu item " + id);
    }

    /**
     * Depth-first search for the first view of the given type, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Advances the main looper's clock by the duration, running every task that falls due.
     */
    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
