package com.eltetor.card.editors;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.card.AppTest;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.Category;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.dao.manager.CategoryManage;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.eventbus.event.SaveCardEvent;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The card editors as a user reaches them: the main screen's add button, the add dialog's type grid,
 * the editor it starts; plus what the editors report (toasts, SaveCardEvent).
 */
public abstract class EditorTest extends AppTest {

    protected MainActivity main;
    protected final List<SaveCardEvent> saved = new ArrayList<>();
    private final Object recorder = new SaveRecorder(saved);
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private final Set<String> seeded = new HashSet<>();

    /** Receives what the editors post when they close with a card. */
    public static class SaveRecorder {
        private final List<SaveCardEvent> events;

        SaveRecorder(List<SaveCardEvent> events) {
            this.events = events;
        }

        @Subscribe
        public void onSave(SaveCardEvent event) {
            events.add(event);
        }
    }

    @Before
    public void openMainScreen() throws Exception {
        // ButterKnife's click debouncer is static: a click left pending by an earlier test blocks clicks.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        for (Card card : BaseApplication.getDaoSession().getCardDao().loadAll()) {
            seeded.add(card.getId());
        }
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        EventBus.getDefault().register(recorder);
    }

    @After
    public void closeScreens() {
        EventBus.getDefault().unregister(recorder);
        // Destroying the editors stops their autosave timers.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = controllers.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** The cards of the type added since the test began (the first start seeds a few). */
    protected List<Card> added(int cardType) {
        List<Card> cards = new ArrayList<>();
        for (Card card : CardManager.newInstance().loadTypeDefaultAll(cardType)) {
            if (!seeded.contains(card.getId())) {
                cards.add(card);
            }
        }
        return cards;
    }

    /** Taps the main screen's add button and the given type in the add dialog; returns what it started. */
    protected Intent addFromDialog(int cardType) {
        click(main.findViewById(R.id.fl_add));
        DialogFragment dialog = (DialogFragment) fragment(main, "AddDialog");
        RecyclerView grid = dialog.getDialog().findViewById(R.id.rv_add);
        List<Category> types = CategoryManage.getInstance().loadAddList();
        int position = -1;
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).getCardType() == cardType) {
                position = i;
            }
        }
        click(row(grid, position));
        return shadowOf(main).getNextStartedActivity();
    }

    /** Adds a card of the given type from the add dialog and opens the editor it starts. */
    protected <T extends Activity> T add(int cardType, Class<T> editor) {
        Intent intent = addFromDialog(cardType);
        assertNotNull(intent);
        assertEquals(editor.getName(), intent.getComponent().getClassName());
        return open(editor, intent);
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Opens the activity the given one started last. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Leaves a screen the way going back to the one below does (its onPause and onStop run). */
    protected void leave(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().stop();
            }
        }
        idle();
    }

    protected static void click(View view) {
        // Clears the double-click guards (NoDoubleClickListener, ButterKnife's debouncer).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /** The last one of that class shown on the screen. */
    protected static Fragment fragment(FragmentActivity activity, String simpleName) {
        idle();
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().equals(simpleName)) {
                shown = fragment;
            }
        }
        if (shown == null) {
            throw new AssertionError(simpleName + " is not shown");
        }
        return shown;
    }

    protected static View dialogView(FragmentActivity activity, String simpleName) {
        return ((DialogFragment) fragment(activity, simpleName)).getDialog().getWindow().getDecorView();
    }

    /** Saves a dialog's window as target/screens/NAME.png. */
    protected static void saveDialog(FragmentActivity activity, String simpleName, String name) {
        Dialog dialog = ((DialogFragment) fragment(activity, simpleName)).getDialog();
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getMeasuredWidth(), root.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Lays out a list so its rows exist, and returns the row at the position. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 720, list.getMeasuredHeight());
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
