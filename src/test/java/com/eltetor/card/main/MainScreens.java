/*
 * Helpers the main screen tests share under Robolectric. They launch the app as the launcher
 * would, through the splash to the main activity, run queued main-looper work, bind a RecyclerView
 * row, save a picture of a dialog and gather the texts a view tree shows. launchFromLauncher
 * builds the splash, moves the paused main looper clock 400 ms, takes the intent the splash
 * started and passes it to start. Each builder is followed by idle so work posted during startup
 * has run before a test reads views. row and saveDialog lay views out themselves when they have no
 * size yet.
 */
package com.eltetor.card.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.eltetor.module_card.module_card.functions.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** What the main screen tests share: the start from the launcher and reading what the views show. */
final class MainScreens {

    /**
     * Only static helpers; no instances are made.
     */
    private MainScreens() {
    }

    /** The launcher starts the splash, which hands on to the main screen; that screen is started as asked. */
    static MainActivity launchFromLauncher() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        // setup() takes the splash through create, start and resume and makes it visible.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Moving the clock 400 ms runs work the splash posted with a delay up to that long; a
        // longer delay would leave no started intent to read on the next line.
        idle(400);
        // Returns and removes the oldest intent the splash started, which is the main screen's.
        Intent next = shadowOf(splash).getNextStartedActivity();
        return start(next);
    }

    static MainActivity start(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // idle(0) runs only what is already due, without moving the clock.
        idle(0);
        return main;
    }

    /**
     * With millis > 0 the looper clock first advances by that much, running tasks as they come
     * due; idle() then runs everything due at the new time.
     */
    static void idle(long millis) {
        if (millis > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out so that the row at position is bound, and returns that row's holder. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Zero width means the list was never laid out; it gets a 1080×1920 frame at (0,0) so it
        // can create rows at all.
        if (list.getWidth() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        // scrollToPosition only requests the scroll; the measure and layout below, at the list's
        // current size and place, carry it out and bind the row.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        idle(0);
        // Null when the row at position is not among the laid-out children.
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Saves what a dialog shows as target/screens/NAME.png, as Screens does for an activity. */
    static void saveDialog(DialogFragment dialog, String name) {
        // Runs pending show work first so the dialog's window and decor view exist.
        idle(0);
        View root = dialog.getDialog().getWindow().getDecorView();
        // A decor view with no size falls back to 1080 wide and at most 1200 high.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1200;
        // Measured with AT_MOST, the picture is as tall as the content up to 1200: content 700
        // high gives a 1080×700 PNG.
        if (root.getWidth() <= 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, width, root.getMeasuredHeight());
            height = root.getMeasuredHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory the tests run in.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File("target/screens", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // Wraps any write failure in an unchecked exception so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /** Every text the view and its children show, one per line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /**
     * Depth first in child order, so texts come out in layout order; a view that is not VISIBLE is
     * skipped along with all its children.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
