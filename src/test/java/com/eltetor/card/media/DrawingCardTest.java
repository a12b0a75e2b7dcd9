/*
 * Drives the drawing editor end to end against a local ApiServer. It draws two strokes on the
 * canvas and undoes one, then saves, which uploads one picture and shows it in the editor. Leaving
 * the editor stores a card whose image URL, decoded bitmap and stroke JSON are checked. Opening
 * that card again through its edit action must bring the single stroke back onto a new canvas. The
 * helpers inherited from EditorTest open the activities, tap views and wait on the main looper.
 */
package com.eltetor.card.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.eltetor.card.ApiServer;
import com.eltetor.card.Screens;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.DrawCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddDrawActivity;
import com.eltetor.module_card.module_card.functions.add.view.activity.DrawActivity;
import com.google.gson.JsonParser;
import com.rm.freedrawview.FreeDrawView;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class DrawingCardTest extends EditorTest {

    /**
     * Sends one gesture as down, a midpoint move and up, all with down time t and event times 10
     * ms apart; for (20, 20) to (200, 200) the move lands at (110, 110).
     */
    private static void stroke(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void aDrawingSavesItsPictureAndStrokesAndEditingBringsTheStrokesBack() throws Exception {
        // Reports internet on the active network before any save, since the upload is awaited
        // below.
        online();
        try (ApiServer server = new ApiServer()) {
            AddDrawActivity editor = add(AddDrawActivity.class, 10);
            DrawActivity canvas = open(editor, DrawActivity.class);
            FreeDrawView drawView = canvas.findViewById(R.id.draw_view);
            stroke(drawView, 20, 20, 200, 200);
            stroke(drawView, 200, 20, 20, 200);
            click(canvas.findViewById(R.id.iv_undo));
            // Two strokes minus one undo leave one path, which is also the stroke count expected
            // in the saved JSON.
            assertEquals(1, drawView.getPathCount(true));
            Screens.save(canvas, "media-drawing-canvas");
            click(canvas.findViewById(R.id.tv_save));
            await("the drawing saved", canvas::isFinishing);
            // The upload finishes off the main thread, so the test polls until exactly one file
            // sits on the server.
            await("the upload", () -> server.files.list() != null && server.files.list().length == 1);
            await("the picture shown", () -> ((ImageView) editor.findViewById(R.id.iv_image)).getDrawable() != null);
            Screens.save(editor, "media-drawing-editor");

            click(editor.findViewById(R.id.iv_return));
            assertTrue(editor.isFinishing());
            List<Card> cards = cards(10);
            assertEquals(1, cards.size());
            DrawCard drawCard = CardInfoManager.newInstance().loadDrawCard(cards.get(0).getId());
            // The stored address must point into the server's files/ area, so the card keeps the
            // uploaded copy.
            assertTrue(drawCard.getImageurl(), drawCard.getImageurl().startsWith(server.url + "files/"));
            byte[] stored = ApiServer.get(drawCard.getImageurl());
            Bitmap picture = BitmapFactory.decodeByteArray(stored, 0, stored.length);
            assertNotNull(picture);
            // The saved picture has the same width as the canvas view it was drawn on.
            assertEquals(drawView.getWidth(), picture.getWidth());
            // The card's source data is JSON whose "strokes" array holds one entry after the undo.
            assertEquals(1, JsonParser.parseString(drawCard.getSourcedata()).getAsJsonObject()
                    .getAsJsonArray("strokes").size());

            // A card's edit action, then the drawing's edit button: the stroke is back on the canvas.
            AddDrawActivity again = edit(AddDrawActivity.class, cards.get(0));
            // The edit button of the reopened editor starts DrawActivity again, and open checks
            // that before building it.
            click(again.findViewById(R.id.tv_edit));
            DrawActivity canvasAgain = open(again, DrawActivity.class);
            assertEquals(1, ((FreeDrawView) canvasAgain.findViewById(R.id.draw_view)).getPathCount(true));
        }
    }
}
