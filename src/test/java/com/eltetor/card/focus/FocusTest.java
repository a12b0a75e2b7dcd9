package com.eltetor.card.focus;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.eltetor.card.AppTest;
import com.eltetor.card.Screens;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.fragment.FocusFragment;
import com.eltetor.module_card.module_card.functions.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

public class FocusTest extends AppTest {

    static MainActivity openMain() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    static FocusFragment focusFragment(MainActivity main) {
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FocusFragment) {
                return (FocusFragment) fragment;
            }
        }
        throw new AssertionError("no Focus tab");
    }

    @Test
    public void explore() {
        MainActivity main = openMain();
        main.findViewById(R.id.fl_focus).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.save(main, "focus-explore");
        View clock = main.findViewById(R.id.tv_pomodoro_clock);
        clock.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fl_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save(main, "mine-explore");
    }
}
