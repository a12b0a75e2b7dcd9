/*
 * Exercises the pro screen reached from the Mine tab against ApiServer, opened per test in
 * try-with-resources, and checks the outcome through preferences, ProUtils and the board limit.
 * setUp puts the app online and inserts three boards, so a new board on the manage tab is the
 * fourth, and boardLimitOpen turns that into a yes or no on pro. openPro returns only after the
 * server's price has filled tv_price. answered waits for a given toast text and then clears the
 * toast record, so the next answered call cannot match an old toast. click, dialog, next and
 * waitFor come from Ui.
 */
package com.eltetor.card.pro;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.card.ApiServer;
import com.eltetor.card.AppTest;
import com.eltetor.card.Screens;
import com.eltetor.card.backup.Ui;
import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.dao.manager.BoardManager;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ProUtils;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.NewBoardActivity;
import com.eltetor.module_card.module_card.functions.pro.ProActivity;
import com.eltetor.module_card.module_card.functions.pro.RecoverProActivity;
import com.eltetor.module_card.module_card.functions.pro.dialog.AppWidgetDialog;
import com.eltetor.module_card.module_card.functions.pro.dialog.BindDeviceDialog;
import com.eltetor.module_card.module_card.functions.pro.dialog.PayDialog;
import com.eltetor.module_card.module_card.functions.pro.dialog.UnlockProDialog;
import com.eltetor.module_card.module_card.functions.pro.dialog.UnlockProSuccessDialog;
import com.eltetor.module_card.module_card.functions.pro.dialog.UserNoticesDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.eltetor.card.backup.Ui.click;
import static com.eltetor.card.backup.Ui.dialog;
import static com.eltetor.card.backup.Ui.main;
import static com.eltetor.card.backup.Ui.next;
import static com.eltetor.card.backup.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pro screen, its unlock, pay, activation and recovery paths, and a pro check. */
public class ProTest extends AppTest {

    /**
     * The toast that each pay, activation and recovery attempt in these tests ends with.
     */
    private static final String UNPAID = "No payment has been made";

    @Before
    public void setUp() {
        Ui.online();
        // Boards 1 to 3, each with its number as both numeric fields; the next board made on the
        // manage tab is the fourth.
        for (int i = 1; i <= 3; i++) {
            BoardManager.getInstance().insert(new Board("board" + i, "Board " + i, "", i, i));
        }
    }

    static ProActivity openPro() throws Exception {
        MainActivity main = main();
        click(main, R.id.iv_tab_mine);
        click(main, R.id.rl_pay);
        ProActivity pro = next(main, ProActivity.class);
        TextView price = pro.findViewById(R.id.tv_price);
        // The price arrives from the server after the screen opens, so the activity is returned
        // only once tv_price is non-empty.
        waitFor(() -> price.getText().length() > 0);
        return pro;
    }

    /** The board limit: without pro a fourth board sends the user to the pro screen. */
    static boolean boardLimitOpen() {
        MainActivity main = main();
        click(main, R.id.iv_tab_manage);
        // The toast record is cleared before the tap, so the toast read below comes from this tap.
        ShadowToast.reset();
        click(main, R.id.iv_new);
        String started = shadowOf(main).getNextStartedActivity().getComponent().getClassName();
        // ProActivity means the limit held: the pro_board_count toast must come with it and the
        // result is false; any other start must be NewBoardActivity and the result is true.
        if (started.equals(ProActivity.class.getName())) {
            assertEquals(main.getString(R.string.pro_board_count), ShadowToast.getTextOfLatestToast());
            return false;
        }
        assertEquals(NewBoardActivity.class.getName(), started);
        return true;
    }

    static void answered(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the record after a match means a repeated text has to be shown again to satisfy
        // the next call.
        ShadowToast.reset();
    }

    @Test
    public void theProScreenFromTheMineTabShowsThePriceTheServerGives() throws Exception {
        try (ApiServer server = new ApiServer()) {
            ProActivity pro = openPro();
            // Both texts come from the server's answer, read after openPro has waited for the
            // price.
            assertEquals("12", ((TextView) pro.findViewById(R.id.tv_price)).getText().toString());
            assertEquals("New year price", ((TextView) pro.findViewById(R.id.tv_discount_info)).getText().toString());
            Screens.save(pro, "pro");
            // the feature list: the widgets row tells about the widgets
            RecyclerView features = pro.findViewById(R.id.rv_list);
            // No scroll comes first, so row 4 has to be laid out on the first pass for its holder
            // to exist.
            click(features.findViewHolderForAdapterPosition(4).itemView);
            assertNotNull(dialog(pro.getSupportFragmentManager(), AppWidgetDialog.class));
        }
    }

    @Test
    public void anUnlockAPaymentAnActivationCodeAndARecoveryEndUnpaidAndTheBoardLimitStaysClosed() throws Exception {
        try (ApiServer server = new ApiServer()) {
            ProActivity pro = openPro();
            FragmentManager fragments = pro.getSupportFragmentManager();
            click(pro, R.id.tv_unlock);
            DialogFragment unlock = dialog(fragments, UnlockProDialog.class);
            Ui.save(unlock, "pro-unlock");
            ((EditText) unlock.requireView().findViewById(R.id.et_account)).setText("buyer@mail.example");
            ((EditText) unlock.requireView().findViewById(R.id.et_password)).setText("pass");
            ((EditText) unlock.requireView().findViewById(R.id.et_password_confirm)).setText("pass");
            // The account and two matching passwords are sent to the server by the next-step tap.
            click(unlock.requireView().findViewById(R.id.tv_next_step));

            // the server knows no purchase for the account: the pay dialog with the served price
            waitFor(() -> dialog(fragments, PayDialog.class) != null);
            // The pay dialog appears only after the server answers, hence the waitFor above.
            DialogFragment pay = dialog(fragments, PayDialog.class);
            Ui.save(pay, "pro-pay");
            // The served 12 is shown with one decimal place in the pay dialog.
            assertEquals("12.0元", ((TextView) pay.requireView().findViewById(R.id.tv_price)).getText().toString());
            // Each of the two pay rows and the activation code gets the UNPAID toast, checked and
            // cleared in turn.
            click(pay.requireView().findViewById(R.id.fl_alipay));
            answered(UNPAID);
            click(pay.requireView().findViewById(R.id.fl_wechat));
            answered(UNPAID);
            ((EditText) pay.requireView().findViewById(R.id.et_active_code)).setText("CODE-1234");
            click(pay.requireView().findViewById(R.id.tv_active));
            answered(UNPAID);

            click(pro, R.id.tv_user_notices);
            // The recovery entry lives in the notices dialog's window, so it is found through
            // requireDialog and not the fragment view.
            click(dialog(fragments, UserNoticesDialog.class).requireDialog().findViewById(R.id.tv_recover_pro));
            RecoverProActivity recover = next(pro, RecoverProActivity.class);
            Screens.save(recover, "pro-recover");
            ((EditText) recover.findViewById(R.id.et_input_event)).setText("2024010100001");
            click(recover, R.id.tv_query);
            answered(UNPAID);

            // After all four attempts nothing is stored: ProUtils.unlockPro is false, uid is
            // empty, is_vip is false and a fourth board still leads to ProActivity.
            assertFalse(ProUtils.unlockPro());
            assertEquals("", PreferencesUtils.getString("uid"));
            assertFalse(PreferencesUtils.getBoolean("is_vip", false));
            assertFalse(boardLimitOpen());
        }
    }

    @Test
    public void withPaidSetByTestCodeTheBoardLimitOpensAndTheProScreenShowsUnlocked() throws Exception {
        // what ProActivity stores when the server answers an unlock, activation or order as paid
        PreferencesUtils.setString("uid", "uid-from-the-server");
        // With uid set and no server running yet, a fourth board opens NewBoardActivity.
        assertTrue(boardLimitOpen());
        try (ApiServer server = new ApiServer()) {
            MainActivity main = main();
            click(main, R.id.iv_tab_mine);
            click(main, R.id.rl_pay);
            ProActivity pro = next(main, ProActivity.class);
            // In the unlocked state tv_unlock shows different text, the price block is gone, and
            // its tap opens UnlockProSuccessDialog.
            assertEquals("已解锁", ((TextView) pro.findViewById(R.id.tv_unlock)).getText().toString());
            assertEquals(android.view.View.GONE, pro.findViewById(R.id.rl_price_info).getVisibility());
            FragmentManager fragments = pro.getSupportFragmentManager();
            click(pro, R.id.tv_unlock);
            assertNotNull(dialog(fragments, UnlockProSuccessDialog.class));
            // the feature list's "change device" row opens the bound devices only for pro
            RecyclerView features = pro.findViewById(R.id.rv_list);
            // Row 9 lies past the first layout, so the list is scrolled and idled 100 ms before
            // its holder is read.
            features.scrollToPosition(9);
            Ui.idle(100);
            click(features.findViewHolderForAdapterPosition(9).itemView);
            // The device dialog may not exist right after the tap, so waitFor polls until it does.
            waitFor(() -> dialog(fragments, BindDeviceDialog.class) != null);
            Ui.save(dialog(fragments, BindDeviceDialog.class), "pro-devices");
        }
    }
}
