package com.eltetor.card.backup;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.card.App;
import com.eltetor.card.AppTest;
import com.eltetor.card.Screens;
import com.eltetor.component_base.common.Constants;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddTextActivity;
import com.eltetor.module_card.module_card.functions.backup.BackupActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.eltetor.module_card.module_card.functions.splash.SplashActivity;
import com.eltetor.module_card.module_card.helper.AddEditCardHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BackupTest extends AppTest {

    static MainActivity main() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        idle(Duration.ofMillis(400));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    static void click(View view) {
        idle(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static View dialogView(FragmentActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog.requireView();
    }

    static BackupActivity openBackup() {
        MainActivity main = main();
        click(main.findViewById(R.id.iv_tab_mine));
        click(main.findViewById(R.id.tv_backup));
        return next(main, BackupActivity.class);
    }

    static List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Card card : CardManager.newInstance().loadDefaultAll()) {
            titles.add(card.getTitle());
        }
        return titles;
    }

    /** Picks the first backup in the restore list and confirms; answers the restart it scheduled. */
    static Intent restoreFirst(FragmentActivity backup, ExitTrap exit) throws Exception {
        View list = dialogView(backup, "BackupFileDialog");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1000);
        click(rows.getChildAt(0));
        FragmentManager child = backup.getSupportFragmentManager().findFragmentByTag("BackupFileDialog")
                .getChildFragmentManager();
        View confirm = ((DialogFragment) child.findFragmentByTag("ConfirmDialog")).requireView()
                .findViewById(com.eltetor.component_base.R.id.tv_confirm);
        try {
            confirm.performClick();
        } catch (SecurityException expected) {
        }
        return null;
    }

    static Card card(String id, String title) {
        Card card = new Card();
        card.setId(id);
        card.setTitle(title);
        card.setCardStatus(0);
        CardManager.newInstance().insert(card);
        return card;
    }

    static void confirm(FragmentManager fragments) {
        View confirm = ((DialogFragment) fragments.findFragmentByTag("ConfirmDialog")).requireView()
                .findViewById(com.eltetor.component_base.R.id.tv_confirm);
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLocalBackupOnDemandAndARestoreFromItBringsBackTheCardsOfThatMoment() throws Exception {
        com.eltetor.component_base.base.BaseApplication.getSQLiteDatabase().enableWriteAheadLogging();
        card("kept", "Saved before the backup");
        android.database.Cursor c = com.eltetor.component_base.base.BaseApplication.getSQLiteDatabase().rawQuery("PRAGMA journal_mode", null);
        c.moveToFirst();
        System.out.println("JOURNAL " + c.getString(0) + " " + java.util.Arrays.toString(RuntimeEnvironment.getApplication().getDatabasePath("card.db").getParentFile().list()));
        BackupActivity backup = openBackup();
        Screens.save(backup, "backup");
        click(backup.findViewById(R.id.fl_local_backup));
        confirm(backup.getSupportFragmentManager());
        File backupFile = new File(Constants.BACKUP_PATH, Constants.BACKUP_FILE_NAME);
        assertTrue(backupFile.getPath(), backupFile.length() > 0);
        assertEquals(backup.getString(R.string.backup_success), ShadowToast.getTextOfLatestToast());

        card("later", "Added after the backup");
        click(backup.findViewById(R.id.fl_local_read));
        try (ExitTrap exit = new ExitTrap()) {
            restoreFirst(backup, exit);
            assertEquals(Integer.valueOf(0), exit.status);
        }
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Intent restart = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        // The process has ended: the app starts again on the restored file.
        clearSingletons();
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        List<String> titles = titles();
        assertTrue(titles.toString(), titles.contains("Saved before the backup"));
        assertTrue(titles.toString(), !titles.contains("Added after the backup"));
        Robolectric.buildActivity(MainActivity.class, restart).setup();
    }
}
