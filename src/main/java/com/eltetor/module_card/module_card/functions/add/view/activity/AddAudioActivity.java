/*
 * Lets the user record an audio clip, upload it, and save it as an audio card attached to the base
 * card built by BaseAddActivity. Recording goes through a pro check, a permission check and a
 * dialog. A background thread then uploads the recorded file and swaps the remote URL into
 * audioFilePath. A timer calls saveData on the UI thread, so generateCard writes the card whenever
 * a path is present. saveCard closes the screen only once that path is an http URL. UIHandler
 * brings the upload-finished signal back to the UI thread to show the toast that saveCard asked
 * for.
 */
package com.eltetor.module_card.module_card.functions.add.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.card.AudioCard;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.helper.BackupHelper;
import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.KeyboardUtil;
import com.eltetor.component_base.utils.ProUtils;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.module_card.R;
import com.eltetor.module_card.module_card.eventbus.EventManager;
import com.eltetor.module_card.module_card.eventbus.event.SaveCardEvent;
import com.eltetor.module_card.module_card.functions.add.view.fragment.AddAudioDialog;
import com.eltetor.module_card.module_card.functions.add.view.fragment.AudioPlayDialog;
import com.eltetor.module_card.module_card.functions.app_widget.helper.AppWidgetHelper;
import com.eltetor.module_card.module_card.functions.pro.ProActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AddAudioActivity extends BaseAddActivity {

    @BindView(R.id.audio_add_add_mcv)
    CardView addCardView;
    @BindView(R.id.item_audio_add_info_ll)
    LinearLayout infoLl;
    @BindView(R.id.item_audio_add_name_tv)
    TextView tvName;
    @BindView(R.id.item_audio_add_time_tv)
    TextView tvTime;
    @BindView(R.id.item_audio_add_close_btn)
    ImageView ivClose;

    /**
     * Absolute path of the newest recording. uploadAudio compares against it, so a finished upload
     * changes audioFilePath only if no newer recording or close click has replaced this value.
     */
    private String localFilePath;

    private AudioCard mAudioCard;

    private static final int REQUEST_AUDIO_PERMISSION = 0x02;

    /**
     * Holds the stored URL when editing, or the uploaded URL for a new recording. It stays null or
     * empty until then. Its "http" prefix is what saveCard and UIHandler use to tell that the
     * upload is done.
     */
    private String audioFilePath;
    private String audioName;
    private String audioDuration;

    private static final int WHAT_MESSAGE = 0x01;
    /**
     * Set by saveCard when saving is tried before the upload ends, so that the next handler
     * message shows the upload toast and clears it.
     */
    private boolean hasShownUploadInfo = false;

    /**
     * One timer thread drives autosave; run hops to the UI thread, so saveData reads fields and
     * views on the main thread.
     */
    private final Timer timer = new Timer();
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(() -> saveData());
        }
    };

    /**
     * Holds the activity weakly, so messages still queued from an upload do not keep a finished
     * activity reachable.
     */
    private UIHandler mUIHandler = new UIHandler(this);

    /**
     * Passes the card and its list position for editing; each launcher below puts a different
     * single extra instead, and one also adds from_other_way.
     */
    public static void actionStart(Context context, @Nullable Card card, int position) {
        Intent intent = new Intent(context, AddAudioActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, @Nullable Card card, int position, boolean from) {
        Intent intent = new Intent(context, AddAudioActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("position", position);
        intent.putExtra("from_other_way", from);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String label) {
        Intent intent = new Intent(context, AddAudioActivity.class);
        intent.putExtra("label", label);
        context.startActivity(intent);
    }

    public static void actionStartWhthBoard(Context context, String board) {
        Intent intent = new Intent(context, AddAudioActivity.class);
        intent.putExtra("board", board);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, boolean collected) {
        Intent intent = new Intent(context, AddAudioActivity.class);
        intent.putExtra("collected", collected);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, long createTime) {
        Intent intent = new Intent(context, AddAudioActivity.class);
        intent.putExtra("create_time", createTime);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, int quadrantType) {
        Intent intent = new Intent(context, AddAudioActivity.class);
        intent.putExtra("quadrant_type", quadrantType);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();

        // In edit mode, the linked AudioCard is found by mCard's id, and its name and duration
        // replace the add button; otherwise only the add button shows.
        if (mIsUpdated) {
            if (mCard != null) {
                mAudioCard = CardInfoManager.newInstance().loadAudioCard(mCard.getId());

                addCardView.setVisibility(View.GONE);
                infoLl.setVisibility(View.VISIBLE);
                audioFilePath = mAudioCard.getUrl();
                audioName = mAudioCard.getName();
                audioDuration = mAudioCard.getDuration();
                tvName.setText(audioName);
                tvTime.setText(audioDuration);
            }
        } else {
            addCardView.setVisibility(View.VISIBLE);
            infoLl.setVisibility(View.GONE);
        }

        // Autosave starts whatever the mode: the first tick is 2000 ms after this call, then one
        // every 3000 ms until onDestroy cancels it.
        timer.schedule(timerTask, 2000, 3000);

    }

    @Override
    protected void initView() {
        super.initView();

        addCardView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Recording needs the pro unlock; without it the user is sent to ProActivity with
                // a toast instead of the permission prompt.
                if (!ProUtils.unlockPro()){
                    ProActivity.actionStart(mContext);
                    ToastUtil.showShortToast(mContext, getString(R.string.need_unlock_to_use));
                } else {
                    requestAudioPermissions();
                }
            }
        });

        ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only local paths are deleted, and the file is removed right away.
                if (!TextUtils.isEmpty(localFilePath) && !localFilePath.startsWith("http")){
                    final File file = new File(localFilePath);
                    file.delete();
                }

                // Emptying this makes an upload still running for the old file drop its URL, since
                // uploadAudio compares against this field.
                localFilePath = "";

                // With audioFilePath empty, saveData stops autosaving, and saveCard treats the
                // note as blank and discards it.
                audioFilePath = "";
                audioName = "";
                audioDuration = "";
                addCardView.setVisibility(View.VISIBLE);
                infoLl.setVisibility(View.GONE);
            }
        });

        infoLl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Hands the current path, name and duration to the playback dialog.
                AudioPlayDialog playDialog = AudioPlayDialog.newInstance(audioFilePath, audioName, audioDuration);
                playDialog.show(getSupportFragmentManager(), playDialog.getClass().getSimpleName());
            }
        });
    }

    /**
     * Opens the recording dialog at once when RECORD_AUDIO is already granted; otherwise it asks,
     * and onRequestPermissionsResult opens the dialog on grant.
     */
    private void requestAudioPermissions() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.RECORD_AUDIO);
            ActivityCompat.requestPermissions(this,
                    permissions.toArray(new String[permissions.size()]),
                    REQUEST_AUDIO_PERMISSION);
        } else {
            addAudioDialog();
        }
    }

    private void addAudioDialog() {

        KeyboardUtil.checkInputMethodAndHide(this);

        AddAudioDialog audioDialog = AddAudioDialog.newInstance();
        audioDialog.show(getSupportFragmentManager(), audioDialog.getClass().getSimpleName());
        // On save, the file becomes the newest recording and its upload starts. Name and duration
        // show at once, but audioFilePath stays as it was until the upload sets the URL.
        audioDialog.setOnSaveListener(new AddAudioDialog.OnSaveClickListener() {
            @Override
            public void onSave(View view, File file, String name, String duration) {
                localFilePath = file.getAbsolutePath();
                uploadAudio(file.getAbsolutePath());

                addCardView.setVisibility(View.GONE);
                infoLl.setVisibility(View.VISIBLE);
                audioName = name;
                audioDuration = duration;
                tvName.setText(name);
                tvTime.setText(duration);
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_add_audio;
    }

    /**
     * Treats every message alike, whatever its what value; it only decides whether the pending
     * upload toast can show now.
     */
    private static class UIHandler extends Handler {
        private WeakReference<AddAudioActivity> mActivityWeakReference;

        public UIHandler(AddAudioActivity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AddAudioActivity activity = mActivityWeakReference.get();
            super.handleMessage(msg);
            //处理消息
            if (activity == null) {
                return;
            }

            // Toast only if saveCard asked for it and the upload finished; the flag is reset so a
            // second message stays silent.
            if (activity.hasShownUploadInfo && activity.audioFilePath != null
                    && activity.audioFilePath.startsWith("http")) {
                ToastUtil.showLongToast(activity.mContext, "上传成功");
                activity.hasShownUploadInfo = false;
            }
        }
    }

    /**
     * Runs on the main thread for each timer tick. A null mEtContent means the views are not
     * bound, so nothing is saved.
     */
    private void saveData() {
        if (mEtContent == null) {
            return;
        }

        // Nothing to store until a path exists, as with a new recording whose upload has not
        // finished.
        if (TextUtils.isEmpty(audioFilePath)) {
            return;
        }

        generateCard();
    }

    /**
     * Three outcomes. With no path, the screen closes without saving. With a non-http path, the
     * user is asked to wait, the screen stays open, and the upload toast is armed. With an
     * uploaded URL, the card is written, a local backup starts, then either the widget is
     * refreshed or a SaveCardEvent is posted, and the screen closes.
     */
    @Override
    public void saveCard() {
        if (TextUtils.isEmpty(audioFilePath)) {
            ToastUtil.showShortToast(mContext, R.string.discarded_blank_notes);
            finish();
            return;
        }
        if (!audioFilePath.startsWith("http")){
            ToastUtil.showLongToast(this, "文件还未上传成功，请稍后");
            hasShownUploadInfo = true;
            return;
        }
        generateCard();

        // The backup runs after generateCard, so it sees the card just written.
        BackupHelper backupHelper = new BackupHelper(BaseApplication.getsApplication());
        backupHelper.localUpload(null);

        if (mFromOtherWay) {
            ToastUtil.showShortToast(mContext, R.string.add_success);
            AppWidgetHelper.updateAppWidgetView();
        } else {
            EventManager.postSaveCardEvent(new SaveCardEvent(mCard, mPosition, mIsUpdated));
        }

        finish();
    }

    /**
     * super.generateCard prepares mCard first, since its id is the link stored in relativeid. The
     * AudioCard gets its creation time once and is reused, so later autosaves pass the same object
     * to insertOrReplace and only its update time, URL, name and duration change.
     */
    @Override
    protected synchronized void generateCard() {
        super.generateCard();

        if (mAudioCard == null) {
            mAudioCard = new AudioCard();
            mAudioCard.setCreatedAt(System.currentTimeMillis());
        }

        mAudioCard.setRelativeid(mCard.getId());
        mAudioCard.setUpdatedAt(System.currentTimeMillis());

        mAudioCard.setUrl(audioFilePath);
        mAudioCard.setName(audioName);
        mAudioCard.setDuration(audioDuration);

        BaseApplication.getDaoSession().getAudioCardDao().insertOrReplace(mAudioCard);

        // mCard is written again on each call, alongside its audio row.
        CardManager.newInstance().insert(new Card[]{mCard});

    }

    /**
     * Sets mChangedExtraData for the base check. When editing, a change is a URL that differs from
     * the stored one; for a new card, any non-empty path counts.
     */
    @Override
    protected boolean contentIsChanged() {
        if (mCard != null) {
            mChangedExtraData = !mAudioCard.getUrl().equals(audioFilePath);
        } else {
            mChangedExtraData = !TextUtils.isEmpty(audioFilePath);
        }
        return super.contentIsChanged();

    }

    /**
     * Runs the blocking AVFile.save on a new thread, naming the remote file "audio_" plus the
     * current millis plus ".wav". A message reaches UIHandler once the attempt ends, so a save
     * that was waiting can toast.
     */
    private void uploadAudio(final String localFilePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AVFile file = AVFile.withAbsoluteLocalPath("audio_"+ System.currentTimeMillis() + ".wav", localFilePath);
                    file.save();
                    // Written here off the UI thread, and read by the UI and the autosave.
                    if (localFilePath.equals(AddAudioActivity.this.localFilePath)) {
                        audioFilePath = file.getUrl();
                    }
                } catch (FileNotFoundException e) {
                    mUIHandler.sendEmptyMessage(WHAT_MESSAGE);
                } catch (AVException e) {
                    mUIHandler.sendEmptyMessage(WHAT_MESSAGE);
                    e.printStackTrace();
                }
                mUIHandler.sendEmptyMessage(WHAT_MESSAGE);
            }
        }).start();

    }

    /**
     * Opens the recording dialog for a granted result; a denial closes the screen with a toast. If
     * the request is cancelled, grantResults is empty and nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_AUDIO_PERMISSION) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    addAudioDialog();
                } else {
                    finish();
                    ToastUtil.showLongToast(mContext, "需要授予录音权限才可以使用该功能");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer first keeps later ticks from calling saveData on a destroyed screen.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public int cardType() {
        return 17;
    }
}
