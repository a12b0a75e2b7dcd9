/*
 * Runs a foreground countdown for one focus session. actionStart passes a name and a length in
 * minutes, onStartCommand stores them, and countDown emits the seconds left once per second. Each
 * tick posts an update event and refreshes the ongoing notification through createNoti. When the
 * count reaches zero, the session is written as a Card plus a linked PomodoroCard, the device
 * vibrates, a completion notification is shown and a finish event is posted. Stopping early
 * through actionStop disposes the countdown in onDestroy, so nothing is saved; mName, mTargetTime
 * and mCreateTime are shared by the callbacks and saveCard.
 */
package com.eltetor.module_card.module_card.functions.main.mvp.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.PomodoroCard;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.utils.PreferencesUtils;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.component_base.utils.UUIDUtil;
import com.eltetor.component_base.utils.VibrateUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.MainActivity;
import com.eltetor.module_card.module_card.functions.main.mvp.view.activity.PomodoroActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PomodoroService extends Service {
    private static final String NAME = "name";
    private static final String TARGET_TIME = "target_time";

    private static final int NOTI_ID = 11;
    private static final int NOTI_DONE_ID = 12;

    private String mName;
    /**
     * Session length in minutes, since countDown multiplies it by 60 to get seconds; it is 0 when
     * the extra is missing.
     */
    private long mTargetTime;
    /**
     * Set once per service instance, so the saved card is stamped with the time the service was
     * created, not the time the session ended.
     */
    private long mCreateTime;
    private Disposable mDisposable;
    /**
     * Read and set by createNoti; without it the settings screen would reopen on every one-second
     * tick.
     */
    private boolean mChannelPrompted;

    /**
     * target_time is in minutes. If the service is already running, the intent goes to
     * onStartCommand of that same instance, and onCreate does not run again.
     */
    public static void actionStart(Context context, String name, long target_time) {
        Intent intent = new Intent(context, PomodoroService.class);
        intent.putExtra(NAME, name);
        intent.putExtra(TARGET_TIME, target_time);
        context.startService(intent);
    }

    /**
     * Stopping runs onDestroy, which disposes the countdown before it completes, so an interrupted
     * session never reaches saveCard, the vibration or the completion notification.
     */
    public static void actionStop(Context context) {
        context.stopService(new Intent(context, PomodoroService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mCreateTime = System.currentTimeMillis();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart by the system after the process was killed can deliver a null intent; there is
        // then no name or target to resume, so the service stops itself.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        mName = intent.getStringExtra(NAME);
        // A missing target reads as 0 minutes, which makes countDown emit a single 0 and complete
        // at once.
        mTargetTime = intent.getLongExtra(TARGET_TIME, 0);
        countDown();
        return super.onStartCommand(intent, flags, startId);
    }

    private void countDown() {
        // Converts minutes to seconds; the * 1000 / 1000 cancels out, so 25 minutes gives 25 * 60
        // = 1500.
        long duration = mTargetTime * 60 * 1000 / 1000;
        // interval emits 0, 1, 2, … starting immediately, take(duration + 1) keeps ticks
        // 0..duration and then completes, and map turns each tick into seconds left. For 1500 the
        // observer sees 1500, 1499, …, 0, then onComplete. observeOn puts every callback on the
        // main thread, where the notifications, toast and events run.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take((int) duration + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return duration - aLong;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel the countdown; onSubscribe runs before the
                        // first tick is delivered.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Every tick, including the final 0, posts the seconds left with first
                        // argument 0 and refreshes the foreground notification.
                        EventManager.postUpdatePomodoroEvent(0, aLong, mName);
                        createNoti(aLong, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Reached only after every tick was delivered, never after dispose, so
                        // only a full session is saved.
                        saveCard();
                        // stopSelf only schedules destruction; the calls below still run on this
                        // instance before onDestroy.
                        PomodoroService.this.stopSelf();
                        VibrateUtil.vibrate(PomodoroService.this, 100);
                        createNoti(0, true);
                        EventManager.postUpdatePomodoroEvent(1);
                    }
                });
    }

    private void saveCard() {
        // Writes the finished session as two linked rows: a Card with a fresh UUID, and a
        // PomodoroCard whose relativeid points back to that id. Both rows use mCreateTime for
        // creation and update time.
        Card card = new Card();
        card.setId(UUIDUtil.generateUUID());
        card.setCreateTime(mCreateTime);
        card.setUpdateTime(mCreateTime);
        card.setIsModify(1);
        card.setType(16);

        PomodoroCard pomodoroCard = new PomodoroCard();
        pomodoroCard.setRelativeid(card.getId());
        pomodoroCard.setCreatedAt(mCreateTime);
        pomodoroCard.setUpdatedAt(mCreateTime);
        pomodoroCard.setName(mName);
        pomodoroCard.setTargetTime(mTargetTime);
        // Complete time equals the target because this runs only after the countdown finished.
        pomodoroCard.setCompleteTime(mTargetTime);
        pomodoroCard.setComplete(true);

        CardManager.newInstance().insert(card);
        BaseApplication.getDaoSession().getPomodoroCardDao().insertOrReplace(pomodoroCard);
    }

    /**
     * 创建通知
     */
    public void createNoti(long secondLeft, boolean stop) {
        // Runs once per second while counting and once on completion. On Android O and later the
        // channel is registered on every call; registering an existing id keeps the importance the
        // user chose, which the blocked-channel check below depends on.
        int importance = NotificationManager.IMPORTANCE_LOW;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "pomodoro";
            String name = getString(R.string.pomodoro_clock);
            createNotificationChannel(id, name, importance);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = notificationManager.getNotificationChannel("pomodoro");
            // If the user has blocked this channel, nothing would show. Instead the channel's
            // settings screen is opened once per service instance with a prompt to enable it.
            if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE && !mChannelPrompted) {
                mChannelPrompted = true;
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                Toast.makeText(this, "请手动将通知打开", Toast.LENGTH_SHORT).show();
            }
        }

        // Counter kept in preferences, raised by one per call and used as the PendingIntent
        // request code, so each call asks for a distinct PendingIntent. For example, a stored 41
        // gives request code 42, and 42 is stored at the end.
        int noti_count = PreferencesUtils.getInt("noti_count") + 1;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "pomodoro");
        // Tapping the ongoing notification opens PomodoroActivity, and tapping the completion one
        // opens MainActivity. NEW_TASK is required because a Service has no activity task to start
        // into.
        Intent intent = new Intent(this, stop ? MainActivity.class : PomodoroActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, noti_count, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_app_icon)
                .setAutoCancel(true)
                .setNumber(1)
                .setContentIntent(pendingIntent);

        String title = "";
        String text = "";
        int stopDefault;
        int priority;
        // Completion uses all defaults at maximum priority, while ticks use minimum priority so
        // the per-second updates stay quiet; priority applies below Android O, where channels do
        // not exist.
        if (stop) {
            title = "番茄已经完成啦！";
            text = "一个番茄已经完成，休息一下吧";
            stopDefault = NotificationCompat.DEFAULT_ALL;
            priority = NotificationCompat.PRIORITY_MAX;
        } else {
            // The title includes the session name only when one was given.
            title = TextUtils.isEmpty(mName) ? "你正在专注" : "你正在专注于" + mName;
            // secondLeft is converted to milliseconds for TimeUtil, so 90 seconds becomes 90000.
            text = "距离结束还有：" + TimeUtil.getTime(secondLeft * 1000, TimeUtil.POMODORO_COUNT_DOWN);
            priority = NotificationCompat.PRIORITY_MIN;
            stopDefault = 8;
        }
        builder.setContentTitle(title)
                .setContentText(text)
                .setPriority(priority)
                .setDefaults(stopDefault);

        Notification notification = builder.build();

        // Ticks go through startForeground, which keeps the service in the foreground and updates
        // one notification in place under NOTI_ID. Completion is posted as an ordinary
        // notification under its own id, since leaving the foreground removes NOTI_ID's.
        if (stop) {
            notificationManager.notify(NOTI_DONE_ID, notification);
        } else {
            startForeground(NOTI_ID, notification);
        }

        // 通知+1
        PreferencesUtils.setInt("noti_count", noti_count);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        // Enables badges for the channel. It is only called behind the O check in createNoti, as
        // the annotation requires.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setShowBadge(true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    @Override
    public void onDestroy() {
        // mDisposable is assigned in onSubscribe, which runs as soon as countDown subscribes. It
        // stays null if countDown never ran.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // The true argument also removes the ongoing countdown notification while leaving the
        // foreground state.
        stopForeground(true);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A start-only service: binding is not supported, so bindService callers get no interface.
        return null;
    }
}
