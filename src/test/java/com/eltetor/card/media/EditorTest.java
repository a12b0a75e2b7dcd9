package com.eltetor.card.media;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import com.eltetor.card.AppTest;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.eltetor.module_card.module_card.helper.AddEditCardHelper;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the editors from the main screen through AddEditCardHelper, as the add dialog and a card's
 * edit action do, and waits for the work the editors hand to other threads.
 */
abstract class EditorTest extends AppTest {

    private static final List<ActivityController<?>> sOpened = new ArrayList<>();

    MainActivity main;

    /** The editors' autosave timers run until onDestroy: ended here so none writes into the next test. */
    @After
    public void destroyActivities() {
        for (int i = sOpened.size() - 1; i >= 0; i--) {
            try {
                sOpened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        sOpened.clear();
    }

    MainActivity main() {
        if (main == null) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            sOpened.add(controller);
            main = controller.get();
            shadowOf(main).clearNextStartedActivities();
        }
        return main;
    }

    /** The add dialog's path: a new card of this type. */
    <T extends Activity> T add(Class<T> editor, int type) {
        new AddEditCardHelper(main(), null, -1).start(type);
        return open(editor);
    }

    /** A card's edit action. */
    <T extends Activity> T edit(Class<T> editor, Card card) {
        new AddEditCardHelper(main(), card, 0).start(card.getType());
        return open(editor);
    }

    <T extends Activity> T open(Class<T> editor) {
        return open(main(), editor);
    }

    /** Builds the activity that was just started from the given one. */
    static <T extends Activity> T open(Activity from, Class<T> next) {
        Intent intent = started(from);
        assertEquals(next.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(next, intent).setup();
        sOpened.add(controller);
        return controller.get();
    }

    static Intent started(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        return intent;
    }

    /** A tap, spaced from the last one so NoDoubleClickListener takes it. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A PNG of a dialog's window under target/screens/ (Screens.save draws the activity's). */
    static void saveDialog(Dialog dialog, String name) throws Exception {
        View root = dialog.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 900;
        int height = root.getHeight() > 0 ? root.getHeight() : 900;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A tap while something animates on every frame, where the looper never goes idle. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Idles the main looper until the condition holds (worker threads, timers), for up to 15 s. */
    static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    /** Robolectric's phone has a network but reports no internet on it until told. */
    static void online() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    static List<Card> cards(int type) {
        List<Card> list = new ArrayList<>();
        for (Card card : BaseApplication.getDaoSession().getCardDao().loadAll()) {
            if (card.getType() == type) {
                list.add(card);
            }
        }
        return list;
    }
}
