package com.eltetor.card.editors;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.card.AppTest;
import com.eltetor.card.Screens;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public class ExploreTest extends AppTest {

    static void saveDialog(android.app.Dialog d, String name) {
        View root = d.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(root.getMeasuredWidth(), root.getMeasuredHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(b));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/screens/" + name + ".png")) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    @Test
    public void openAll() throws Exception {
        com.eltetor.component_base.utils.PreferencesUtils.setBoolean("show_tip_data", true);
        int[] types = {2, 15, 14, 12};
        for (int type : types) {
            try {
                MainActivity main = Robolectric.buildActivity(MainActivity.class,
                        new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
                main.findViewById(R.id.fl_add).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                DialogFragment dialog = null;
                for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                    if (f.getClass().getSimpleName().equals("AddDialog")) dialog = (DialogFragment) f;
                }
                RecyclerView rv = dialog.getDialog().findViewById(R.id.rv_add);
                rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920);
                System.out.println("items " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
                com.eltetor.component_base.dao.data.Category cat = null;
                java.util.List<com.eltetor.component_base.dao.data.Category> list = com.eltetor.component_base.dao.manager.CategoryManage.getInstance().loadAddList();
                int pos = -1;
                for (int i = 0; i < list.size(); i++) if (list.get(i).getCardType() == type) pos = i;
                System.out.println("type " + type + " pos " + pos);
                rv.scrollToPosition(pos);
                rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(pos);
                SystemClock.setCurrentTimeMillis(SystemClock.currentThreadTimeMillis() + 1000);
                vh.itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(main).getNextStartedActivity();
                System.out.println("type " + type + " -> " + next);
                if (next != null) {
                    Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    Activity a = Robolectric.buildActivity(c, next).setup().get();
                    Screens.save(a, "explore-" + type);
                } else {
                    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                        System.out.println("fragment " + f);
                        if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                            saveDialog(((DialogFragment) f).getDialog(), "explore-" + type + "-" + f.getClass().getSimpleName());
                        }
                    }
                }
            } catch (Throwable t) {
                System.out.println("type " + type + " FAILED");
                t.printStackTrace(System.out);
            }
        }
    }
}
