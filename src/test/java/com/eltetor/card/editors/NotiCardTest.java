/*
 * Types a title and text into the notification editor and checks that adding posts exactly one
 * notification with three actions. Each action's saved broadcast is then fed to a fresh
 * NotiReceiver, in copy, share, add order. Copy puts the title and text, joined by a newline, on
 * the clipboard; share starts a chooser around a text intent; add reopens AddNotiActivity.
 */
package com.eltetor.card.editors;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.eltetor.card.Screens;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.receiver.NotiReceiver;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddNotiActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Text posted as a notification whose copy, share and add buttons reach NotiReceiver. */
public class NotiCardTest extends EditorTest {

    @Test
    public void textIsPostedAsANotificationAndItsButtonsWork() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AddNotiActivity editor = add(12, AddNotiActivity.class);
        // With both fields empty, the add button only shows the add-content toast.
        click(editor.findViewById(R.id.fl_add));
        assertEquals(text(R.string.toast_add_content), toast());

        type(editor, R.id.et_input_title, "Keys");
        type(editor, R.id.et_input_text, "under the mat");
        Screens.save(editor, "editor-noti");
        click(editor.findViewById(R.id.fl_add));

        // A successful add finishes the editor after posting.
        assertTrue(editor.isFinishing());
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("under the mat", shadowOf(notification).getContentText().toString());
        assertEquals(3, notification.actions.length);

        // The receiver is called directly with the intent the pending intent wraps, standing in
        // for the system's delivery when the button is tapped.
        new NotiReceiver().onReceive(app, broadcast(notification.actions[0].actionIntent));
        assertEquals("Keys\nunder the mat", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());

        new NotiReceiver().onReceive(app, broadcast(notification.actions[1].actionIntent));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Keys\nunder the mat",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        new NotiReceiver().onReceive(app, broadcast(notification.actions[2].actionIntent));
        assertEquals(AddNotiActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** What the system delivers when the button of the pending intent is tapped. */
    private static Intent broadcast(PendingIntent pending) {
        // Each action must be a broadcast aimed at NotiReceiver; the intent returned is the one
        // the pending intent was built from.
        assertTrue(shadowOf(pending).isBroadcast());
        // Targeting Android 12 and later, a pending intent without a mutability flag throws.
        assertTrue((shadowOf(pending).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
        Intent intent = shadowOf(pending).getSavedIntent();
        assertEquals(NotiReceiver.class.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
