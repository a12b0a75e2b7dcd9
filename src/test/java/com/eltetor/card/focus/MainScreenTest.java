package com.eltetor.card.focus;

import android.content.Intent;
import android.os.Looper;

import com.eltetor.card.ApiServer;
import com.eltetor.card.AppTest;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.eltetor.module_card.module_card.functions.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Tests that start the app from its launcher: the main screen asks the app's server for updates and
 * notices, so the replacement server runs on this machine meanwhile.
 */
public abstract class MainScreenTest extends AppTest {

    private ApiServer mServer;

    @Before
    public void startServer() throws Exception {
        mServer = new ApiServer();
    }

    @After
    public void stopServer() {
        mServer.close();
    }

    /** Starts the app from the launcher and follows the splash to the main screen. */
    public static MainActivity openMain() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }
}
