/*
 * Tests the check the main screen makes on each start against the stub ApiServer: an update
 * notification once per newer version, and a notice notification only under certain preferences.
 * startAndWait sets the show_privacy preference and a Wi-Fi network with internet capability,
 * starts MainActivity, polls the notification manager until the expected count or 10 s have
 * passed, then waits a further span for posts that should not come. It returns every posted
 * notification as "channel: title". Each test runs several starts against one server, and later
 * starts depend on preferences the earlier ones wrote.
 */
package com.eltetor.card.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.eltetor.card.ApiServer;
import com.eltetor.card.AppTest;
import com.eltetor.component_base.common.Constants;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.eltetor.card.main.MainScreens.idle;
import static com.eltetor.card.main.MainScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each start of the main screen asks the app's server (here its replacement on this machine) for a
 * newer version and for notices, and posts what it hears as notifications. */
public class UpdateCheckTest extends AppTest {

    /**
     * Looked up afresh on each call, so it always reflects the current application's notification
     * manager.
     */
    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The titles of the posted notifications by channel, once both answers are in (or after 10 s). */
    private static List<String> startAndWait(int expected) throws InterruptedException {
        // Set before every start, so each run begins from the same show_privacy value.
        PreferencesUtils.setBoolean("show_privacy", true);
        // The phone is on a network that reaches the internet.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Attaches the capabilities to the active network, so code that asks for the active
        // network's capabilities sees Wi-Fi with internet.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The sleep off the main thread lets the server's answer arrive on a background thread;
        // idle(0) then runs the callbacks it posted to the main looper. With expected 0 the loop
        // ends at once.
        long end = System.currentTimeMillis() + 10000;
        while (notifications().size() < expected && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle(0);
        }
        // Time for an answer that should not come.
        Thread.sleep(expected == 0 ? 1500 : 300);
        // Runs anything posted during the last sleep before the notifications are read.
        idle(0);
        List<String> posted = new ArrayList<>();
        for (Notification notification : notifications().getAllNotifications()) {
            // For example "app_notice: Spring offer".
            posted.add(notification.getChannelId() + ": " + notification.extras.getString(Notification.EXTRA_TITLE));
        }
        return posted;
    }

    @Test
    public void aNewerVersionOnTheServerPostsTheUpdateNotificationOnce() throws Exception {
        // The server's default data offers version 4.5.1; the title is the new_version string
        // followed by that name.
        try (ApiServer server = new ApiServer()) {
            assertEquals(List.of("new_version: " + RuntimeEnvironment.getApplication().getString(
                    com.eltetor.module_card.R.string.new_version) + "4.5.1"), startAndWait(1));
            // The flag keyed by version code 89 marks this version as announced.
            assertTrue(PreferencesUtils.getBoolean("check_update_version_89", false));
            assertEquals(1, PreferencesUtils.getInt("noti_count"));
            Notification update = notifications().getAllNotifications().get(0);
            Intent download = shadowOf(update.contentIntent).getSavedIntent();
            // Targeting Android 12 and later, a pending intent without a mutability flag throws.
            assertTrue((shadowOf(update.contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
            // The content intent's data is the download URL from the server's answer.
            assertEquals("http://127.0.0.1/card-4.5.1.apk", download.getDataString());

            ((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
            // After cancelAll, a second start posts nothing, because the flag for version 89 is
            // still set.
            assertEquals(List.of(), startAndWait(0));
        }
    }

    @Test
    public void aNoticeIsPostedOnlyAfterTheNewFeatureNoticeAndWithoutPro() throws Exception {
        // nanoTime keeps each run's data file apart from earlier ones.
        File data = new File("target/api-data-" + System.nanoTime() + ".json");
        // The data offers version code 88, named 4.5.0, and one notice with id 7.
        Files.write(data.toPath(), ("{\"update\": {\"verCode\": 88, \"verName\": \"4.5.0\", \"downUrl\": \"http://127.0.0.1/a.apk\","
                + " \"info\": \"same\"}, \"notices\": [{\"id\": 7, \"title\": \"Spring offer\", \"content\": \"Pro for less\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        try (ApiServer server = new ApiServer(data.getPath())) {
            // Nothing newer than this version, and the notice waits for the "4.5.0" flag.
            assertEquals(List.of(), startAndWait(0));

            // Even with the "4.5.0" flag set, IS_VIP true keeps the notice from being posted.
            PreferencesUtils.setBoolean(Constants.IS_VIP, true);
            PreferencesUtils.setBoolean("4.5.0", true);
            assertEquals(List.of(), startAndWait(0));

            PreferencesUtils.setBoolean(Constants.IS_VIP, false);
            // Only with the "4.5.0" flag set and IS_VIP false is the notice posted.
            assertEquals(List.of("app_notice: Spring offer"), startAndWait(1));
            // The notice is marked as shown under a key built from its id, 7.
            assertTrue(PreferencesUtils.getBoolean("check_app_notice_7", false));
            PendingIntent notice = notifications().getAllNotifications().get(0).contentIntent;
            assertTrue((shadowOf(notice).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
            Intent pro = shadowOf(notice).getSavedIntent();
            assertTrue(pro.getComponent().getClassName().endsWith(".ProActivity"));
            // Version 88 was never newer, so no update flag was written for it.
            assertFalse(PreferencesUtils.getBoolean("check_update_version_88", false));
        }
    }
}
