package com.eltetor.card.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.eltetor.card.AppTest;
import com.eltetor.card.Screens;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.eltetor.module_card.module_card.helper.AddEditCardHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

public class SmokeScratchTest extends AppTest {
    @Test
    public void openEach() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] types = {17};
        StringBuilder sb = new StringBuilder();
        for (int type : types) {
            try {
                new AddEditCardHelper(main, null, -1).start(type);
                Intent intent = shadowOf(main).getNextStartedActivity();
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                Activity a = Robolectric.buildActivity(c, intent).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                Screens.save(a, "scratch-" + type);
                Intent next = shadowOf(a).getNextStartedActivity();
                sb.append(type).append(" ok next=").append(next).append('\n');
            } catch (Throwable t) {
                java.io.StringWriter w = new java.io.StringWriter();
                t.printStackTrace(new java.io.PrintWriter(w));
                sb.append(type).append(" FAIL ").append(w.toString(), 0, Math.min(30000, w.toString().length())).append('\n');
            }
        }
        System.out.println("SMOKE\n" + sb);
    }
}
