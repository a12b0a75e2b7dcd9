/*
 * Holds the shared steps for Robolectric tests of the card screens. Each action that posts work,
 * such as a click, a launch or a menu tap, drains the main looper afterwards, so callers can
 * assert straight away. Activities are not started by the system. Instead, the intent the app last
 * started is read from the application shadow and built into a real activity, which lets a test
 * chain screens from the launcher down. Rows are found by the text they render, after the list is
 * measured and laid out by hand. Dialogs and popups are found through the fragment tree or the
 * window roots.
 */
package com.eltetor.card.lists;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.eltetor.module_card.module_card.functions.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps a user takes in the card lists, shared by the tests of the lists and the card detail.
 */
public final class Ui {

    /**
     * Cannot be instantiated; every member is static.
     */
    private Ui() {
    }

    /**
     * Runs the main looper's tasks that are due at the current fake time. Tasks delayed past it
     * stay queued.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for work handed to other threads (Rx io, Glide) to come back to the main thread. */
    public static void await(BooleanSupplier done) {
        // The timeout is measured in real time, so a condition that never holds fails after ten
        // seconds instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each pass moves the fake clock 50 ms to release delayed main-thread tasks. It then
            // sleeps 20 ms of real time so that background threads can post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Clicks as a user does: a moment after the last click, so no double-click guard drops it. */
    public static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        // Drains the looper, so whatever the click posted has run before the caller checks.
        idle();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The failure message is the id's resource entry name, so a missing view is reported by
        // name.
        assertNotNull(activity.getResources().getResourceEntryName(id), view);
        click(view);
    }

    /** The launcher as the phone starts it, then the main screen it hands on to. */
    public static MainActivity startMain() {
        // An explicit launcher intent naming SplashActivity in the app's own package.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // 400 ms of fake time lets the splash screen's delayed hand-off run. next then builds the
        // MainActivity it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return next(MainActivity.class);
    }

    /** The activity the app started last, started the way the system would. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = nextIntent();
        assertNotNull("nothing was started", intent);
        // Fails if the last start was of another class, so a wrong navigation shows up here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup carries the activity through create, start and resume until it is visible.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The activity started last; those started before it are dropped. */
    public static Intent nextIntent() {
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Discards every older start still queued, so later calls see only starts made after this
        // one.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // older starts
        }
        return last;
    }

    /** The list row whose text includes the given words. */
    public static View row(RecyclerView list, String text) {
        // The width is exactly 720 and the height may reach 100000. Laying the list out this tall
        // binds children for every row that fits, not just a screenful, so rows further down can
        // be found. Only the children currently laid out are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The message carries all the text the list shows, for diagnosis.
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /**
     * Concatenates, depth first, the text of every TextView under the view, each followed by a
     * newline. A group that is not VISIBLE contributes nothing, and any other view yields an empty
     * string.
     */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Taps the item of that title in the popup menu showing last. */
    @SuppressWarnings("unchecked")
    public static void popupItem(String title) {
        idle();
        List<View> roots;
        try {
            // WindowManagerGlobal is a hidden framework class, so it and its mViews field, the
            // root view of each added window, are reached by reflection. The list is copied so
            // that windows changing during the loop don't alter it.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            roots = new ArrayList<>((List<View>) views.get(global));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        // Walks the roots from the most recently added window, so the popup showing last is
        // searched first. The first root holding a ListView is taken as the menu. If the title is
        // not in it, the search fails rather than moving on to older windows.
        for (int r = roots.size() - 1; r >= 0; r--) {
            ListView list = find(roots.get(r), ListView.class);
            if (list == null) {
                continue;
            }
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Items are matched by the string form of the adapter item, not by a view's text.
                if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
                    // The child view is passed only when that position is laid out as a child;
                    // otherwise null is passed.
                    list.performItemClick(list.getChildCount() > i ? list.getChildAt(i) : null, i, list.getAdapter().getItemId(i));
                    idle();
                    return;
                }
            }
            throw new AssertionError("no item " + title + " in the menu");
        }
        throw new AssertionError("no popup menu showing");
    }

    /**
     * Depth-first, pre-order search that returns the first view, the starting view included, that
     * is an instance of type. Returns null when none matches.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog fragment of that class showing in the activity or one of its fragments. */
    public static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        // Breadth-first search over fragment managers. The list grows while the loop runs, because
        // each added fragment's child manager is appended and visited later, so dialogs shown from
        // inside a page fragment are found too.
        List<FragmentManager> managers = new ArrayList<>();
        managers.add(activity.getSupportFragmentManager());
        for (int i = 0; i < managers.size(); i++) {
            for (Fragment fragment : managers.get(i).getFragments()) {
                if (type.isInstance(fragment)) {
                    return type.cast(fragment);
                }
                // Only fragments that are added are descended into.
                if (fragment.isAdded()) {
                    managers.add(fragment.getChildFragmentManager());
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }

    /** A picture in the app's files, as the album or the camera leaves one. */
    public static File picture(String name, int width, int height, int color) {
        // The picture is written into the app's files directory, and an existing file of the same
        // name is overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect. The file holds a solid
            // colour at the given size.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file;
    }

    /** A card as the editors store it. */
    public static Card card(int type, String title, String content, long createTime) {
        Card card = new Card();
        // A random UUID gives each call its own id.
        card.setId(UUID.randomUUID().toString());
        card.setType(type);
        card.setTitle(title);
        card.setContent(content);
        card.setCreateTime(createTime);
        // The update time starts equal to the create time.
        card.setUpdateTime(createTime);
        CardManager.newInstance().insert(card);
        return card;
    }

    public static Card load(Card card) {
        // Reads the card afresh from the store by its id. TrashTest treats a null result as the
        // card having been deleted.
        return CardManager.newInstance().loadById(card.getId());
    }

    /**
     * View ids of the main screen's bottom tabs, for use with click(Activity, int).
     */
    public static final int TAB_NOTES = R.id.fl_list;
    public static final int TAB_MANAGE = R.id.fl_manage;
    public static final int TAB_MINE = R.id.fl_mine;
}
