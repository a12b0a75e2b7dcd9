/*
 * Runs the focus timer end to end: the Focus tab's clock label opens PomodoroDialog, and starting
 * it sends a service intent that the test turns into a PomodoroService with Robolectric, while the
 * timer screen is built from the intent the main activity fired. Setup swaps RxJava's computation
 * scheduler for one posting to the main looper and reading SystemClock, so idling the looper ten
 * minutes drives the whole count-down; resetScheduler undoes the swap after each test. Results are
 * read back from the card tables, the service's shadow, the notifications and the statistics
 * screen.
 */
package com.eltetor.card.focus;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.eltetor.card.Screens;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.PomodoroCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.main.mvp.service.PomodoroService;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.PomodoroActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.PomodoroDataActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.fragment.FocusFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The focus timer, started from the Focus tab's clock label: its count-down runs on the main looper
 * by Robolectric's clock (the computation scheduler is swapped for one that does).
 */
public class PomodoroTest extends MainScreenTest {

    /**
     * Both are set by openFocusTab before each test and used by the helpers below.
     */
    private MainActivity mMain;
    private FocusFragment mFocus;

    @Before
    public void openFocusTab() {
        // Set before the main screen opens, so each computation scheduler lookup from then on gets
        // the looper clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> mainLooperClock());
        mMain = openMain();
        mMain.findViewById(R.id.fl_focus).performClick();
        idle(Duration.ofSeconds(1));
        mFocus = FocusTest.focusFragment(mMain);
    }

    @After
    public void resetScheduler() {
        // Removes the handler so later tests get RxJava's own schedulers again.
        RxJavaPlugins.reset();
    }

    @Test
    public void aTenMinuteTimerSavesItsCardAtTheEndAndTheStatisticsCountIt() {
        // The service must be declared with the special-use foreground service type.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE, serviceInfo().getForegroundServiceType());
        // Starting with the shortest length gives the ten-minute timer asserted at the end.
        ServiceController<PomodoroService> service = start("Reading");
        Intent screen = shadowOf(mMain).getNextStartedActivity();
        assertEquals(PomodoroActivity.class.getName(), screen.getComponent().getClassName());
        ActivityController<PomodoroActivity> timer = Robolectric.buildActivity(PomodoroActivity.class, screen).setup();

        // Five seconds in, ten minutes minus five seconds leaves about 09:55, hence the "09:"
        // check below.
        idle(Duration.ofSeconds(5));
        TextView clock = mFocus.getView().findViewById(R.id.tv_pomodoro_clock);
        assertEquals(mMain.getString(R.string.pomodoro_focusing), clock.getText().toString());
        assertEquals("Reading", ((TextView) timer.get().findViewById(R.id.tv_name)).getText().toString());
        String left = ((TextView) timer.get().findViewById(R.id.tv_time)).getText().toString();
        assertTrue(left, left.startsWith("09:"));
        Notification running = shadowOf(service.get()).getLastForegroundNotification();
        // The running notification ends with the same remaining time the timer screen shows.
        assertTrue(shadowOf(running).getContentText().toString().endsWith(left));
        Screens.save(timer.get(), "focus-pomodoro-running");
        // No type-16 card exists while the timer runs; it is only stored when the timer ends.
        assertTrue(CardManager.newInstance().loadTypeDefaultAll(16).isEmpty());

        // Ten more minutes carry the count-down past its end.
        idle(Duration.ofMinutes(10));
        List<Card> cards = CardManager.newInstance().loadTypeDefaultAll(16);
        assertEquals(1, cards.size());
        PomodoroCard pomodoro = CardInfoManager.newInstance().loadPomodoroCard(cards.get(0).getId());
        assertEquals("Reading", pomodoro.getName());
        // 10 is the length in minutes of the shortest choice.
        assertEquals(10, pomodoro.getTargetTime());
        assertTrue(pomodoro.getComplete());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(timer.get().isFinishing());
        assertEquals(mMain.getString(R.string.pomodoro_clock), clock.getText().toString());
        // the system destroys the service that stopped itself; the done notification stays
        service.destroy();
        NotificationManager manager = (NotificationManager) mMain.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // One notification remains, and tapping it opens MainActivity.
        assertEquals(1, shown.size());
        assertEquals(MainActivity.class.getName(),
                shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());

        // With the timer idle the clock label opens PomodoroDialog again; its data button starts
        // the statistics screen.
        clock.performClick();
        idle(Duration.ZERO);
        dialog("PomodoroDialog").getView().findViewById(R.id.tv_data).performClick();
        Intent data = shadowOf(mMain).getNextStartedActivity();
        PomodoroDataActivity statistics = Robolectric.buildActivity(PomodoroDataActivity.class, data).setup().get();
        idle(Duration.ZERO);
        // One finished session totalling ten minutes.
        assertEquals("1", ((TextView) statistics.findViewById(R.id.tv_times)).getText().toString());
        assertEquals("10", ((TextView) statistics.findViewById(R.id.tv_duration)).getText().toString());
        Screens.save(statistics, "focus-pomodoro-data");
    }

    @Test
    public void endingTheTimerOnItsScreenOrAbandoningItFromTheFocusTabSavesNothing() {
        // An empty name is enough to start the timer.
        ServiceController<PomodoroService> service = start("");
        ActivityController<PomodoroActivity> timer = Robolectric.buildActivity(PomodoroActivity.class,
                shadowOf(mMain).getNextStartedActivity()).setup();
        idle(Duration.ofSeconds(30));
        // The end button asks for confirmation in the timer activity's own fragment manager.
        timer.get().findViewById(R.id.tv_end).performClick();
        idle(Duration.ZERO);
        confirm(timer.get().getSupportFragmentManager());
        assertTrue(timer.get().isFinishing());
        stopped(service);
        TextView clock = mFocus.getView().findViewById(R.id.tv_pomodoro_clock);
        assertEquals(mMain.getString(R.string.pomodoro_clock), clock.getText().toString());

        service = start("");
        // Drops the timer screen's intent, so the next check sees only the one started from
        // FocusingDialog.
        shadowOf(mMain).getNextStartedActivity();
        idle(Duration.ofSeconds(30));
        // While the timer runs, the clock label opens FocusingDialog instead of PomodoroDialog.
        clock.performClick();
        idle(Duration.ZERO);
        dialog("FocusingDialog").getView().findViewById(R.id.tv_pomodoro).performClick();
        idle(Duration.ZERO);
        assertEquals(PomodoroActivity.class.getName(),
                shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
        clock.performClick();
        idle(Duration.ZERO);
        DialogFragment focusing = dialog("FocusingDialog");
        // Abandoning asks for confirmation in FocusingDialog's own child fragment manager.
        focusing.getView().findViewById(R.id.tv_abandon).performClick();
        idle(Duration.ZERO);
        confirm(focusing.getChildFragmentManager());
        stopped(service);

        // Eleven minutes pass the end the abandoned timer would have reached; nothing stored shows
        // its count-down stopped.
        idle(Duration.ofMinutes(11));
        assertTrue(CardManager.newInstance().loadTypeDefaultAll(16).isEmpty());
        // Not even a pomodoro row is left behind.
        assertEquals(0, BaseApplication.getDaoSession().getPomodoroCardDao().count());
        assertEquals(mMain.getString(R.string.pomodoro_clock), clock.getText().toString());
    }

    private static void confirm(FragmentManager manager) {
        DialogFragment confirm = (DialogFragment) manager.findFragmentByTag("ConfirmDialog");
        confirm.getView().findViewById(R.id.tv_confirm).performClick();
        idle(Duration.ZERO);
    }

    @Test
    public void theTimerServiceStopsWhenTheSystemRestartsItWithoutItsIntent() {
        // Created without a start intent, then given a null intent, as the system does when it
        // restarts a service; the service must stop itself.
        PomodoroService service = Robolectric.buildService(PomodoroService.class).create().get();
        service.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Called directly to tear the service down, since no controller tracks it.
        service.onDestroy();
    }

    /** The stop request reached the system, which then destroys the service. */
    private static void stopped(ServiceController<PomodoroService> service) {
        // The next stopped-service request must name PomodoroService; destroy then does what the
        // system would.
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(PomodoroService.class.getName(), stopped.getComponent().getClassName());
        service.destroy();
    }

    /** Opens PomodoroDialog from the clock label, picks the shortest length and starts. */
    private ServiceController<PomodoroService> start(String name) {
        mFocus.getView().findViewById(R.id.tv_pomodoro_clock).performClick();
        idle(Duration.ZERO);
        DialogFragment dialog = dialog("PomodoroDialog");
        ((Spinner) dialog.getView().findViewById(R.id.spinner)).setSelection(0);
        ((EditText) dialog.getView().findViewById(R.id.et_name)).setText(name);
        // Spinner position 0 is the shortest length, the ten minutes the first test relies on.
        dialog.getView().findViewById(R.id.tv_start).performClick();
        idle(Duration.ZERO);
        // Robolectric records the start request without creating the service, so the service is
        // built from that intent, then created and started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(started);
        return Robolectric.buildService(PomodoroService.class, started).create().startCommand(0, 1);
    }

    private DialogFragment dialog(String tag) {
        FragmentManager manager = mFocus.getChildFragmentManager();
        Fragment fragment = manager.findFragmentByTag(tag);
        // The tag is the failure message, naming the dialog that did not open.
        assertNotNull(tag, fragment);
        return (DialogFragment) fragment;
    }

    private ServiceInfo serviceInfo() {
        try {
            Context app = RuntimeEnvironment.getApplication();
            // Reads the service's manifest declaration; a lookup failure fails the test.
            return app.getPackageManager().getServiceInfo(
                    new android.content.ComponentName(app, PomodoroService.class), 0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Schedules on the main looper and tells the time by SystemClock, which Robolectric moves. */
    private static Scheduler mainLooperClock() {
        // Scheduling itself is delegated to a main-looper scheduler, so tasks run as the looper is
        // idled.
        final Scheduler main = AndroidSchedulers.from(Looper.getMainLooper());
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                final Worker worker = main.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        return worker.schedule(run, delay, unit);
                    }

                    @Override
                    public long now(TimeUnit unit) {
                        // Reads SystemClock uptime, which Robolectric moves as the looper is
                        // idled, rather than wall-clock time, so delays and elapsed-time math
                        // agree.
                        return unit.convert(SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
                    }

                    @Override
                    public void dispose() {
                        // Disposal and its state are delegated to the main-looper worker that
                        // holds the scheduled tasks.
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        };
    }
}
