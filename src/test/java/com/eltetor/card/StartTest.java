/*
 * Tests the first and second start of the app under Robolectric. The Application's onCreate has
 * already seeded the database before each test. Each test checks the seeded rows, launches
 * SplashActivity from a launcher intent and follows the activity the splash starts. AppTest clears
 * the static managers after each test, so each test reads its own application's database.
 */
package com.eltetor.card;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.Category;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CategoryManage;
import com.eltetor.component_base.dao.manager.CustomManager;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.eltetor.module_card.module_card.functions.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start as the phone does it on a fresh install: the manifest's Application seeds the
 * database, the launcher shows the splash and hands on to the main screen.
 */
public class StartTest extends AppTest {

    /**
     * Builds the splash from the same launcher intent the home screen sends; setup() takes it
     * through create, start and resume until it is visible.
     */
    static ActivityController<SplashActivity> splash() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup();
    }

    /**
     * For tests that need only the activity and not its lifecycle controller.
     */
    static SplashActivity launch() {
        return splash().get();
    }

    @Test
    public void firstStartSeedsTheDatabaseShowsTheSplashAndOpensTheMainScreen() {
        List<Category> categories = CategoryManage.getInstance().loadDefaultAll();
        // The seed stores 15 default categories.
        assertEquals(15, categories.size());
        Category audio = null;
        for (Category category : categories) {
            // Keeps the last category of type 17; the test then expects its order to be 14.
            if (category.getCardType() == 17) {
                audio = category;
            }
        }
        assertNotNull(audio);
        assertEquals(14, audio.getOrder());
        assertEquals(20, CustomManager.newInstance().getCount());
        List<Card> cards = BaseApplication.getDaoSession().getCardDao().loadAll();
        assertEquals(3, cards.size());
        // Only cards of types 14 and 8 are checked for their matching info rows; the other cards
        // are not checked.
        for (Card card : cards) {
            if (card.getType() == 14) {
                assertNotNull(CardInfoManager.newInstance().loadMoodCard(card.getId()));
            } else if (card.getType() == 8) {
                assertNotNull(CardInfoManager.newInstance().loadDayCard(card.getId()));
            }
        }
        // Seeding also sets this preference flag.
        assertTrue(PreferencesUtils.getBoolean("shortcut_id_11", false));

        SplashActivity splash = launch();
        TextView text = splash.findViewById(R.id.tv_card);
        String[] welcomes = splash.getResources().getStringArray(R.array.splash_welcome);
        // With no stored splash text, the text must be one of the welcome array's strings; which
        // one is not checked.
        assertTrue(Arrays.asList(welcomes).contains(text.getText().toString()));
        Screens.save(splash, "01-splash");

        // Advances the main looper by 400 ms of simulated time, by which point the splash must
        // have started MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the very intent the splash sent, so its extras arrive
        // unchanged.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        Screens.save(main.get(), "02-main");
    }

    @Test
    public void secondStartSeedsNothingTwiceAndShowsTheSplashText() {
        // The text is stored before onCreate runs again, so it persists as it would across a
        // restart.
        PreferencesUtils.setString("splash_text", "Hello cards");
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(15, CategoryManage.getInstance().getCount());
        assertEquals(20, CustomManager.newInstance().getCount());
        assertEquals(3, BaseApplication.getDaoSession().getCardDao().loadAll().size());

        SplashActivity splash = launch();
        // A stored splash text replaces the random welcome.
        assertEquals("Hello cards", ((TextView) splash.findViewById(R.id.tv_card)).getText().toString());
    }

    @Test
    public void leavingTheSplashOpensNoScreenAfterIt() {
        ActivityController<SplashActivity> splash = splash();
        // Backing out and destroying the splash before the delay has passed must stop its pending
        // start.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        // Null means no activity was started after the splash.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
