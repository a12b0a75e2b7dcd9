/*
 * Helpers that drive Robolectric activities on the main looper: starting from the launcher intent,
 * following the activity each screen starts next, clicking past time guards, waiting on background
 * work with a timeout, and saving dialogs as PNG files. Most steps idle the main looper so posted
 * work runs before the next assertion. The class keeps no state of its own and relies on the
 * shared Robolectric application and main looper.
 */
package com.eltetor.card.backup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.eltetor.module_card.module_card.functions.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the backup and pro tests share: the start from the launcher, clicks, waits, dialogs. */
public final class Ui {

    private Ui() {
    }

    /** The phone is online (Robolectric's default network lacks the internet capability). */
    public static void online() {
        // The active network's capabilities are replaced by a set that includes internet, so any
        // check for internet access on the active network passes.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /** The launcher's splash, then the main screen it hands on to. */
    public static MainActivity main() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Advancing 400 ms of looper time lets any delayed hand-off the splash posts run before
        // its started intent is read.
        idle(400);
        return next(splash, MainActivity.class);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks after the double-click guards have passed. */
    public static void click(View view) {
        // Each click first moves looper time on by 600 ms, so two clicks in a row are never close
        // enough for a guard to drop the second.
        idle(600);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Waits for work on Rx's io threads (and real servers) while the main looper runs. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Wall-clock time is used, not looper time, because the awaited work runs on other
        // threads; each 20 ms pass idles the main looper so results posted back get delivered, and
        // the assert fails the test after 15 s.
        long end = System.currentTimeMillis() + 15000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // If the activity started nothing, the intent is null and the call on it throws instead of
        // failing the assert.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Saves what a dialog shows as target/screens/NAME.png. */
    public static void save(DialogFragment dialog, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.requireDialog().getWindow().getDecorView();
        // A window not yet laid out reports zero size, so the capture falls back to 720 by 1280;
        // mkdirs leaves an existing folder as it is.
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The dialog fragment shown under its class's simple name, or null. */
    public static DialogFragment dialog(FragmentManager fragments, Class<?> type) {
        DialogFragment dialog = (DialogFragment) fragments.findFragmentByTag(type.getSimpleName());
        // A fragment still found by its tag but no longer added to its host counts as not shown.
        return dialog == null || !dialog.isAdded() ? null : dialog;
    }
}
