/*
 * Robolectric tests that reach the card detail screen the way a user does and check what the
 * detail and the list rows show and do. Each test first writes its cards, labels, boards and type
 * records straight into the database through the managers and the DAO session. It then drives the
 * screens with clicks and asserts on views, stored card fields, preferences, started intents, the
 * clipboard and notifications. openCategory and openDetail give the shared path: main screen,
 * Notes tab, category chooser, list, detail.
 */
package com.eltetor.card.detail;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.card.AppTest;
import com.eltetor.card.Screens;
import com.eltetor.card.lists.Ui;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.CardJoinBoard;
import com.eltetor.component_base.dao.data.CardJoinLabel;
import com.eltetor.component_base.dao.data.Label;
import com.eltetor.component_base.dao.data.card.DayCard;
import com.eltetor.component_base.dao.data.card.ImageCard;
import com.eltetor.component_base.dao.data.card.UrlCard;
import com.eltetor.component_base.dao.manager.BoardManager;
import com.eltetor.component_base.dao.manager.CardJoinBoardManager;
import com.eltetor.component_base.dao.manager.CardJoinLabelManager;
import com.eltetor.component_base.dao.manager.LabelManager;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.widgets.dialog.ConfirmDialog;
import com.eltetor.component_base.widgets.dialog.tip.AddNotificationDialog;
import com.eltetor.component_base.widgets.dialog.tip.TipPinDialog;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddDayActivity;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddNotiActivity;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddTextActivity;
import com.eltetor.module_card.module_card.functions.detail.DetailInfoActivity;
import com.eltetor.module_card.module_card.functions.list.mvp.view.ListActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.eltetor.module_card.module_card.functions.splash.SplashActivity;
import com.eltetor.module_card.module_card.functions.tool.BrowserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.List;
import java.util.UUID;

import static com.eltetor.card.lists.Ui.card;
import static com.eltetor.card.lists.Ui.click;
import static com.eltetor.card.lists.Ui.row;
import static com.eltetor.card.lists.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The card detail screen as a user reaches it: a tap on a card in a list.
 */
public class CardDetailTest extends AppTest {

    /** Opens the list of one category from the main screen's Notes tab. */
    static ListActivity openCategory(int nameId) {
        // The category row is matched by its display string, so nameId must be the string the
        // chooser lists for that category.
        MainActivity main = Ui.startMain();
        click(main, Ui.TAB_NOTES);
        click(main, R.id.tv_category);
        click(row((RecyclerView) main.findViewById(R.id.rv_type), main.getString(nameId)));
        return Ui.next(ListActivity.class);
    }

    static DetailInfoActivity openDetail(ListActivity list, String text) {
        // The row is matched by visible text, which comes from the title, the body or the type's
        // own record, as the day and link tests show.
        click(row((RecyclerView) list.findViewById(R.id.rv_list), text));
        return Ui.next(DetailInfoActivity.class);
    }

    @Test
    public void tappingACardOpensItsDetailWithItsContentLabelsAndBoards() {
        // Label and board reach the card only through the join rows, so the detail must follow
        // both joins to show them.
        Card card = card(0, "Meeting notes", "<p>Room 4 at noon</p>", System.currentTimeMillis());
        Label label = new Label(UUID.randomUUID().toString(), "Work", null, 1, 1, 0);
        LabelManager.getInstance().insert(label);
        CardJoinLabelManager.getInstance().insert(new CardJoinLabel(null, card.getId(), label.getId()));
        Board board = new Board(UUID.randomUUID().toString(), "Office", null, 1, 1);
        BoardManager.getInstance().insert(board);
        CardJoinBoardManager.getInstance().insert(new CardJoinBoard(null, card.getId(), board.getId()));

        DetailInfoActivity detail = openDetail(openCategory(R.string.card_text), "Meeting notes");
        Screens.save(detail, "detail-text");
        assertEquals("Meeting notes", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The check uses contains rather than equals because the shown content need not match the
        // stored HTML exactly.
        assertTrue(((TextView) detail.findViewById(R.id.tv_content)).getText().toString().contains("Room 4 at noon"));
        assertTrue(texts(detail.findViewById(R.id.label_view)).contains("Work"));
        assertTrue(texts(detail.findViewById(R.id.board_view)).contains("Office"));
    }

    @Test
    public void deleteInTheDetailMovesTheCardToTheTrashAndTheListDropsIt() {
        Card card = card(11, "Shopping", "", System.currentTimeMillis());
        // A second card, one second older, stays in the same list, so that after the delete a
        // dropped row can be told apart from an emptied list.
        card(11, "Packing", "", System.currentTimeMillis() - 1000);
        ListActivity list = openCategory(R.string.todo);
        DetailInfoActivity detail = openDetail(list, "Shopping");

        click(detail, R.id.iv_delete);
        click(Ui.dialog(detail, ConfirmDialog.class).getView().findViewById(R.id.tv_confirm));
        assertTrue(detail.isFinishing());
        // The card is kept with status 1 rather than removed, and the list left behind must reload
        // without it, leaving one row, Packing.
        assertEquals(1, Ui.load(card).getCardStatus());
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertFalse(texts(rows).contains("Shopping"));
    }

    @Test
    public void aDayCardPinnedToTheStartScreenIsShownOnTheNextStart() {
        // This card has no title, and what the detail shows comes from the DayCard row linked to
        // it through relativeid.
        Card card = card(8, null, "", System.currentTimeMillis());
        DayCard day = new DayCard();
        day.setRelativeid(card.getId());
        day.setDayevent("Flight home");
        day.setDaybg(Ui.picture("sky.png", 360, 200, Color.rgb(90, 140, 200)).getAbsolutePath());
        // Ten days ahead: 10 * 24 * 3600 * 1000 = 864,000,000 ms, so the day lies in the future.
        day.setDaydate(System.currentTimeMillis() + 10L * 24 * 3600 * 1000);
        BaseApplication.getDaoSession().getDayCardDao().insert(day);
        DetailInfoActivity detail = openDetail(openCategory(R.string.card_time), "Flight home");

        click(detail, R.id.iv_more);
        Ui.popupItem(detail.getString(R.string.detail_menu_pin_splash));
        click(Ui.dialog(detail, TipPinDialog.class).getView().findViewById(R.id.tv_add));
        // Pinning stores the card's id under pin_card_id, which the new splash below is expected
        // to read.
        assertEquals(card.getId(), PreferencesUtils.getString("pin_card_id"));

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        // Building a new splash from the launcher intent is the next start; it must show the
        // pinned day view with its event text.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Screens.save(splash, "detail-pinned-splash");
        View dayView = splash.findViewById(R.id.day_detail_view);
        assertEquals(View.VISIBLE, dayView.getVisibility());
        assertTrue(texts(dayView).contains("Flight home"));
    }

    @Test
    public void shareSendsTheCardsText() {
        card(0, "Recipe", "<p>Two eggs</p>", System.currentTimeMillis());
        DetailInfoActivity detail = openDetail(openCategory(R.string.card_text), "Recipe");

        click(detail, R.id.iv_share);
        Intent chooser = Ui.nextIntent();
        // Sharing may start a chooser that wraps the send intent, or the send intent itself, so
        // both forms are accepted.
        Intent send = chooser.getAction().equals(Intent.ACTION_CHOOSER)
                ? (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT) : chooser;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text is expected to be the title, a newline, then the body without its paragraph
        // markup; startsWith leaves anything after that open.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Recipe\nTwo eggs"));
    }

    @Test
    public void eachRowActionDoesWhatItSays() throws Exception {
        Card card = card(0, "Gate code", "<p>4711</p>", System.currentTimeMillis());
        ListActivity list = openCategory(R.string.card_text);
        RecyclerView rows = list.findViewById(R.id.rv_list);

        // Each action reopens the row's menu through its iv_action button and picks the item by
        // its string, so changing a menu string changes which item this hits.
        click(row(rows, "Gate code").findViewById(R.id.iv_action));
        Ui.popupItem(list.getString(R.string.list_menu_copy));
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy joins title and body with a newline and drops the markup; trim allows for
        // whitespace around it.
        assertEquals("Gate code\n4711", clipboard.getPrimaryClip().getItemAt(0).getText().toString().trim());

        click(row(rows, "Gate code").findViewById(R.id.iv_action));
        Ui.popupItem(list.getString(R.string.pin_active));
        // 200 ms of looper time lets delayed work from pinning run before the stored card is read
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(Ui.load(card).getCollected());

        click(row(rows, "Gate code").findViewById(R.id.iv_action));
        Ui.popupItem(list.getString(R.string.list_menu_edit));
        Intent edit = Ui.nextIntent();
        assertEquals(AddTextActivity.class.getName(),
                edit.getComponent().getClassName());

        click(row(rows, "Gate code").findViewById(R.id.iv_action));
        Ui.popupItem(list.getString(R.string.list_menu_noti));
        click(Ui.dialog(list, AddNotificationDialog.class)
                .getView().findViewById(R.id.tv_add));
        NotificationManager manager = (NotificationManager) list.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted, and its three actions are fired below in order:
        // copy, share, edit.
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("4711"));
        // The clipboard is cleared first, so the next check proves the notification's copy action
        // wrote it and not the earlier menu copy.
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        notification.actions[0].actionIntent.send();
        Ui.idle();
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("4711"));
        notification.actions[1].actionIntent.send();
        Ui.idle();
        // The share action starts a chooser, so the send intent is read from its EXTRA_INTENT.
        Intent shared = Ui.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("4711"));
        notification.actions[2].actionIntent.send();
        Ui.idle();
        assertEquals(AddNotiActivity.class.getName(),
                Ui.nextIntent().getComponent().getClassName());

        click(row(rows, "Gate code").findViewById(R.id.iv_action));
        Ui.popupItem(list.getString(R.string.list_menu_delete));
        click(Ui.dialog(list, ConfirmDialog.class).getView().findViewById(R.id.tv_confirm));
        // Deleting from the row menu keeps the same rules as from the detail: status 1 in the
        // store and no row left in the list.
        assertEquals(1, Ui.load(card).getCardStatus());
        assertFalse(texts(rows).contains("Gate code"));
    }

    @Test
    public void aPictureCardIsSharedAsItsImageThroughTheFileProvider() throws Exception {
        // A 40 by 30 picture; the width decoded from the shared stream below proves this same file
        // went through.
        File photo = Ui.picture("beach.png", 40, 30, Color.BLUE);
        Card card = card(7, null, "<p>Beach</p>", System.currentTimeMillis());
        BaseApplication.getDaoSession().getImageCardDao().insert(
                new ImageCard(null, card.getId(), 1, 1, photo.getAbsolutePath()));
        // As on a phone, the shared Pictures folder lies in the external storage (Robolectric keeps
        // the two apart unless told).
        ShadowEnvironment.setExternalStorageDirectory(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        DetailInfoActivity detail = openDetail(openCategory(R.string.card_picture), "Beach");

        click(detail, R.id.iv_share);
        Intent[] started = new Intent[1];
        // The intent is polled for because it need not be started at once; the lambda keeps what
        // it sees in the one-element array.
        Ui.await(() -> (started[0] = Ui.nextIntent()) != null);
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a content Uri under the app's FileProvider authority, not a file
        // path, and the resolver must be able to open it.
        assertEquals("com.eltetor.card.fileProvider", uri.getAuthority());
        try (InputStream in = detail.getContentResolver().openInputStream(uri)) {
            Bitmap shared = BitmapFactory.decodeStream(in);
            assertEquals(40, shared.getWidth());
        }
    }

    @Test
    public void aLinkOpensItsPageInTheInAppBrowser() {
        Card card = card(9, null, "", System.currentTimeMillis());
        BaseApplication.getDaoSession().getUrlCardDao().insert(new UrlCard(
                null, card.getId(), 1, 1, "http://127.0.0.1:8/recipes", "Recipes"));
        ListActivity list = openCategory(R.string.card_link);

        click(row((RecyclerView) list.findViewById(R.id.rv_list), "Recipes").findViewById(R.id.tv_browser));
        BrowserActivity browser =
                Ui.next(BrowserActivity.class);
        Screens.save(browser, "detail-browser");
        WebView web = browser.findViewById(R.id.browser_web_view);
        assertEquals("http://127.0.0.1:8/recipes", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aDayWidgetTapOpensTheDetailOfItsCardIdAndEditsFromThere() {
        Card card = card(8, null, "", System.currentTimeMillis());
        DayCard day = new DayCard();
        day.setRelativeid(card.getId());
        day.setDayevent("Anniversary");
        day.setDaybg(Ui.picture("roses.png", 360, 200, Color.rgb(200, 60, 90)).getAbsolutePath());
        // 100 days back is 8,640,000,000 ms, past the int range, so the 100L literal keeps the
        // product a long.
        day.setDaydate(System.currentTimeMillis() - 100L * 24 * 3600 * 1000);
        BaseApplication.getDaoSession().getDayCardDao().insert(day);
        // The detail is opened straight from this intent, by the card id under data, with no list
        // in between.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), DetailInfoActivity.class)
                .putExtra("from_other_way", true).putExtra("position", -1).putExtra("data", card.getId());
        DetailInfoActivity detail = Robolectric.buildActivity(DetailInfoActivity.class, tap).setup().get();
        Screens.save(detail, "detail-day");
        assertTrue(texts(detail.findViewById(R.id.ll_container)).contains("Anniversary"));

        // Edit from the detail must open the editor for the day type, AddDayActivity.
        click(detail, R.id.iv_edit);
        Intent edit = Ui.nextIntent();
        assertEquals(AddDayActivity.class.getName(),
                edit.getComponent().getClassName());
    }
}
