/*
 * Draws an activity's decor view into a bitmap and writes it as a PNG for looking at after the
 * tests. It first runs pending main-looper tasks, so posted layout and UI updates show. If the
 * window has no size yet, it measures and lays out the view at 1080×1920.
 */
package com.eltetor.card;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Saves what an activity shows as target/screens/NAME.png (tests run with GraphicsMode NATIVE).
 */
public final class Screens {

    private Screens() {
    }

    public static void save(Activity activity, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // A window that was never laid out has width 0, so a phone-sized fallback is used.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        // Only an unmeasured view is laid out here; a view that already has a width keeps its own
        // layout.
        if (root.getWidth() <= 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is not checked; a directory that already exists is fine.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // Wraps the checked IO exception so tests can call save without declaring it.
            throw new RuntimeException(e);
        }
    }
}
