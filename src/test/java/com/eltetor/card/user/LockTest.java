/*
 * Robolectric tests that drive the app's privacy lock end to end: launchMain goes from a launcher
 * intent through SplashActivity to MainActivity, and the tests check what covers the main screen
 * for each stored lock. They also use SecurityLockActivity and its dialogs to write the lock
 * settings. Each test sets its PreferencesUtils values before launching, because the screens under
 * test read them while they start. The helpers then play the main looper forward: idle runs posted
 * work, await polls for work that comes back from another thread, and typePin presses keys on the
 * PIN pad. saveWithDialog writes PNG screenshots of the screen with a dialog drawn over it.
 */
package com.eltetor.card.user;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.card.AppTest;
import com.eltetor.card.Screens;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.eltetor.module_card.module_card.functions.splash.SplashActivity;
import com.eltetor.module_user.R;
import com.eltetor.module_user.module_user.functions.lock.mvp.view.SecurityLockActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The privacy lock (lock_way 1 = PIN, 2 = fingerprint) from the launcher, and its settings screen.
 */
public class LockTest extends AppTest {

    @Before
    public void notFirstRun() {
        // Set before every test, so the splash and main screens already see this flag as true when
        // launchMain runs.
        PreferencesUtils.setBoolean("show_privacy", true);
    }

    /** The launcher starts the splash, which hands on to the main screen. */
    static MainActivity launchMain() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        // setup() takes the splash through create, start and resume, so whatever it posts during
        // start-up is queued on the paused main looper.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Moves the looper clock 400 ms ahead, so work the splash posted with a delay of up to 400
        // ms runs before its next started activity is read.
        idle(400);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the exact intent the splash sent, so any extras the splash
        // added reach it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(0);
        return main;
    }

    static void idle(long ms) {
        // The main looper is paused under Robolectric, so nothing posted runs until this is
        // called. With 0 it runs only the tasks already due and leaves the clock where it is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits for work that a BiometricPrompt callback hands back through its own thread. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 300 times with a 10 ms sleep, about 3 s in all. Each pass idles the main
        // looper, so work posted from the other thread gets to run.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertTrue(done.getAsBoolean());
    }

    static DialogFragment dialog(FragmentActivity activity, String tag) {
        // Gives null when no fragment has this tag, and the tests use that to check that a dialog
        // was dismissed.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void typePin(DialogFragment lock, String pin) {
        RecyclerView keys = lock.getDialog().findViewById(R.id.unlock_input_rv);
        for (char c : pin.toCharArray()) {
            // Maps a digit to a key position: '1' to '9' go to 0 to 8 and '0' goes to 10. For
            // example, "2580" presses positions 1, 4, 7 and 10.
            keys.findViewHolderForAdapterPosition(c == '0' ? 10 : c - '1').itemView.performClick();
            idle(0);
        }
        // The 500 ms pass lets the PIN check that follows the last digit run. The second test
        // shows that this check comes after a delay rather than on the fourth key.
        idle(500);
    }

    static void fingerprintDevice() {
        // The shadow package manager now reports a fingerprint sensor, so code that checks this
        // feature takes its fingerprint path.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
    }

    @Test
    public void pinCoversTheMainScreenUntilTheRightPinIsTyped() {
        PreferencesUtils.setInt("lock_way", 1);
        PreferencesUtils.setString("lock_pwd", "2580");
        MainActivity main = launchMain();
        DialogFragment lock = dialog(main, "LockActivity");
        Dialog cover = lock.getDialog();
        assertTrue(cover.isShowing());
        // Equal heights of the two decor views show that the lock dialog fills the whole screen
        // height.
        assertEquals(main.getWindow().getDecorView().getHeight(), cover.getWindow().getDecorView().getHeight());
        saveWithDialog(main, cover, "user-lock-pin");

        // The later isShowing check shows that Back leaves the lock in place.
        cover.onBackPressed();
        typePin(lock, "1234");
        assertEquals(main.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
        assertTrue(cover.isShowing());

        typePin(lock, "2580");
        assertFalse(cover.isShowing());
        // Besides hiding its dialog, the lock fragment is removed from the fragment manager.
        assertNull(dialog(main, "LockActivity"));
    }

    @Test
    public void aDigitTakenBackRightAfterTheFourthIsNotCheckedAsWrong() {
        PreferencesUtils.setInt("lock_way", 1);
        PreferencesUtils.setString("lock_pwd", "2580");
        MainActivity main = launchMain();
        DialogFragment lock = dialog(main, "LockActivity");
        RecyclerView keys = lock.getDialog().findViewById(R.id.unlock_input_rv);
        // 2, 5, 8, 1, then the delete key before the check runs
        for (int key : new int[]{1, 4, 7, 0, 11}) {
            keys.findViewHolderForAdapterPosition(key).itemView.performClick();
            idle(0);
        }
        // Positions 1, 4, 7 and 0 enter 2, 5, 8 and 1, and 11 deletes the last one. No toast after
        // the wait means the check never ran on "2581".
        idle(500);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Adding 0 to the remaining "258" completes "2580", which unlocks.
        typePin(lock, "0");
        assertNull(dialog(main, "LockActivity"));
    }

    @Test
    public void withoutALockNothingCoversTheMainScreen() {
        MainActivity main = launchMain();
        assertNull(dialog(main, "LockActivity"));
        // The lock view in the main layout stays GONE when no lock way is stored.
        assertEquals(View.GONE, main.findViewById(com.eltetor.module_card.R.id.view_lock).getVisibility());
    }

    @Test
    public void fingerprintLockPromptsAndCancellingFinishes() throws Exception {
        fingerprintDevice();
        PreferencesUtils.setInt("lock_way", 2);
        PreferencesUtils.setString("lock_pwd", "2580");
        MainActivity main = launchMain();
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
        // the main screen's own prompt does the check: no PIN pad on top of it
        assertNull(dialog(main, "LockActivity"));
        // A user-cancel error from the prompt makes the main screen finish. Its result comes back
        // through the prompt's own thread, hence await.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(
                android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "cancelled");
        await(main::isFinishing);
    }

    @Test
    public void aPinSetInTheLockSettingsIsAskedForAtTheNextStart() {
        MainActivity first = launchMain();
        SecurityLockActivity.actionStart(first);
        // Robolectric only records the started intent, so the settings activity is built from it
        // by hand.
        Intent started = shadowOf(first).getNextStartedActivity();
        SecurityLockActivity settings = Robolectric.buildActivity(SecurityLockActivity.class, started).setup().get();
        Screens.save(settings, "user-security-lock");

        settings.findViewById(R.id.tv_user_security_lock).performClick();
        idle(0);
        DialogFragment input = dialog(settings, "InputNumberLockDialog");
        saveWithDialog(settings, input.getDialog(), "user-security-lock-pin");
        ((EditText) input.getDialog().findViewById(R.id.et_lock_password)).setText("13");
        input.getDialog().findViewById(R.id.tv_lock_confirm).performClick();
        assertEquals(settings.getString(R.string.input_number_pwd_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, PreferencesUtils.getInt("lock_way"));

        // The clock is moved on one second, so this confirm click does not come within a second of
        // the previous one. The same step comes before each repeated click in this class.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ((EditText) input.getDialog().findViewById(R.id.et_lock_password)).setText("1357");
        input.getDialog().findViewById(R.id.tv_lock_confirm).performClick();
        idle(0);
        assertEquals("1357", PreferencesUtils.getString("lock_pwd"));
        assertEquals(1, PreferencesUtils.getInt("lock_way"));
        // A good PIN stores lock_pwd, sets lock_way to 1 and closes the input dialog.
        assertNull(dialog(settings, "InputNumberLockDialog"));

        // A second launch in the same test stands for the next start, which must now ask for the
        // PIN just stored.
        MainActivity main = launchMain();
        DialogFragment lock = dialog(main, "LockActivity");
        typePin(lock, "1357");
        assertNull(dialog(main, "LockActivity"));
    }

    @Test
    public void fingerprintNeedsAPinAndClearingThePinDropsTheLock() throws Exception {
        fingerprintDevice();
        SecurityLockActivity settings = Robolectric.buildActivity(SecurityLockActivity.class).setup().get();
        Screens.save(settings, "user-security-lock-fingerprint");
        Switch fingerprint = settings.findViewById(R.id.use_fingerprint_sw);
        settings.findViewById(R.id.use_fingerprint_ll).performClick();
        // With no stored PIN, the fingerprint row only shows a toast and leaves the switch alone.
        assertEquals(settings.getString(R.string.need_number_pwd), ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.fl_lock_background).performClick();
        idle(0);
        // The lock-delay row also does nothing without a PIN: no LockBackgroundDialog is added.
        assertNull(dialog(settings, "LockBackgroundDialog"));

        // The PIN is written straight into the preferences, which is enough for the settings
        // screen to allow the fingerprint row.
        PreferencesUtils.setString("lock_pwd", "1357");
        PreferencesUtils.setInt("lock_way", 1);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        settings.findViewById(R.id.use_fingerprint_ll).performClick();
        idle(0);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        await(fingerprint::isChecked);
        // A successful prompt checks the switch and moves lock_way from 1 to 2.
        assertEquals(2, PreferencesUtils.getInt("lock_way"));

        // a new PIN keeps the fingerprint lock on
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        settings.findViewById(R.id.tv_user_security_lock).performClick();
        idle(0);
        DialogFragment change = dialog(settings, "InputNumberLockDialog");
        ((EditText) change.getDialog().findViewById(R.id.et_lock_password)).setText("2468");
        change.getDialog().findViewById(R.id.tv_lock_confirm).performClick();
        idle(0);
        assertEquals("2468", PreferencesUtils.getString("lock_pwd"));
        // Changing the PIN leaves lock_way at 2 instead of setting it back to 1.
        assertEquals(2, PreferencesUtils.getInt("lock_way"));
        assertTrue(fingerprint.isChecked());

        settings.findViewById(R.id.fl_lock_background).performClick();
        idle(0);
        dialog(settings, "LockBackgroundDialog").getDialog().findViewById(R.id.tv_lock_three_minutes).performClick();
        idle(0);
        // The three-minute choice is stored as 1, and the -1 default makes a missing key fail this
        // check.
        assertEquals(1, PreferencesUtils.getInt("lock_time_interval", -1));
        assertEquals(settings.getString(R.string.three_minutes_later),
                ((TextView) settings.findViewById(R.id.tv_lock_state)).getText().toString());

        settings.findViewById(R.id.tv_user_security_lock).performClick();
        idle(0);
        dialog(settings, "InputNumberLockDialog").getDialog().findViewById(R.id.tv_lock_clear).performClick();
        idle(0);
        // The clear button stores an empty PIN, sets lock_way to 0 and turns the fingerprint
        // switch off.
        assertEquals("", PreferencesUtils.getString("lock_pwd"));
        assertEquals(0, PreferencesUtils.getInt("lock_way"));
        assertFalse(fingerprint.isChecked());
    }

    /** The activity with the dialog's window drawn over it. */
    static void saveWithDialog(FragmentActivity activity, Dialog dialog, String name) {
        // Saves the activity on its own first, then a second image with the dialog on top.
        Screens.save(activity, name);
        View root = activity.getWindow().getDecorView();
        View top = dialog.getWindow().getDecorView();
        // The bitmap takes the size of the activity's decor view, so any part of the dialog
        // outside it is cut off.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        int[] at = new int[2];
        top.getLocationOnScreen(at);
        // Moves the canvas to the dialog window's screen position, so the dialog is drawn where it
        // sits over the activity.
        canvas.translate(at[0], at[1]);
        top.draw(canvas);
        // FileOutputStream does not create missing folders, so target/screens must already exist.
        // Any failure is rethrown unchecked and fails the test.
        try (FileOutputStream out = new FileOutputStream(new File("target/screens", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
