/*
 * Drives the Manage tab's label and board screens through real clicks and dialogs, then checks
 * both the views and the database through the DAO managers. Labels are added, listed, renamed and
 * deleted through input and confirm dialogs. A board is created with a cover picked from the
 * album, cropped and uploaded to the local ApiServer. Boards are edited or deleted from the board
 * grid. Cards are linked to a label or board by inserting join rows directly, and each delete is
 * checked to remove those join rows while the card keeps status 0.
 */
package com.eltetor.card.lists;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.card.ApiServer;
import com.eltetor.card.AppTest;
import com.eltetor.card.Screens;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.CardJoinBoard;
import com.eltetor.component_base.dao.data.CardJoinLabel;
import com.eltetor.component_base.dao.data.Label;
import com.eltetor.component_base.dao.manager.BoardManager;
import com.eltetor.component_base.dao.manager.CardJoinBoardManager;
import com.eltetor.component_base.dao.manager.CardJoinLabelManager;
import com.eltetor.component_base.dao.manager.LabelManager;
import com.eltetor.component_base.helper.image.CropImageActivity;
import com.eltetor.component_base.utils.CategoryUtils;
import com.eltetor.component_base.utils.ClickUtils;
import com.eltetor.component_base.widgets.dialog.ConfirmDialog;
import com.eltetor.component_base.widgets.dialog.InputDialog;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddTextActivity;
import com.eltetor.module_card.module_card.functions.custom.dialog.ChooseWayDialog;
import com.eltetor.module_card.module_card.functions.list.mvp.view.ListActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.NewBoardActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.dialog.AddDialog;
import com.eltetor.module_card.module_card.functions.pro.ProActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.eltetor.card.lists.Ui.card;
import static com.eltetor.card.lists.Ui.click;
import static com.eltetor.card.lists.Ui.row;
import static com.eltetor.card.lists.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Labels and boards on the main screen's Manage tab.
 */
public class LabelsAndBoardsTest extends AppTest {

    /**
     * Fills the dialog's text field and presses its confirm button, the way a user submits a name.
     */
    static void input(InputDialog dialog, String text) {
        EditText input = dialog.getView().findViewById(R.id.et_input);
        input.setText(text);
        click(dialog.getView().findViewById(R.id.tv_confirm));
    }

    @Test
    public void aLabelIsAddedListsItsCardsIsRenamedAndDeletedWithItsCardLinks() {
        MainActivity main = Ui.startMain();
        click(main, Ui.TAB_MANAGE);
        click(main, R.id.tv_label);
        click(main, R.id.iv_new);
        input(Ui.dialog(main, InputDialog.class), "Travel");
        // The new label is read back from the database, not from the list view.
        List<Label> labels = LabelManager.getInstance().loadDefaultAll();
        assertEquals(1, labels.size());
        assertEquals("Travel", labels.get(0).getTagname());
        RecyclerView rows = main.findViewById(R.id.rv_label);
        Screens.save(main, "lists-labels");

        Card card = card(0, "Passport", "renew", System.currentTimeMillis());
        // The card is linked to the label by a join row inserted directly with a null id, so the
        // label's list has one card to show.
        CardJoinLabelManager.getInstance().insert(new CardJoinLabel(null, card.getId(), labels.get(0).getId()));
        click(row(rows, "Travel"));
        ListActivity list = Ui.next(ListActivity.class);
        RecyclerView cards = list.findViewById(R.id.rv_list);
        assertEquals(1, cards.getAdapter().getItemCount());
        assertTrue(texts(row(cards, "Passport")).contains("renew"));
        list.finish();

        // Each label row's edit icon opens a popup, and its items are picked by their text.
        click(row(rows, "Travel").findViewById(R.id.iv_edit));
        Ui.popupItem("Edit label");
        InputDialog rename = Ui.dialog(main, InputDialog.class);
        // The rename dialog opens already filled with the current name.
        assertEquals("Travel", ((EditText) rename.getView().findViewById(R.id.et_input)).getText().toString());
        input(rename, "Trips");
        assertEquals("Trips", LabelManager.getInstance().loadDefaultAll().get(0).getTagname());
        assertTrue(texts(rows).contains("Trips"));

        click(row(rows, "Trips").findViewById(R.id.iv_edit));
        Ui.popupItem("Delete label");
        click(Ui.dialog(main, ConfirmDialog.class).getView().findViewById(R.id.tv_confirm));
        // Deleting the label must also drop its join rows, while the card itself keeps status 0,
        // the same as before the delete.
        assertTrue(LabelManager.getInstance().loadDefaultAll().isEmpty());
        assertTrue(CardJoinLabelManager.getInstance().loadDataByCardId(card.getId()).isEmpty());
        assertFalse(texts(rows).contains("Trips"));
        assertEquals(0, Ui.load(card).getCardStatus());
    }

    @Test
    public void aBoardIsCreatedWithACroppedAlbumCoverListsItsCardsAndAFourthIsRefusedWithoutPro() throws Exception {
        // Try-with-resources closes the local server when the test ends, whether it passes or
        // fails; the cover upload goes to this server.
        try (ApiServer server = new ApiServer()) {
            // A 300 by 200 picture of one colour is the photo the album returns.
            File photo = Ui.picture("lake.png", 300, 200, Color.rgb(30, 120, 200));
            MainActivity main = Ui.startMain();
            click(main, Ui.TAB_MANAGE);
            click(main, R.id.tv_board);
            click(main, R.id.iv_new);
            NewBoardActivity editor = Ui.next(NewBoardActivity.class);

            click(editor, R.id.fl_cover);
            click(Ui.dialog(editor, ChooseWayDialog.class).getView().findViewById(R.id.tv_album));
            // Choosing the album first asks for READ_EXTERNAL_STORAGE. The test grants it and then
            // calls onRequestPermissionsResult itself with the same request code, since the grant
            // alone does not call back into the activity here.
            String[] asked = shadowOf(editor).getLastRequestedPermission().requestedPermissions;
            assertEquals(android.Manifest.permission.READ_EXTERNAL_STORAGE, asked[0]);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            editor.onRequestPermissionsResult(shadowOf(editor).getLastRequestedPermission().requestCode, asked,
                    new int[]{PackageManager.PERMISSION_GRANTED});
            // Once permission is granted, the editor starts the Matisse picker for a result. Its
            // answer is fed back with the photo path under the picker's selection-path extra.
            ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
            assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
            shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                    "extra_result_selection_path", new ArrayList<>(Collections.singletonList(photo.getAbsolutePath()))));
            // The picked photo makes the editor start a crop screen for a result, and the test
            // builds that screen from the intent as a real activity.
            ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
            CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
            // The test waits until the crop view has a drawable, so the image is loaded before the
            // screenshot and the confirm click.
            Ui.await(() -> ((ImageView) cropper.findViewById(R.id.clip_image_view)).getDrawable() != null);
            Screens.save(cropper, "lists-board-crop");
            // A new process starts with no earlier click; Robolectric keeps the static from other tests.
            ReflectionHelpers.setStaticField(ClickUtils.class, "sLastClickTime", 0L);
            click(cropper, R.id.tv_confirm);
            // The cropper's own result intent is handed back to the editor as the crop answer.
            shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

            ((EditText) editor.findViewById(R.id.et_name)).setText("Holiday");
            Screens.save(editor, "lists-board-new");
            click(editor, R.id.tv_save);
            // The editor finishes after saving, so waiting for isFinishing makes sure the board
            // row is written before it is read.
            Ui.await(editor::isFinishing);
            List<Board> boards = BoardManager.getInstance().loadDefaultAll();
            assertEquals(1, boards.size());
            assertEquals("Holiday", boards.get(0).getName());
            String cover = boards.get(0).getCoverUrl();
            // The saved cover is the URL the upload got from the local server, under its files/
            // path, and fetching it must return bytes.
            assertTrue(cover, cover.startsWith(server.url + "files/"));
            assertTrue(ApiServer.get(cover).length > 0);

            Card card = card(0, "Sunscreen", "", System.currentTimeMillis());
            CardJoinBoardManager.getInstance().insert(new CardJoinBoard(null, card.getId(), boards.get(0).getId()));
            // The board grid is looked up inside navigation_vp because the main screen also holds
            // the timeline's rv_list.
            RecyclerView grid = main.findViewById(R.id.navigation_vp).findViewById(R.id.rv_list);
            Screens.save(main, "lists-boards");
            click(row(grid, "Holiday"));
            ListActivity list = Ui.next(ListActivity.class);
            Screens.save(list, "lists-board-cards");
            assertTrue(texts(row((RecyclerView) list.findViewById(R.id.rv_list), "Sunscreen")).contains("Sunscreen"));
            click(list, R.id.fab_add);
            // The board list's add button opens a type dialog. Choosing the type-0 name starts
            // AddTextActivity, with the board id under "board".
            View types = Ui.dialog(list, AddDialog.class).getView().findViewById(R.id.rv_add);
            click(row((RecyclerView) types, list.getString(CategoryUtils.getCategoryName(0))));
            Intent add = Ui.nextIntent();
            assertEquals(AddTextActivity.class.getName(), add.getComponent().getClassName());
            assertEquals(boards.get(0).getId(), add.getStringExtra("board"));
            list.finish();

            // Two more boards are inserted directly, making three, and the save event makes the
            // main screen pick up the new count.
            BoardManager.getInstance().insert(new Board("b2", "Garden", null, 2, 2));
            BoardManager.getInstance().insert(new Board("b3", "Kitchen", null, 3, 3));
            EventManager.postBoardSaveEvent(true);
            Ui.idle();
            // A fourth board is refused: the new button opens ProActivity with the pro_board_count
            // toast, and the count stays at 3.
            click(main, R.id.iv_new);
            assertEquals(ProActivity.class.getName(), Ui.nextIntent().getComponent().getClassName());
            assertEquals(main.getString(R.string.pro_board_count), ShadowToast.getTextOfLatestToast());
            assertEquals(3, BoardManager.getInstance().loadDefaultAll().size());
        }
    }

    @Test
    public void anEditWhoseCoverFileIsGoneIsNotSavedAndADeletedBoardTakesItsCardLinks() {
        // The board's cover path names a file that does not exist, so the edit's save runs into a
        // missing file.
        BoardManager.getInstance().insert(new Board("b1", "Garden", "/sdcard/gone/cover.jpg", 1, 1));
        Card card = card(0, "Seeds", "", System.currentTimeMillis());
        CardJoinBoardManager.getInstance().insert(new CardJoinBoard(null, card.getId(), "b1"));
        MainActivity main = Ui.startMain();
        click(main, Ui.TAB_MANAGE);
        click(main, R.id.tv_board);
        RecyclerView grid = main.findViewById(R.id.navigation_vp).findViewById(R.id.rv_list);
        click(row(grid, "Garden").findViewById(R.id.iv_action));
        Ui.popupItem("Edit");
        NewBoardActivity editor = Ui.next(NewBoardActivity.class);
        ((EditText) editor.findViewById(R.id.et_name)).setText("Yard");

        click(editor, R.id.tv_save);
        // The save stops with the file_not_exist toast. The latest dialog is no longer showing,
        // but the editor stays open.
        assertEquals(editor.getString(R.string.file_not_exist), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(editor.isFinishing());
        // Clearing the DAO session drops the entities it holds in memory, so the name below comes
        // from the database and shows that the edit was never stored.
        BaseApplication.getDaoSession().clear();
        assertEquals("Garden", BoardManager.getInstance().loadDefaultAll().get(0).getName());
        editor.finish();

        // Deleting from the row's action popup and confirming removes the board, its join row and
        // its grid cell, and leaves the card at status 0.
        click(row(grid, "Garden").findViewById(R.id.iv_action));
        Ui.popupItem("Delete");
        click(Ui.dialog(main, ConfirmDialog.class).getView().findViewById(R.id.tv_confirm));
        assertTrue(BoardManager.getInstance().loadDefaultAll().isEmpty());
        assertTrue(CardJoinBoardManager.getInstance().loadDataByCardId(card.getId()).isEmpty());
        assertEquals(0, Ui.load(card).getCardStatus());
        assertFalse(texts(grid).contains("Garden"));
    }
}
