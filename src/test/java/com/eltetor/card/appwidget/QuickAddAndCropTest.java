/*
 * Covers two ways other parts of the system hand work to the app. Text sent through
 * ACTION_PROCESS_TEXT resolves to the quick-add screen, which saves it as a type-0 card unless it
 * is too long. A board cover picked from the album goes to the crop screen, which writes a square
 * JPEG and returns its path. Both tests drive the screens with clicks, drain the main looper after
 * each step, and check the database or the result intent.
 */
package com.eltetor.card.appwidget;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.eltetor.card.AppTest;
import com.eltetor.card.Screens;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.helper.image.CropImageActivity;
import com.eltetor.component_base.widgets.ClipImageView;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.view.activity.HandleTextActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.NewBoardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Quick add from text another app hands over, and cropping a picture for a caller.
 */
public class QuickAddAndCropTest extends AppTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void processedTextIsSavedAsATextCardButNotWhenItIsTooLong() {
        Intent processText = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT, "Meet at noon");
        List<ResolveInfo> targets = mApp.getPackageManager().queryIntentActivities(processText, 0);
        // The first activity resolved for this action must be the quick-add screen; the intent is
        // then made explicit so it launches that screen.
        assertEquals(HandleTextActivity.class.getName(), targets.get(0).activityInfo.name);
        processText.setClassName(mApp, targets.get(0).activityInfo.name);
        // Count of type-0 cards beforehand, so later checks can tell exactly how many were added.
        int before = CardManager.newInstance().loadTypeDefaultAll(0).size();

        HandleTextActivity quickAdd = Robolectric.buildActivity(HandleTextActivity.class, processText).setup().get();
        Screens.save(quickAdd, "h-quick-add");
        EditText text = quickAdd.findViewById(R.id.et_text);
        assertEquals("Meet at noon", text.getText().toString());

        StringBuilder tooLong = new StringBuilder();
        // 10001 characters is over the screen's limit, so the add click must be refused.
        for (int i = 0; i < 10001; i++) {
            tooLong.append('a');
        }
        text.setText(tooLong);
        quickAdd.findViewById(R.id.add_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A refused text keeps the screen open and adds no card.
        assertFalse(quickAdd.isFinishing());
        assertEquals(before, CardManager.newInstance().loadTypeDefaultAll(0).size());

        text.setText("Meet at noon");
        quickAdd.findViewById(R.id.add_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(quickAdd.isFinishing());
        List<Card> cards = CardManager.newInstance().loadTypeDefaultAll(0);
        assertEquals(before + 1, cards.size());
        // The test takes the first card in the loaded list to be the one just saved.
        Card saved = cards.get(0);
        assertTrue(saved.getContent(), saved.getContent().contains("Meet at noon"));
        assertEquals(0, saved.getCardStatus());
    }

    @Test
    public void boardCoverPickedFromTheAlbumIsCroppedToAWrittenJpeg() throws Exception {
        File picture = new File(mApp.getCacheDir(), "picked.png");
        // An 800 x 600 picture, deliberately not square, so the square result shows that cropping
        // took place.
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 140, 200));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With the storage permission already granted, picking from the album needs no permission
        // request.
        shadowOf(mApp).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The null argument opens the screen for a new board.
        NewBoardActivity.actionStart(caller, null);
        NewBoardActivity newBoard = Robolectric.buildActivity(NewBoardActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        newBoard.findViewById(R.id.fl_cover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cover tap shows a dialog fragment for choosing the source; it is expected to be the
        // only fragment.
        DialogFragment chooseWay = (DialogFragment) newBoard.getSupportFragmentManager().getFragments().get(0);
        chooseWay.getDialog().findViewById(R.id.tv_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult picker = shadowOf(newBoard).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getAbsolutePath());
        // The picker's result is sent back as a list of paths under the extra the screen reads.
        shadowOf(newBoard).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", picked));

        // Receiving the picked path makes the board screen start the crop screen for a result,
        // passing the path as "crop_image".
        ShadowActivity.IntentForResult crop = shadowOf(newBoard).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(picture.getAbsolutePath(), crop.intent.getStringExtra("crop_image"));
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ClipImageView clip = cropScreen.findViewById(R.id.clip_image_view);
        // The picture loads in the background, so the test advances the main looper in 50 ms steps
        // for up to ten seconds until the view has a drawable.
        long end = System.currentTimeMillis() + 10000;
        while (clip.getDrawable() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Screens.save(cropScreen, "h-crop-image");
        cropScreen.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        String path = shadowOf(cropScreen).getResultIntent().getStringExtra("crop_image_path");
        File cropped = new File(path);
        assertTrue(path, cropped.isFile());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding bounds only reads the type and size of the written file without loading its
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        assertEquals("image/jpeg", options.outMimeType);
        // The crop result is square: its width equals its height.
        assertEquals(options.outWidth, options.outHeight);
    }
}
