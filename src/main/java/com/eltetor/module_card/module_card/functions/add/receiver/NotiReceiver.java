/*
 * Acts on three custom broadcast actions, copy, share and add, whose intents carry an optional
 * title and a content string as extras. The receiver first joins title and content into one text
 * and asks the system to close open system dialogs, and only then branches on the action. Copy
 * puts the text on the clipboard and shows a toast, share opens a chooser for a plain-text send,
 * and add opens AddNotiActivity. Any other action still closes the dialogs but does nothing else.
 */
package com.eltetor.module_card.module_card.functions.add.receiver;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.functions.add.view.activity.AddNotiActivity;

public class NotiReceiver extends BroadcastReceiver {

    public static final String TITLE = "title";
    public static final String CONTENT = "content";

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // A broadcast with no action can't be matched to any branch, so it is dropped before any
        // work.
        if (action == null)
            return;
        String title = intent.getStringExtra(TITLE);
        String content = intent.getStringExtra(CONTENT);

        StringBuilder fullContent = new StringBuilder();
        // The title line is added only when a title is present: title "A" and content "B" give
        // "A", a newline, then "B", while no title gives just "B".
        if (!TextUtils.isEmpty(title)) {
            fullContent.append(title);
            fullContent.append("\n");
        }
        fullContent.append(content);

        //关闭通知栏
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        if (action.equals("com.eltetor.boradcast.noti_copy")) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Content", fullContent.toString()));
            ToastUtil.showShortToast(context, R.string.copy_success);
        } else if (action.equals("com.eltetor.boradcast.noti_share")) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(com.eltetor.component_base.R.string.action_share));
            shareIntent.putExtra(Intent.EXTRA_TEXT, fullContent.toString());
            // Both this intent and the chooser below get FLAG_ACTIVITY_NEW_TASK, because
            // startActivity is called on the receiver's Context rather than on an activity.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent realIntent = Intent.createChooser(shareIntent, context.getString(R.string.action_share));
            realIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(realIntent);
        } else if (action.equals("com.eltetor.boradcast.noti_add")) {

            // Starts AddNotiActivity with no extras, so the joined text is not handed to it.
            Intent activityIntent = new Intent(context, AddNotiActivity.class);
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(activityIntent);
        }
    }
}
