/*
 * Exercises backup through the UI: local backup and restore, WebDAV settings, upload, remote
 * restore and auto backup on start, against a DavServer opened inside each test. Static helpers
 * open the backup screen from the main tabs, insert cards, write the WebDAV preferences and
 * confirm dialogs. A restore ends the process, which ExitTrap records; restarted then checks the
 * scheduled restart and widget refresh, clears singletons and re-runs the Application's onCreate
 * so the restored database is read as in a new process. setUp empties the backup folder before
 * each test and turns on write-ahead logging, so backups must include writes still in the log.
 */
package com.eltetor.card.backup;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.card.App;
import com.eltetor.card.AppTest;
import com.eltetor.card.Screens;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.common.Constants;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.utils.FileUtils;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.widgets.dialog.ConfirmDialog;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.backup.BackupActivity;
import com.eltetor.module_card.module_card.functions.backup.BackupInfoActivity;
import com.eltetor.module_card.module_card.functions.backup.dialog.BackupFileDialog;
import com.eltetor.module_card.module_card.functions.backup.dialog.DiscConfDialog;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.eltetor.card.backup.Ui.click;
import static com.eltetor.card.backup.Ui.dialog;
import static com.eltetor.card.backup.Ui.main;
import static com.eltetor.card.backup.Ui.next;
import static com.eltetor.card.backup.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Local backup and restore; WebDAV settings, upload, restore and auto backup. */
public class BackupTest extends AppTest {

    /**
     * Folder the app writes local backups to; setUp deletes it, so file counts in each test start
     * from nothing.
     */
    private final File mBackups = new File(Constants.BACKUP_PATH);

    @Before
    public void setUp() {
        // On a phone the database keeps its recent writes in a write-ahead log.
        BaseApplication.getSQLiteDatabase().enableWriteAheadLogging();
        FileUtils.delete(mBackups);
        Ui.online();
    }

    static BackupActivity openBackup() {
        // Reaches the backup screen as a user does: the mine tab, then the backup entry.
        MainActivity main = main();
        click(main, R.id.iv_tab_mine);
        click(main, R.id.tv_backup);
        return next(main, BackupActivity.class);
    }

    /**
     * A card with a known id and title and status 0, so titles() can show whether a restore kept
     * it.
     */
    static void card(String id, String title) {
        Card card = new Card();
        card.setId(id);
        card.setTitle(title);
        card.setCardStatus(0);
        CardManager.newInstance().insert(card);
    }

    static List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Titles of all cards loadDefaultAll returns, read from whatever database the singletons
        // hold now.
        for (Card card : CardManager.newInstance().loadDefaultAll()) {
            titles.add(card.getTitle());
        }
        return titles;
    }

    static void confirm(FragmentManager fragments) {
        // The confirm button belongs to component_base's layout, hence the fully qualified R.
        click(dialog(fragments, ConfirmDialog.class).requireView().findViewById(com.eltetor.component_base.R.id.tv_confirm));
    }

    static void server(String url, String password) {
        // Writes the three preferences the WebDAV screens read, as if set up earlier; the account
        // is always DavServer.USER.
        PreferencesUtils.setString("webdav_server", url);
        PreferencesUtils.setString("webdav_account", DavServer.USER);
        PreferencesUtils.setString("webdav_password", password);
    }

    /** Picks the newest backup in the restore list and confirms (the restore then ends the process). */
    static void restoreNewest(BackupActivity backup, ExitTrap exit) throws Exception {
        DialogFragment files = dialog(backup.getSupportFragmentManager(), BackupFileDialog.class);
        RecyclerView rows = files.requireView().findViewById(R.id.rv_list);
        // The file list fills in the background, so the click waits until it has at least one row.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        Ui.save(files, "backup-files");
        // Measuring and laying out the list at 720 x 1000 makes its first child exist, so row 0
        // can be clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1000);
        click(rows.getChildAt(0));
        // Old broadcasts are cleared here, so restarted only sees those the restore sent.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        // The remote restore ends the process inside Rx's onNext: Rx logs that exit as undeliverable.
        try {
            confirm(files.getChildFragmentManager());
        } catch (SecurityException expected) {
            // the local restore ends the process right inside the click
        }
        // Either way the restore ends, the test waits until ExitTrap has recorded an exit status.
        waitFor(() -> exit.status != null);
    }

    /** The restart the restore scheduled before ending the process, and the app started again. */
    void restarted(String kept, String gone) throws Exception {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // The restore leaves a scheduled alarm whose pending intent must start MainActivity.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Intent restart = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        boolean widgetsRefreshed = false;
        // At least one widget update broadcast must have been sent since the list was cleared.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            widgetsRefreshed |= AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(sent.getAction());
        }
        assertTrue(widgetsRefreshed);
        // A new process: no singleton holds the old database, and the Application starts again.
        clearSingletons();
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        // The card saved before the backup must be back and the later one gone.
        List<String> titles = titles();
        assertTrue(titles.toString(), titles.contains(kept));
        assertFalse(titles.toString(), titles.contains(gone));
        // The saved restart intent then starts the main screen on the restored state.
        Robolectric.buildActivity(MainActivity.class, restart).setup();
    }

    @Test
    public void aLocalBackupOnDemandAndARestoreFromItBringsBackTheCardsOfThatMoment() throws Exception {
        card("kept", "Saved before the backup");
        BackupActivity backup = openBackup();
        Screens.save(backup, "backup");
        click(backup, R.id.tv_backup_explanation);
        // The explanation entry opens the info screen, which is saved as an image.
        Screens.save(next(backup, BackupInfoActivity.class), "backup-info");

        click(backup, R.id.fl_local_backup);
        confirm(backup.getSupportFragmentManager());
        assertEquals(backup.getString(R.string.backup_success), ShadowToast.getTextOfLatestToast());
        // A successful backup leaves a non-empty file under the fixed backup name.
        assertTrue(new File(mBackups, Constants.BACKUP_FILE_NAME).length() > 0);

        card("later", "Added after the backup");
        click(backup, R.id.fl_local_read);
        try (ExitTrap exit = new ExitTrap()) {
            restoreNewest(backup, exit);
            // A local restore ends the process with status 0.
            assertEquals(Integer.valueOf(0), exit.status);
        }
        restarted("Saved before the backup", "Added after the backup");
    }

    @Test
    public void theWebdavSettingsRefuseAWrongPasswordAndAcceptTheRightOne() throws Exception {
        try (DavServer dav = new DavServer()) {
            BackupActivity backup = openBackup();
            click(backup, R.id.fl_net_disc_conf);
            DialogFragment conf = dialog(backup.getSupportFragmentManager(), DiscConfDialog.class);
            View form = conf.requireView();
            Ui.save(conf, "backup-webdav-settings");
            ((EditText) form.findViewById(R.id.et_server_address)).setText(dav.url);
            ((EditText) form.findViewById(R.id.et_account)).setText(DavServer.USER);
            ((EditText) form.findViewById(R.id.et_password)).setText("wrong");
            click(form.findViewById(R.id.tv_confirm));
            String refused = backup.getString(R.string.connect_server_error);
            waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
            // A refused password is not stored, and the settings dialog stays open.
            assertEquals("", PreferencesUtils.getString("webdav_password"));
            assertTrue(conf.isAdded());

            ((EditText) form.findViewById(R.id.et_password)).setText(DavServer.PASSWORD);
            click(form.findViewById(R.id.tv_confirm));
            // Once the server accepts the password the dialog closes; then all three values are
            // stored, the status label changes and the auto backup switch is enabled.
            waitFor(() -> !conf.isAdded());
            assertEquals(dav.url, PreferencesUtils.getString("webdav_server"));
            assertEquals(DavServer.USER, PreferencesUtils.getString("webdav_account"));
            assertEquals(DavServer.PASSWORD, PreferencesUtils.getString("webdav_password"));
            assertEquals(backup.getString(R.string.has_configuration),
                    ((TextView) backup.findViewById(R.id.tv_disc_conf_status)).getText().toString());
            assertTrue(backup.findViewById(R.id.switch_auto_backup).isEnabled());
        }
    }

    @Test
    public void aRestoreFromAServerThatRefusesThePasswordSaysSo() throws Exception {
        try (DavServer dav = new DavServer()) {
            server(dav.url, "wrong");
            BackupActivity backup = openBackup();
            // With a wrong stored password, asking for the server's backups shows the connection
            // error.
            click(backup, R.id.fl_net_disc_download);
            String refused = backup.getString(R.string.connect_server_error);
            waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void anUploadLandsOnTheServerAndARestoreFromTheServerBringsTheCardsBack() throws Exception {
        try (DavServer dav = new DavServer()) {
            server(dav.url, DavServer.PASSWORD);
            card("kept", "Uploaded with the backup");
            BackupActivity backup = openBackup();
            click(backup, R.id.fl_net_disc_upload);
            confirm(backup.getSupportFragmentManager());
            String uploaded = backup.getString(R.string.upload_success);
            waitFor(() -> uploaded.equals(ShadowToast.getTextOfLatestToast()));
            // The upload lands in a folder named after the app under the server's root.
            File onServer = new File(dav.root, Constants.APP_NAME_EN + "/" + Constants.BACKUP_FILE_NAME);
            assertTrue(onServer.length() > 0);

            card("later", "Added after the upload");
            // No local backups exist, so the restore can only come from the server.
            assertEquals(0, FileUtils.listFilesInDir(mBackups.getPath()).size());
            click(backup, R.id.fl_net_disc_download);
            // The remote file list arrives in the background, so the test waits until the dialog
            // appears.
            waitFor(() -> dialog(backup.getSupportFragmentManager(), BackupFileDialog.class) != null);
            try (ExitTrap exit = new ExitTrap()) {
                restoreNewest(backup, exit);
            }
            restarted("Uploaded with the backup", "Added after the upload");
        }
    }

    @Test
    public void autoBackupUploadsOnStartWhenSetAndSaysSoWhenTheServerRefuses() throws Exception {
        try (DavServer dav = new DavServer()) {
            server(dav.url, DavServer.PASSWORD);
            BackupActivity backup = openBackup();
            Switch auto = backup.findViewById(R.id.switch_auto_backup);
            click(auto);
            // Switching auto backup on stores the flag at once.
            assertTrue(PreferencesUtils.getBoolean("auto_backup_disc", false));

            // Starting the main screen again with the flag set uploads a backup in the background.
            main();
            File onServer = new File(dav.root, Constants.APP_NAME_EN + "/" + Constants.BACKUP_FILE_NAME);
            waitFor(() -> onServer.length() > 0);

            // Toasts are reset so the wait below sees only messages from the next start.
            ShadowToast.reset();
            // After the stored password changes, the next start's upload is refused and the auto
            // backup error is shown.
            server(dav.url, "changed on the server");
            MainActivity main = main();
            String error = main.getString(R.string.auto_backup_disc_error);
            waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    static String old(int day) {
        // Builds a name in the backup naming pattern whose timestamp rises with day, so a lower
        // day is an older backup.
        return String.format("%s_2020-01-%02d-10-00-00_v4.5.0.db", Constants.BACKUP_FILE_NAME_PREFIX, day);
    }

    @Test
    public void aLocalBackupKeepsTheNewestTwentyBackups() throws Exception {
        BackupActivity backup = openBackup();
        // Copies of the live database act as 21 valid old backups.
        File db = backup.getDatabasePath("card.db");
        for (int day = 1; day <= 21; day++) {
            FileUtils.copyFile(db, new File(mBackups, old(day)));
        }
        click(backup, R.id.fl_local_backup);
        confirm(backup.getSupportFragmentManager());
        List<File> left = FileUtils.listFilesInDir(mBackups.getPath());
        // The new backup makes 22 files; 20 remain: the new one and days 3 to 21, with days 1 and
        // 2, the oldest, removed.
        assertEquals(20, left.size());
        assertTrue(new File(mBackups, Constants.BACKUP_FILE_NAME).exists());
        assertFalse(new File(mBackups, old(1)).exists());
        assertFalse(new File(mBackups, old(2)).exists());
        assertTrue(new File(mBackups, old(3)).exists());
    }

    @Test
    public void aDamagedFileAmongTheBackupsDoesNotStopALocalBackup() throws Exception {
        BackupActivity backup = openBackup();
        mBackups.mkdirs();
        // A file that is not a database sits among the backups before the backup runs.
        Files.write(new File(mBackups, old(1)).toPath(), "not a database".getBytes());
        click(backup, R.id.fl_local_backup);
        confirm(backup.getSupportFragmentManager());
        // The backup still reports success and writes its file despite the damaged neighbour.
        assertEquals(backup.getString(R.string.backup_success), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(mBackups, Constants.BACKUP_FILE_NAME).length() > 0);
    }
}
