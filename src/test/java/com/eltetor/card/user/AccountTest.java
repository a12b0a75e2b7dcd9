/*
 * Runs the module_user account screens, including login, sign-up, password reset, user info,
 * logout and account deletion, against CloudService, with ApiServer for the avatar upload. Each
 * test instance registers with the default EventBus and collects every LoginEvent and LogoutEvent
 * in mEvents, so tests can count sign-ins or check that the last event is a logout. openLogin
 * builds LoginActivity from the intent the Router starts. click fails on a disabled view and then
 * drains the main looper. signUp registers directly through CloudService and writes the same
 * sign_in and object_id preferences that a sign-up through the screen writes, as the first test
 * checks. Outcomes are read from toasts, preferences, CloudService.getUser and DAO counts.
 */
package com.eltetor.card.user;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bilibili.boxing.Boxing;
import com.eltetor.card.ApiServer;
import com.eltetor.card.AppTest;
import com.eltetor.card.Screens;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.cloud.CloudService;
import com.eltetor.component_base.eventbus.event.LoginEvent;
import com.eltetor.component_base.eventbus.event.LogoutEvent;
import com.eltetor.component_base.helper.image.CropImageActivity;
import com.eltetor.component_base.router.Router;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.module_user.R;
import com.eltetor.module_user.module_user.functions.user.ForgetPwdActivity;
import com.eltetor.module_user.module_user.functions.user.LoginActivity;
import com.eltetor.module_user.module_user.functions.user.UserInfoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screens of module_user against the LeanCloud sign-in stand-in.
 */
public class AccountTest extends AppTest {

    /**
     * Events in arrival order, filled by the two onEvent methods and read by the tests that count
     * or inspect the last one.
     */
    private final List<Object> mEvents = new ArrayList<>();

    /**
     * EventBus picks a handler by its parameter type, so the two overloads split LoginEvent from
     * LogoutEvent while both append to the same list.
     */
    @Subscribe
    public void onEvent(LoginEvent event) {
        mEvents.add(event);
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        mEvents.add(event);
    }

    @Before
    public void listen() {
        // the stand-in keeps the current user in a static field, which outlives a test under Robolectric
        CloudService.logout();
        // Registering after the logout means mEvents only gathers events raised by the test body.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        // The default bus is process-wide; without this, finished test instances would keep
        // receiving events.
        EventBus.getDefault().unregister(this);
    }

    static void idle() {
        // Runs every task already queued on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The way the app opens it: Router.startLoginActivity(). */
    static LoginActivity openLogin() {
        // The Router starts the screen from the application context, so the intent comes from the
        // application's shadow.
        Router.startLoginActivity();
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails on a button the screen keeps disabled, such as login_register_tv while fields are
        // empty.
        assertTrue(view.isEnabled());
        view.performClick();
        idle();
    }

    static String toast() {
        // Nothing here resets the toast record, so a tap that shows no toast leaves the previous
        // text in place.
        return ShadowToast.getTextOfLatestToast();
    }

    static void signUp(String email, String password) {
        // The callback fails on any error; idle runs the registration's callback before getUser is
        // read for its object id.
        CloudService.register(email, password, e -> assertNull(e));
        idle();
        PreferencesUtils.setBoolean("sign_in", true);
        PreferencesUtils.setString("object_id", CloudService.getUser().getObjectId());
    }

    static DialogFragment dialog(FragmentActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void signUpThenLogInReachesTheSignedInState() {
        LoginActivity login = openLogin();
        Screens.save(login, "user-login");
        // tv_register switches the screen into register mode, in which login_register_tv registers
        // instead of logging in.
        click(login, R.id.tv_register);
        type(login, R.id.user_name_et, "ann@example.org");
        type(login, R.id.password_et, "secret1");
        type(login, R.id.confirm_password_et, "secret1");
        click(login, R.id.login_register_tv);
        assertEquals(login.getString(R.string.register_success), toast());
        assertTrue(login.isFinishing());
        // A successful sign-up stores the service's object id and sets sign_in, the same keys
        // signUp writes.
        String objectId = PreferencesUtils.getString("object_id");
        assertEquals(CloudService.getUser().getObjectId(), objectId);
        assertTrue(PreferencesUtils.getBoolean("sign_in", false));

        // The signed-out state is set back by hand on the same keys before logging in.
        CloudService.logout();
        PreferencesUtils.setBoolean("sign_in", false);
        PreferencesUtils.setString("object_id", "");
        login = openLogin();
        type(login, R.id.user_name_et, "ann@example.org");
        type(login, R.id.password_et, "secret1");
        click(login, R.id.login_register_tv);
        assertEquals(login.getString(R.string.login_success), toast());
        assertTrue(login.isFinishing());
        assertTrue(PreferencesUtils.getBoolean("sign_in", false));
        assertEquals(objectId, PreferencesUtils.getString("object_id"));
        // An email login records email as its login_way.
        assertEquals("email", PreferencesUtils.getString("login_way"));
        assertEquals("ann@example.org", CloudService.getUser().getUsername());
        // Two events after the two successful steps, sign-up and login.
        assertEquals(2, mEvents.size());
    }

    @Test
    public void wrongPasswordUnknownUserTakenEmailAndEmptyFieldsAreRefused() {
        signUp("ann@example.org", "secret1");
        CloudService.logout();
        PreferencesUtils.setBoolean("sign_in", false);
        LoginActivity login = openLogin();
        // With both fields empty the submit button starts disabled.
        assertFalse(login.findViewById(R.id.login_register_tv).isEnabled());

        // ann@ is refused with email_error, before any user lookup.
        type(login, R.id.user_name_et, "ann@");
        click(login, R.id.login_register_tv);
        assertEquals(login.getString(R.string.email_error), toast());
        type(login, R.id.user_name_et, "ann@example.org");
        type(login, R.id.password_et, "wrong");
        click(login, R.id.login_register_tv);
        assertEquals(login.getString(R.string.username_not_match_pwd), toast());
        // The password field still holds wrong; an address with no account gives user_not_exist
        // instead.
        type(login, R.id.user_name_et, "bob@example.org");
        click(login, R.id.login_register_tv);
        assertEquals(login.getString(R.string.user_not_exist), toast());

        click(login, R.id.tv_register);
        type(login, R.id.password_et, "");
        click(login, R.id.login_register_tv);
        // An empty password in register mode shows the service's own error message as the toast.
        assertEquals("Password is missing or empty.", toast());
        type(login, R.id.password_et, "secret2");
        type(login, R.id.confirm_password_et, "secret3");
        click(login, R.id.login_register_tv);
        // A confirm field that differs from the password is refused with confirm_pwd_error.
        assertEquals(login.getString(R.string.confirm_pwd_error), toast());
        type(login, R.id.user_name_et, "ann@example.org");
        type(login, R.id.confirm_password_et, "secret2");
        click(login, R.id.login_register_tv);
        // An address already registered by signUp is refused with email_has_been_taken.
        assertEquals(login.getString(R.string.email_has_been_taken), toast());

        // None of the refusals closes the screen, signs anyone in or raises an event.
        assertFalse(login.isFinishing());
        assertNull(CloudService.getUser());
        assertFalse(PreferencesUtils.getBoolean("sign_in", false));
        assertTrue(mEvents.isEmpty());
    }

    @Test
    public void qqAndWechatLoginReportThatTheyCannotBeUsedHere() {
        LoginActivity login = openLogin();
        click(login, R.id.ll_qq_login);
        // With no package installed, the first button reports not_install_the_app; after
        // installing the package the second button checks for, it reports third_login_error
        // instead.
        assertEquals(login.getString(R.string.not_install_the_app), toast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(login.getPackageManager()).installPackage(wechat);
        click(login, R.id.ll_wechat_login);
        assertEquals(login.getString(R.string.third_login_error), toast());
        assertFalse(login.isFinishing());
        assertNull(CloudService.getUser());
    }

    @Test
    public void forgottenPasswordOnAnUnknownAddressSaysSo() {
        signUp("ann@example.org", "secret1");
        LoginActivity login = openLogin();
        click(login, R.id.forget_pwd_tv);
        // ForgetPwdActivity is started for a result; login finishes only when RESULT_OK is
        // delivered back.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(ForgetPwdActivity.class.getName(), request.intent.getComponent().getClassName());
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, request.intent).setup().get();
        Screens.save(forget, "user-forget-password");

        type(forget, R.id.email_et, "nobody@example.org");
        click(forget, R.id.confirm_tv);
        // For an address with no account, the toast includes the address.
        assertTrue(toast().contains("nobody@example.org"));
        assertFalse(forget.isFinishing());

        // with the space that a keyboard leaves after a word
        type(forget, R.id.email_et, "ann@example.org ");
        // The reset succeeds even with the trailing space after the registered address.
        click(forget, R.id.confirm_tv);
        assertEquals(forget.getString(R.string.account_pwd_reset_success), toast());
        assertEquals(Activity.RESULT_OK, shadowOf(forget).getResultCode());
        // The result is delivered to login by hand, since the two activities were built
        // separately.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void userInfoChangesNicknameAndAvatarAndLogOutClearsTheUser() throws Exception {
        signUp("ann@example.org", "secret1");
        // Built with no intent; the signed-in state comes from signUp.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView nickname = info.findViewById(R.id.tv_nickname);
        // With no nickname stored, tv_nickname shows the sign-up email.
        assertEquals("ann@example.org", nickname.getText().toString());

        click(info, R.id.ll_nickname);
        DialogFragment input = dialog(info, "InputDialog");
        ((EditText) input.getDialog().findViewById(R.id.et_input)).setText("Ann");
        // The input dialog's views belong to its Dialog window, so they are found through
        // getDialog.
        input.getDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("Ann", nickname.getText().toString());
        // The new nickname is both shown and stored on the cloud user under nickname.
        assertEquals("Ann", CloudService.getUser().get("nickname"));

        // An 8 by 8 red PNG in the cache dir is used as both the picked photo and the crop output.
        File picture = new File(info.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (ApiServer server = new ApiServer()) {
            // The storage read permission is granted first, so the avatar tap goes on to the
            // picker.
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            click(info, R.id.ll_avatar);
            ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
            // The picker's result carries one path under Boxing.EXTRA_RESULT; receiving it starts
            // CropImageActivity for a result.
            shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                    .putStringArrayListExtra(Boxing.EXTRA_RESULT, new ArrayList<>(Arrays.asList(picture.getPath()))));
            ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
            assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
            shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK,
                    new Intent().putExtra("crop_image_path", picture.getPath()));
            // the upload runs on its own thread, then the avatar loads back from its URL
            ImageView avatarView = info.findViewById(R.id.iv_avatar);
            // Polls up to 300 times at 10 ms, about 3 seconds, until the user has an avatar and
            // the ImageView a drawable, idling main each round.
            for (int i = 0; i < 300 && (CloudService.getUser().get("avatar") == null || avatarView.getDrawable() == null); i++) {
                Thread.sleep(10);
                idle();
            }
            String avatar = (String) CloudService.getUser().get("avatar");
            // The stored URL points under the server's files path, and fetching it returns as many
            // bytes as the PNG file holds.
            assertTrue(avatar.startsWith(server.url + "files/"));
            assertEquals(picture.length(), ApiServer.get(avatar).length);
            Screens.save(info, "user-info");

            // a cropped file that is gone: the app says so and takes its uploading dialog down
            shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK,
                    new Intent().putExtra("crop_image_path", new File(info.getCacheDir(), "gone.png").getPath()));
            // Replaying the crop result with a path to no file gives file_not_exist, and the
            // latest dialog is no longer showing.
            assertEquals(info.getString(R.string.file_not_exist), toast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }

        click(info, R.id.tv_logout);
        // Logout goes through ConfirmDialog, whose confirm button sits in the dialog's window.
        dialog(info, "ConfirmDialog").getDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals(info.getString(R.string.logout_success), toast());
        assertNull(CloudService.getUser());
        assertFalse(PreferencesUtils.getBoolean("sign_in", true));
        assertEquals("", PreferencesUtils.getString("object_id"));
        // Logout removes every card and leaves 15 categories; deleting the account, below, leaves
        // none of either.
        assertEquals(0, BaseApplication.getDaoSession().getCardDao().count());
        assertEquals(15, BaseApplication.getDaoSession().getCategoryDao().count());
        // The last event recorded is the logout.
        assertTrue(mEvents.get(mEvents.size() - 1) instanceof LogoutEvent);
        assertTrue(info.isFinishing());
    }

    @Test
    public void deletingTheAccountSignsOutAndEmptiesTheWholeDatabase() {
        signUp("ann@example.org", "secret1");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info, R.id.tv_delete_account);
        dialog(info, "ConfirmDialog").getDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        assertNull(CloudService.getUser());
        assertFalse(PreferencesUtils.getBoolean("sign_in", true));
        assertEquals(0, BaseApplication.getDaoSession().getCardDao().count());
        // Account deletion empties the category table as well as the cards.
        assertEquals(0, BaseApplication.getDaoSession().getCategoryDao().count());
        assertTrue(mEvents.get(mEvents.size() - 1) instanceof LogoutEvent);
        assertTrue(info.isFinishing());
    }
}
