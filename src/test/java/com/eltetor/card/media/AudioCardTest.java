/*
 * Tests the audio card editor, card type 17. With Pro and microphone permission, a recording made
 * in the recorder dialog is uploaded to the stub server as a WAV file and plays back from its URL.
 * The test then checks that the card's row is saved. Without Pro, the recorder dialog never opens
 * and a toast asks to unlock. dialog finds a dialog fragment by its tag in the editor's fragment
 * manager.
 */
package com.eltetor.card.media;

import android.Manifest;
import android.media.MediaPlayer;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.eltetor.card.ApiServer;
import com.eltetor.component_base.common.Constants;
import com.eltetor.component_base.dao.data.card.AudioCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddAudioActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AudioCardTest extends EditorTest {

    /**
     * Null when no fragment with that tag has been added, which the second test relies on.
     */
    private static DialogFragment dialog(AddAudioActivity editor, String tag) {
        return (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void withProARecordingIsUploadedAsAWavePlaysBackFromItsUrlAndSavesItsRow() throws Exception {
        // Pro as the unlock flow leaves it; the microphone permission as the phone grants it.
        PreferencesUtils.setBoolean(Constants.IS_VIP, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        try (ApiServer server = new ApiServer()) {
            AddAudioActivity editor = add(AddAudioActivity.class, 17);
            // The recorder's level line asks for every frame: frames come only as the test moves the clock.
            ShadowChoreographer.setPaused(true);
            tap(editor.findViewById(R.id.audio_add_add_mcv));
            DialogFragment recorder = dialog(editor, "AddAudioDialog");
            ((EditText) recorder.getDialog().findViewById(R.id.tv_title)).setText("Standup");
            tap(recorder.getDialog().findViewById(R.id.iv_audio));
            // 1.8 s of real recording time gives a stored duration in the 00:01 to 00:09 range
            // checked below.
            Thread.sleep(1800);
            saveDialog(recorder.getDialog(), "media-audio-recording");
            tap(recorder.getDialog().findViewById(R.id.iv_save));
            // After saving, the dialog is either being removed or has no dialog left.
            assertTrue(recorder.isRemoving() || recorder.getDialog() == null);

            // The upload sends the wave to the server, then autosave writes the rows.
            await("the audio row", () -> cards(17).size() == 1
                    && CardInfoManager.newInstance().loadAudioCard(cards(17).get(0).getId()) != null);
            // Loaded again after the wait, so the assertions read the row as stored.
            AudioCard audio = CardInfoManager.newInstance().loadAudioCard(cards(17).get(0).getId());
            assertEquals("Standup", audio.getName());
            assertTrue(audio.getDuration(), audio.getDuration().matches("00:0[1-9]"));
            assertTrue(audio.getUrl(), audio.getUrl().startsWith(server.url + "files/"));
            // Downloads the stored recording from the server.
            byte[] wave = ApiServer.get(audio.getUrl());
            // A WAV file starts with "RIFF" at offset 0 and has "WAVE" at offset 8.
            assertEquals("RIFF", new String(wave, 0, 4, StandardCharsets.US_ASCII));
            assertEquals("WAVE", new String(wave, 8, 4, StandardCharsets.US_ASCII));
            // More than the 44-byte header plus 44100 bytes of samples.
            assertTrue(wave.length > 44 + 44100);

            // The player streams the wave from its URL; its length is what the header's byte rate gives.
            int byteRate = ByteBuffer.wrap(wave, 28, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            // For example, 88200 bytes per second and a 176444-byte file give (176400 × 1000) /
            // 88200 = 2000 ms; the long multiply keeps files over about 2 MB from overflowing an
            // int.
            int millis = (int) ((wave.length - 44) * 1000L / byteRate);
            // Registers that duration for the URL, so the shadow player reports it once prepared.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getUrl()), new ShadowMediaPlayer.MediaInfo(millis, 0));
            tap(editor.findViewById(R.id.item_audio_add_info_ll));
            DialogFragment player = dialog(editor, "AudioPlayDialog");
            click(player.getDialog().findViewById(R.id.audio_play_action_iv));
            // Reads the dialog's private mediaPlayer field by reflection.
            MediaPlayer playing = ReflectionHelpers.getField(player, "mediaPlayer");
            assertTrue(playing.isPlaying());
            // The seek bar's maximum is in whole seconds: 2000 ms gives 2.
            assertEquals(millis / 1000, ((SeekBar) player.getDialog().findViewById(R.id.play_progress)).getMax());
            player.dismiss();

            click(editor.findViewById(R.id.iv_return));
            assertTrue(editor.isFinishing());
            // Still exactly one card after leaving, so saving again made no duplicate.
            assertEquals(1, cards(17).size());
        }
    }

    @Test
    public void withoutProRecordingIsRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AddAudioActivity editor = add(AddAudioActivity.class, 17);
        // IS_VIP is never set here, so the tap is refused.
        click(editor.findViewById(R.id.audio_add_add_mcv));
        assertNull(dialog(editor, "AddAudioDialog"));
        assertEquals(editor.getString(R.string.need_unlock_to_use), ShadowToast.getTextOfLatestToast());
        click(editor.findViewById(R.id.iv_return));
        // Nothing is saved for type 17.
        assertEquals(0, cards(17).size());
    }
}
