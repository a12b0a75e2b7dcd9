/*
 * Covers the Mine tab's entries on the main screen from MainScreenTest. Choosing night mode sets
 * AppCompat's default mode and a preference that App.onCreate reads back. A custom background
 * needs IS_VIP. Without it, both the background cell and the greeting card lead to ProActivity.
 * With it, a picked picture passes through the crop screen and is uploaded to a local ApiServer,
 * then removed through the popup menu and a confirm dialog. The greeting set in CustomActivity
 * shows in the Focus tab. Feedback starts a mailto intent, and About is started from the
 * application context.
 */
package com.eltetor.card.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.card.ApiServer;
import com.eltetor.card.App;
import com.eltetor.card.Screens;
import com.eltetor.card.focus.MainScreenTest;
import com.eltetor.component_base.common.Constants;
import com.eltetor.component_base.dao.data.Custom;
import com.eltetor.component_base.dao.manager.CustomManager;
import com.eltetor.component_base.helper.image.CropImageActivity;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.custom.CustomActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.fragment.FocusFragment;
import com.eltetor.module_card.module_card.functions.main.mvp.view.fragment.MineFragment;
import com.eltetor.module_card.module_card.functions.pro.ProActivity;
import com.eltetor.module_user.module_user.functions.system.activity.AboutActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static com.eltetor.card.mine.SettingsTest.click;
import static com.eltetor.card.mine.SettingsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab's own entries: night mode, custom backgrounds and the greeting, about and feedback.
 */
public class MineTest extends MainScreenTest {

    /**
     * The default night mode is static AppCompat state, so it is reset after each test to keep it
     * from carrying into the next one.
     */
    @After
    public void dayMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void nightModeChosenInTheMineTabSetsTheAppsModeNowAndOnTheNextStart() {
        MainActivity main = openMine();
        click(main.findViewById(R.id.ll_night_mode));
        DialogFragment picker = (DialogFragment) mine(main).getChildFragmentManager()
                .findFragmentByTag("ThemeBgPickerDialog");
        click(picker.getView().findViewById(R.id.rb_night));
        // Picking night sets the mode at once and stores 1 under theme_background; the 2 is only
        // the default returned when nothing is stored.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(1, PreferencesUtils.getInt("theme_background", 2));

        // Resetting the mode and running App.onCreate again shows the stored choice is applied on
        // the next start.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void customBackgroundsAreAddedOnlyWithProThenPickedCroppedUploadedAndDeleted() throws Exception {
        MainActivity main = openMine();
        click(main.findViewById(R.id.tv_custom));
        CustomActivity custom = Robolectric.buildActivity(CustomActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView grid = custom.findViewById(R.id.rv_list);
        // The count before anything is added; the upload loop and the delete check compare against
        // it.
        long count = CustomManager.newInstance().getCount();
        Screens.save(custom, "mine-custom");

        // Without IS_VIP, the first grid cell starts ProActivity instead of the picker.
        click(grid.getChildAt(0));
        assertEquals(ProActivity.class.getName(),
                shadowOf(custom).getNextStartedActivity().getComponent().getClassName());
        click(custom.findViewById(R.id.custom_greetings_cv));
        assertEquals(ProActivity.class.getName(),
                shadowOf(custom).getNextStartedActivity().getComponent().getClassName());
        // The greeting card also went to ProActivity, so no input dialog was opened.
        assertNull(custom.getSupportFragmentManager().findFragmentByTag("InputDialog"));

        try (ApiServer server = new ApiServer()) {
            // paid, as the unlock flow records it; the user lets the app read the pictures
            PreferencesUtils.setBoolean(Constants.IS_VIP, true);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            click(grid.getChildAt(0));
            // Taken from the for-result list, because the same intent must be handed back to
            // receiveResult.
            Intent picker = shadowOf(custom).getNextStartedActivityForResult().intent;
            assertEquals("com.zhihu.matisse.ui.MatisseActivity", picker.getComponent().getClassName());
            File picture = new File(custom.getCacheDir(), "beach.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // A small 400 x 300 solid blue PNG is enough here; nothing checks its pixels.
                Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.BLUE);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ArrayList<String> paths = new ArrayList<>();
            paths.add(picture.getPath());
            // The key is written out as a literal here, where PictureCardTest uses
            // MatisseActivity's constant.
            shadowOf(custom).receiveResult(picker, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("extra_result_selection_path", paths));

            // the crop screen (its own test elsewhere) answers the path of the part kept
            Intent crop = shadowOf(custom).getNextStartedActivityForResult().intent;
            assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
            // The crop screen receives the picked path under crop_image.
            assertEquals(picture.getPath(), crop.getStringExtra("crop_image"));
            // Answering with the same path means the uploaded file is the picture itself, which
            // the length check below relies on.
            shadowOf(custom).receiveResult(crop, Activity.RESULT_OK,
                    new Intent().putExtra("crop_image_path", picture.getPath()));
            // the upload runs on its own thread
            for (int i = 0; i < 300 && CustomManager.newInstance().getCount() == count; i++) {
                // At most 300 rounds of a 10 ms sleep and a looper idle, about 3 s, ending early
                // once the count changes.
                Thread.sleep(10);
                idle();
            }
            assertEquals(count + 1, CustomManager.newInstance().getCount());
            // The first entry on page 0 is taken as the background just added.
            Custom added = CustomManager.newInstance().loadAllByPage(0).get(0);
            assertTrue(added.getUrl().startsWith(server.url + "files/"));
            // Equal byte length shows the server received the whole picked file.
            assertEquals(picture.length(), ApiServer.get(added.getUrl()).length);

            // The item count before the delete, compared after the confirm.
            int shown = grid.getAdapter().getItemCount();
            // Position 1 is the first background, since the cell at 0 opened the picker above.
            click(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_action));
            MenuItem delete = ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.menu_delete);
            // Calls the popup's listener directly with the delete item, as a tap on that item
            // would.
            shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(delete);
            // Idles so the confirm dialog fragment is added before it is looked up.
            idle();
            DialogFragment confirm = (DialogFragment) custom.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
            click(confirm.getView().findViewById(R.id.tv_confirm));
            assertEquals(count, CustomManager.newInstance().getCount());
            assertNull(CustomManager.newInstance().loadById(added.getId()));
            // The grid drops one item, matching the removed row.
            assertEquals(shown - 1, grid.getAdapter().getItemCount());
        }
    }

    @Test
    public void theGreetingEditedInCustomShowsInTheFocusTab() {
        // Both preferences are set before the main screen opens; IS_VIP lets the greeting card
        // open InputDialog instead of ProActivity.
        PreferencesUtils.setBoolean("show_tip_focus", true);
        PreferencesUtils.setBoolean(Constants.IS_VIP, true);
        MainActivity main = openMine();
        click(main.findViewById(R.id.tv_custom));
        CustomActivity custom = Robolectric.buildActivity(CustomActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        click(custom.findViewById(R.id.custom_greetings_cv));
        DialogFragment input = (DialogFragment) custom.getSupportFragmentManager().findFragmentByTag("InputDialog");
        ((EditText) input.getView().findViewById(R.id.et_input)).setText("Stay\ncalm");
        click(input.getView().findViewById(R.id.tv_confirm));
        // The Custom screen shows the line break as a space, while the Focus tab keeps the text as
        // typed.
        assertEquals("Stay calm", ((TextView) custom.findViewById(R.id.custom_greetings_tv)).getText().toString());
        assertEquals("Stay\ncalm", ((TextView) focus(main).getView().findViewById(R.id.tv_greetings)).getText().toString());
    }

    @Test
    public void aboutOpensThroughTheRouterAndFeedbackWritesAMail() {
        MainActivity main = openMine();
        click(main.findViewById(R.id.tv_feedback));
        Intent mail = shadowOf(main).getNextStartedActivity();
        // Feedback starts ACTION_SENDTO with mailto data.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        click(main.findViewById(R.id.tv_about));
        // Read from the application's shadow rather than main's, because About is not started
        // through MainActivity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertTrue(((TextView) about.findViewById(com.eltetor.module_user.R.id.tv_about_version))
                .getText().toString().contains("4.5.0"));
        Screens.save(about, "mine-about");
    }

    /**
     * Opens the main screen and taps the Mine tab, returning the same MainActivity.
     */
    private static MainActivity openMine() {
        MainActivity main = openMain();
        click(main.findViewById(R.id.fl_mine));
        return main;
    }

    /**
     * Finds the Mine fragment among the activity's fragments by type and fails the test with an
     * AssertionError when none is there.
     */
    private static MineFragment mine(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return (MineFragment) fragment;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /**
     * The same type search for the Focus tab, used to read the greeting it shows.
     */
    private static FocusFragment focus(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FocusFragment) {
                return (FocusFragment) fragment;
            }
        }
        throw new AssertionError("no Focus tab");
    }
}
