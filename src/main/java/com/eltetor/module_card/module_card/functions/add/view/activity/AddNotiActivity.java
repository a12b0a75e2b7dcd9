/*
 * Lets the user type a title and a body and posts them as a high-priority notification with copy,
 * share and add buttons that broadcast back to NotiReceiver. On Android O and later, initData
 * registers the "notification" channel, and generateNoti later looks that channel up and builds on
 * the same id, so the two strings must stay equal. A click on the add area rejects a blank body,
 * hides the keyboard, posts and closes the screen. The "noti_count" preference is raised by one on
 * each post and serves as the notification id, so each post appears as its own notification rather
 * than replacing the previous one.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;
import com.eltetor.component_base.base.BaseActivity;
import com.eltetor.component_base.utils.KeyboardUtil;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.module_card.functions.add.receiver.NotiReceiver;

public class AddNotiActivity extends BaseActivity {

    @BindView(R2.id.et_input_text)
    EditText mEtInputText;
    @BindView(R2.id.et_input_title)
    EditText mEtInputTitle;
    @BindView(R2.id.iv_tip)
    ImageView mIvTip;
    @BindView(R2.id.ll_tip_info)
    LinearLayout mLlTipInfo;

    /**
     * Starts the screen with no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AddNotiActivity.class);
        context.startActivity(intent);
    }

    /**
     * Runs on every open. The platform keeps an existing channel with the same id and only
     * refreshes its name, so an importance the user lowered stays lowered.
     */
    @Override
    protected void initData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("notification", getString(R.string.type_noti), NotificationManager.IMPORTANCE_HIGH);
        }
    }

    @Override
    protected void initView() {
        // Clears the "new_noti" preference flag whenever this screen is shown.
        PreferencesUtils.setBoolean("new_noti", false);
    }

    @Override
    public int $layout() {
        return R.layout.activity_add_noti;
    }

    /**
     * Tapping the outer layout closes the screen and discards anything typed.
     */
    @OnClick(R2.id.ll_root)
    public void onRootClick() {
        finish();
    }

    @OnClick(R2.id.fl_add)
    public void onAddClick(View view) {
        // Only the body is required, and it is trimmed first, so whitespace alone counts as empty;
        // the title may stay blank.
        String content = mEtInputText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast(mContext, R.string.toast_add_content);
            return;
        }
        // The keyboard is collapsed before finish so it does not stay open over the screen
        // underneath.
        KeyboardUtil.collapseSoftInputMethod(mContext, view);
        generateNoti(content);

        finish();
    }

    private void generateNoti(String content) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "notification";
            // Send the user to the channel settings if the channel has been switched off
            NotificationChannel channel = manager.getNotificationChannel(channelId);
            // If the user has switched the channel off, the channel settings page and a toast are
            // shown, but execution falls through and the notification is still posted.
            if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                Intent notifyIntent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                notifyIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                notifyIntent.putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId());
                startActivity(notifyIntent);
                Toast.makeText(this, "请手动将通知打开", Toast.LENGTH_SHORT).show();
            }
        }
        // Example: a stored count of 4 gives id 5. The count is written back only after notify, so
        // the next post uses 6.
        int noti_id = PreferencesUtils.getInt("noti_count") + 1;
        String title = mEtInputTitle.getText().toString().trim();
        // The channel id here must match the one created in initData for the post to reach that
        // channel on O and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AddNotiActivity.this, "notification");
        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title);
        }

        // The three PendingIntents share the request code noti_id but differ by action, so the
        // system keeps them distinct. FLAG_UPDATE_CURRENT replaces the extras if a matching one
        // already exists, and a fresh noti_id per post keeps each notification's title and content
        // apart.
        Intent copy_intent = new Intent(this, NotiReceiver.class);
        copy_intent.setAction("com.eltetor.boradcast.noti_copy");
        copy_intent.putExtra("title", title);
        copy_intent.putExtra("content", content);
        PendingIntent copy_pi = PendingIntent.getBroadcast(this, noti_id, copy_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent share_intent = new Intent(this, NotiReceiver.class);
        share_intent.setAction("com.eltetor.boradcast.noti_share");
        share_intent.putExtra("title", title);
        share_intent.putExtra("content", content);
        PendingIntent share_pi = PendingIntent.getBroadcast(this, noti_id, share_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent add_intent = new Intent(this, NotiReceiver.class);
        add_intent.setAction("com.eltetor.boradcast.noti_add");
        add_intent.putExtra("title", title);
        add_intent.putExtra("content", content);
        PendingIntent add_pi = PendingIntent.getBroadcast(this, noti_id, add_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Auto-cancel removes the notification when it is tapped. BigTextStyle shows the full body
        // when the notification is expanded, and DEFAULT_ALL turns on the default sound, vibration
        // and lights.
        builder.setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_app_icon)
                .setAutoCancel(true)
                .setNumber(1)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .addAction(R.drawable.ic_copy, getString(R.string.copy), copy_pi)
                .addAction(R.drawable.ic_share, getString(R.string.share), share_pi)
                .addAction(R.drawable.ic_add_black, getString(R.string.add), add_pi)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content));

        manager.notify(noti_id, builder.build());
        PreferencesUtils.setInt("noti_count", noti_id);
        ToastUtil.showShortToast(mContext, R.string.add_noti_success);
    }

    /**
     * Called only under the SDK check in initData, because NotificationChannel exists only from
     * API 26.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setShowBadge(true);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }

    /**
     * Each tap on the tip icon toggles the tip panel between shown and gone.
     */
    @OnClick(R2.id.iv_tip)
    public void onTipClick() {
        int visibility = mLlTipInfo.getVisibility();
        mLlTipInfo.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
