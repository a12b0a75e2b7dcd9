/*
 * Plays a recorded audio file in a centered dialog with a name label, a duration label, a
 * play/pause button and a seek bar counted in whole seconds. The path, name and duration arrive as
 * fragment arguments set by newInstance. initView starts asynchronous preparation, and
 * audioPrepared records when it finishes. The play button pauses if playing; otherwise it prepares
 * synchronously if needed, starts playback and restarts a Timer that copies the position to the
 * seek bar every 500 ms unless the user is dragging. onDestroy cancels the timer and releases the
 * player under the lock the timer task also takes.
 */
package com.eltetor.module_card.module_card.functions.add.view.fragment;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eltetor.component_base.helper.NoDoubleClickListener;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R;

import java.util.Timer;
import java.util.TimerTask;

//播放录音
public class AudioPlayDialog extends BaseDialog {

    /**
     * Argument keys shared by newInstance, which writes them, and initView, which reads them.
     */
    private static final String FILE_PATH = "file_path";
    private static final String FILE_NAME = "file_name";
    private static final String FILE_DURATION = "file_duration";

    private String filePath = null;
    private String fileName = null;
    private String fileDuration = null;
    /**
     * Set by onPrepared or after a synchronous prepare; audioActionClick checks it to decide
     * whether to prepare before start.
     */
    private boolean audioPrepared = false;//标识音频是否已经准备

    private MediaPlayer mediaPlayer;
    private Timer timer;
    private TextView tvName;
    private ImageView ivAction;
    private TextView tvCurrentTime;
    private TextView tvDuration;

    /**
     * True while the thumb is being dragged, so the timer task does not overwrite the position the
     * user is choosing.
     */
    private boolean isSeekbarChaning = false;
    /**
     * Remembers whether to resume when the drag ends, so a paused player stays paused after a
     * seek.
     */
    private boolean wasPlayingBeforeSeek = false;
    private SeekBar seekBar;

    public static AudioPlayDialog newInstance(String filePath, String fileName, String duration) {
        AudioPlayDialog fragment = new AudioPlayDialog();
        Bundle args = new Bundle();
        args.putString(FILE_PATH, filePath);
        args.putString(FILE_NAME, fileName);
        args.putString(FILE_DURATION, duration);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_audio_play;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(View view) {
        // getArguments is read without a null check, so the dialog has to be created through
        // newInstance.
        filePath = getArguments().getString(FILE_PATH);
        fileName = getArguments().getString(FILE_NAME);
        fileDuration = getArguments().getString(FILE_DURATION);
        // Created even when there is no path, so the seek bar and button listeners always have a
        // player to call.
        mediaPlayer = new MediaPlayer();
        tvName = (TextView) mView.findViewById(R.id.audio_play_name_tv);
        ivAction = (ImageView) mView.findViewById(R.id.audio_play_action_iv);
        tvCurrentTime = (TextView) mView.findViewById(R.id.audio_play_current_time_tv);
        tvDuration = (TextView) mView.findViewById(R.id.txt_duration);
        seekBar = (SeekBar) mView.findViewById(R.id.play_progress);

        tvName.setText(fileName);
        tvDuration.setText(fileDuration);

        if (!TextUtils.isEmpty(filePath)) {
            try {
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(filePath);
                // If setDataSource throws, the catch leaves audioPrepared false, so the play
                // button later retries with a synchronous prepare.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // The maximum is in seconds; for example, a duration of 95500 ms gives a
                        // maximum of 95.
                        seekBar.setMax(mediaPlayer.getDuration() / 1000);
                        audioPrepared = true;
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        ivAction.setImageResource(R.drawable.ic_audio_recorder_start);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        //进度条滚动事件的监听
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for both user drags and timer updates, so the current-time label follows
                // either source.
                tvCurrentTime.setText(TimeUtil.formatSeconds(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekbarChaning = true;
                // Read before pause, since pause would make isPlaying return false.
                wasPlayingBeforeSeek = mediaPlayer.isPlaying();
                mediaPlayer.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekbarChaning = false;
                // Progress is in seconds and seekTo takes milliseconds; for example, progress 42
                // seeks to 42000.
                mediaPlayer.seekTo(seekBar.getProgress() * 1000);
                if (wasPlayingBeforeSeek) {
                    mediaPlayer.start();
                }
            }
        });
        ivAction.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                audioActionClick();
            }
        });
    }

    private void audioActionClick() {
        if (mediaPlayer.isPlaying()) {//如果正在播，就暂停
            mediaPlayer.pause();
            ivAction.setImageResource(R.drawable.ic_audio_recorder_start);
        } else if (!TextUtils.isEmpty(filePath)) {
            try {
                if (!audioPrepared) {//如果尚未准备完成
                    ToastUtil.showShortToast(requireContext(), "加载中...");//提示一下
                    // reset puts the player back to idle so setDataSource can be called again
                    // after an unfinished or failed async preparation.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(filePath);
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            ivAction.setImageResource(R.drawable.ic_audio_recorder_start);
                        }
                    });
                    // Blocks the calling UI thread until the file is ready.
                    mediaPlayer.prepare();
                    audioPrepared = true;
                }
                mediaPlayer.start();//开启MediaPlayer
                // Cancels the previous timer so that repeated play presses do not leave several
                // tasks updating the bar.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                // The task runs on the Timer's own thread, starting at once and repeating every
                // 500 ms; locking the dialog pairs with onDestroy so the player is not released in
                // the middle of a read.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        synchronized (AudioPlayDialog.this) {
                            if (!isSeekbarChaning && mediaPlayer!=null)
                                seekBar.setProgress(mediaPlayer.getCurrentPosition() / 1000);
                        }
                    }
                }, 0, 500);
                ivAction.setImageResource(R.drawable.ic_audio_recorder_pause);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing here also resets the button icon, so play is shown when the dialog returns.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            ivAction.setImageResource(R.drawable.ic_audio_recorder_start);
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before release so no new task is scheduled; the synchronized
        // block waits out a task that is already running.
        if (timer != null) {
            timer.cancel();
        }
        synchronized (this) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        super.onDestroy();
    }
}
