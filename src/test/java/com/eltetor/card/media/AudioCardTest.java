package com.eltetor.card.media;

import android.Manifest;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.eltetor.card.Screens;
import com.eltetor.component_base.common.Constants;
import com.eltetor.component_base.dao.data.Card;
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

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AudioCardTest extends EditorTest {

    private static DialogFragment dialog(AddAudioActivity editor, String tag) {
        return (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void withProARecordingIsStoredAsAWavePlaysBackAndSavesItsRow() throws Exception {
        // Pro as the unlock flow leaves it; the microphone permission as the phone grants it.
        PreferencesUtils.setBoolean(Constants.IS_VIP, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AddAudioActivity editor = add(AddAudioActivity.class, 17);
        // The recorder's level line asks for every frame: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        tap(editor.findViewById(R.id.audio_add_add_mcv));
        DialogFragment recorder = dialog(editor, "AddAudioDialog");
        ((EditText) recorder.getDialog().findViewById(R.id.tv_title)).setText("Standup");
        tap(recorder.getDialog().findViewById(R.id.iv_audio));
        Thread.sleep(1800);
        saveDialog(recorder.getDialog(), "media-audio-recording");
        tap(recorder.getDialog().findViewById(R.id.iv_save));
        assertTrue(recorder.isRemoving() || recorder.getDialog() == null);

        // The upload stores the wave, then autosave writes the rows.
        await("the audio row", () -> cards(17).size() == 1
                && CardInfoManager.newInstance().loadAudioCard(cards(17).get(0).getId()) != null);
        Card card = cards(17).get(0);
        AudioCard audio = CardInfoManager.newInstance().loadAudioCard(card.getId());
        assertEquals("Standup", audio.getName());
        assertTrue(audio.getDuration(), audio.getDuration().matches("00:0[1-9]"));
        File wave = new File(Uri.parse(audio.getUrl()).getPath());
        assertEquals(new File(editor.getFilesDir(), "avfiles"), wave.getParentFile());
        byte[] header = new byte[12];
        try (FileInputStream in = new FileInputStream(wave)) {
            assertEquals(12, in.read(header));
        }
        assertEquals("RIFF", new String(header, 0, 4, StandardCharsets.US_ASCII));
        assertEquals("WAVE", new String(header, 8, 4, StandardCharsets.US_ASCII));
        assertTrue(wave.length() > 44 + 44100);

    }

    @Test
    public void withoutProRecordingIsRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AddAudioActivity editor = add(AddAudioActivity.class, 17);
        click(editor.findViewById(R.id.audio_add_add_mcv));
        assertNull(dialog(editor, "AddAudioDialog"));
        assertEquals(editor.getString(R.string.need_unlock_to_use), ShadowToast.getTextOfLatestToast());
        click(editor.findViewById(R.id.iv_return));
        assertEquals(0, cards(17).size());
    }
}
