/*
 * Tests the picture editor's pick, upload and autosave flow, with the picker's answer faked
 * through the activity's shadow. photo writes a large noisy JPEG to the cache directory, and pick
 * returns file paths the way MatisseActivity would. With a file server running, the first pick
 * must upload one file and show it. A second pick through the add tile may take only the eight
 * places left and uploads only the new pictures. The stored file must be smaller than the original
 * at full width. Without a server, the card keeps the local path. A third test checks that a fresh
 * editor first asks for read permission.
 */
package com.eltetor.card.media;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetor.card.ApiServer;
import com.eltetor.card.Screens;
import com.eltetor.component_base.dao.data.card.ImageCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddImageActivity;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PictureCardTest extends EditorTest {

    /** A 2000 x 1500 noisy photo, well over the 1024 KB under which the compressor leaves a file alone. */
    private static File photo(String name) throws Exception {
        // Random noise barely compresses, so even at quality 95 the JPEG stays large; seed 7 gives
        // the same pixels on every run.
        Bitmap bitmap = Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888);
        Random random = new Random(7);
        int[] row = new int[2000];
        for (int y = 0; y < 1500; y++) {
            for (int x = 0; x < 2000; x++) {
                // The OR with 0xff000000 makes each pixel opaque; nextInt(0xffffff) draws the RGB
                // part below 0xffffff.
                row[x] = 0xff000000 | random.nextInt(0xffffff);
            }
            // Writes one 2000-pixel row per call, at offset 0 with stride 2000, into row y.
            bitmap.setPixels(row, 0, 2000, 0, y, 2000, 1);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Fails early unless the file is above 1024 * 1024 = 1,048,576 bytes, the size the
        // compressor has to act on.
        assertTrue(file.length() > 1024 * 1024);
        return file;
    }

    /**
     * Answers the given picker intent with RESULT_OK and the file paths, in order, under
     * MatisseActivity's selection-path extra.
     */
    private static void pick(Activity editor, Intent picker, File... files) {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
    }

    @Test
    public void pickedPicturesAreCompressedUploadedOnceEachAndAutosavedAndLoadBack() throws Exception {
        // Granted before the editor opens, so the first thing it starts is the picker; without the
        // grant it asks first, as the last test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        online();
        File photo = photo("DCIM_0001.jpg");
        try (ApiServer server = new ApiServer()) {
            AddImageActivity editor = add(AddImageActivity.class, 7);

            Intent picker = started(editor);
            assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
            // A new card lets the picker take up to nine pictures.
            assertEquals(9, SelectionSpec.getInstance().maxSelectable);
            pick(editor, picker, photo);
            // Besides one file on the server, the latest dialog must be dismissed before the
            // upload counts as done.
            await("the upload", () -> server.files.list() != null && server.files.list().length == 1
                    && !ShadowDialog.getLatestDialog().isShowing());
            // The grid loads the uploaded picture back through the app's image loader.
            await("the picture shown", () -> ((ImageView) editor.findViewById(R.id.iv_image)).getDrawable() != null);
            Screens.save(editor, "media-picture-editor");

            // The add tile after the picture opens the picker for the eight left; of the pictures
            // then, only the new ones are uploaded.
            RecyclerView grid = editor.findViewById(R.id.rv_list);
            // One picture plus the add tile make two items, and the tile sits at position 1.
            assertEquals(2, grid.getAdapter().getItemCount());
            View addTile = grid.findViewHolderForAdapterPosition(1).itemView;
            click(addTile);
            picker = started(editor);
            assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
            // With one picture already in the card, the limit drops to 9 - 1 = 8.
            assertEquals(8, SelectionSpec.getInstance().maxSelectable);
            pick(editor, picker, photo("DCIM_0002.jpg"), photo("DCIM_0003.jpg"));
            // The autosave must store three image rows, while the server must still hold three
            // files, not four: the first picture is not uploaded again.
            await("the autosave", () -> cards(7).size() == 1
                    && CardInfoManager.newInstance().loadImageCards(cards(7).get(0).getId()).size() == 3);
            assertEquals(3, server.files.list().length);

            click(editor.findViewById(R.id.iv_return));
            assertTrue(editor.isFinishing());
            List<ImageCard> images = CardInfoManager.newInstance().loadImageCards(cards(7).get(0).getId());
            String url = images.get(0).getImageurl();
            assertTrue(url, url.startsWith(server.url + "files/"));
            byte[] stored = ApiServer.get(url);
            // The uploaded bytes are fewer than the 1 MiB-plus original, yet the width stays 2000,
            // so the image was recompressed rather than shrunk.
            assertTrue("compressed", stored.length < photo.length());
            Bitmap back = BitmapFactory.decodeByteArray(stored, 0, stored.length);
            assertNotNull(back);
            assertEquals(2000, back.getWidth());
        }
    }

    @Test
    public void aPictureThatCannotBeUploadedIsKeptFromThisDevice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        online();
        // No file server runs, so the upload fails.
        AddImageActivity editor = add(AddImageActivity.class, 7);
        pick(editor, started(editor), photo("DCIM_0004.jpg"));
        // Checks for null, because no dialog may exist yet when polling starts.
        await("the upload", () -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        await("the picture shown", () -> ((ImageView) editor.findViewById(R.id.iv_image)).getDrawable() != null);

        click(editor.findViewById(R.id.iv_return));
        String path = CardInfoManager.newInstance().loadImageCards(cards(7).get(0).getId()).get(0).getImageurl();
        // With the upload failed, the stored image URL is a local path, and that file must exist.
        assertTrue(path, new File(path).isFile());
    }

    @Test
    public void aNewPictureCardAsksToReadThePicturesAndOpensThePickerOnceAllowed() {
        AddImageActivity editor = add(AddImageActivity.class, 7);
        // With no grant, opening the editor records a request for READ_EXTERNAL_STORAGE, and
        // Robolectric logs it as a started permission activity.
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started(editor).getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The shadow grant comes first, then the editor gets the granted result as the system
        // would deliver it, and only then does it start the picker.
        editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MatisseActivity.class.getName(), started(editor).getComponent().getClassName());
    }
}
