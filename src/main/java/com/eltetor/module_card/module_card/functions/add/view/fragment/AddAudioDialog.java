/*
 * Records microphone audio into a WAV file from a centered dialog with a record/pause button,
 * save, delete and a title field. initView builds the recorder and a Timer; its task counts
 * remaining time down each second on the timer thread and posts the value to mHandler. At zero,
 * mHandler pauses recording and blocks further taps. Pause cancels the Timer and resume replaces
 * it, because a cancelled Timer cannot be scheduled again. Save stops the recorder and hands the
 * file, title text and elapsed time to OnSaveClickListener; delete stops it and removes the file.
 */
package com.eltetor.module_card.module_card.functions.add.view.fragment;

import android.app.Dialog;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltetor.component_base.utils.KeyboardUtil;
import com.eltetor.component_base.utils.TimeUtil;
import com.eltetor.component_base.utils.ToastUtil;
import com.eltetor.component_base.widgets.dialog.BaseDialog;
import com.eltetor.module_card.R;
import com.eltetor.module_card.R2;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import jaygoo.widget.wlv.WaveLineView;

import omrecorder.AudioChunk;
import omrecorder.AudioRecordConfig;
import omrecorder.OmRecorder;
import omrecorder.PullTransport;
import omrecorder.PullableSource;
import omrecorder.Recorder;
import omrecorder.WriteAction;

public class AddAudioDialog extends BaseDialog {
    private static final String TAG = "AddAudioDialog";
    @BindView(R2.id.waveLineView)
    WaveLineView waveLineView;
    @BindView(R2.id.iv_audio)
    ImageView ivAudio;
    @BindView(R2.id.iv_save)
    ImageView ivSave;
    @BindView(R2.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R2.id.tv_title)
    EditText etTitle;
    /**
     * isPlaying is true while audio is being captured. isStarted is true from startRecording until
     * save, delete or destroy stops the recorder. isMax is true once the time limit was hit.
     */
    private boolean isPlaying = false;
    private boolean isStarted = false;
    private boolean isMax = false;

    private Recorder recorder;
    private File file;

    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Five minutes in milliseconds, 300000.
     */
    private static final long MAX_TIME = 5 * 60 * 1000;
    /**
     * Remaining time in ms; 0 means the countdown has not begun or was just reset at the limit.
     */
    private long curTime = 0;
    private OnSaveClickListener listener;

    /**
     * Bound to the Looper of the thread that constructs the dialog, so the view changes in
     * handleMessage run there and not on the Timer thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 101) {
                long time = (long) msg.obj;
                Log.i(TAG, "--------count down time_____" + time);
                // Reaching zero ends the countdown. The Timer stops, curTime resets to 0, and
                // isMax makes onAudioClick refuse to continue.
                if (time <= 0) {
                    mTimer.cancel();
                    curTime = 0;
                    ToastUtil.showShortToast(mContext, "最多录制5分钟哦～");
                    isMax = true;
                    // Pauses only if still capturing. The recorder is paused, not stopped, so save
                    // still works afterwards.
                    if (isPlaying) {
                        isPlaying = false;
                        ivAudio.setImageResource(R.drawable.ic_audio_recorder_start);
                        waveLineView.stopAnim();
                        recorder.pauseRecording();
                    }
                }
            }

        }
    };

    public static AddAudioDialog newInstance() {
        AddAudioDialog dialog = new AddAudioDialog();
        return dialog;
    }

    @Override
    public int $styleId() {
        return R.style.dialog_center;
    }

    @Override
    public int $layoutId() {
        return R.layout.dialog_add_audio;
    }

    @Override
    public void setDialog(Dialog dialog) {
        setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView(View view) {
        KeyboardUtil.collapseSoftInputMethod(getContext(), etTitle);
        // The wave animates flat at volume 0 until audio chunks arrive.
        waveLineView.setVolume(0);
        waveLineView.startAnim();
        file = file();
        // Creates the Timer and task without scheduling them; onAudioClick starts the countdown.
        initTimer();
        // Each pulled chunk's peak amplitude sets the wave height, and the audio is written as WAV
        // to the file chosen above. The silence callback does nothing.
        recorder = OmRecorder.wav(
                new PullTransport.Noise(mic(),
                        new PullTransport.OnAudioChunkPulledListener() {
                            @Override public void onAudioChunkPulled(AudioChunk audioChunk) {
                                waveLineView.setVolume((int)audioChunk.maxAmplitude());//这个方法是设置录音的振幅
                            }
                        }, new WriteAction.Default(), new Recorder.OnSilenceListener() {
                    @Override public void onSilence(long silenceTime) {
                    }
                }, 10000), file);
        // Consumes only the Done action by returning true; other actions get default handling.
        etTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                //完成按钮的响应事件 actionId = 6
                return actionId == EditorInfo.IME_ACTION_DONE;
            }
        });
    }

    @OnClick(R2.id.iv_audio)
    public void onAudioClick() {
        if (isMax) {
            ToastUtil.showShortToast(mContext, "最多录制60秒钟哦～");
            return;
        }
        if (isPlaying) {
            //再点就是暂停
            isPlaying = false;
            // The Timer is cancelled but not replaced here; the resume branch builds a new one.
            mTimer.cancel();
            ivAudio.setImageResource(R.drawable.ic_audio_recorder_start);
            waveLineView.stopAnim();
            recorder.pauseRecording();
        } else {
            waveLineView.startAnim();
            if (isStarted) {
                //继续录
                recorder.resumeRecording();
                // Replaces the cancelled Timer. The new first tick fires at once and, because
                // curTime is nonzero, subtracts 1000 instead of restarting from MAX_TIME.
                destroyTimer();
                initTimer();
                mTimer.schedule(mTimerTask, 0, 1000);
            } else {
                //开始倒计时
                mTimer.schedule(mTimerTask, 0, 1000);
                //开始录制
                recorder.startRecording();
                // The first tick, scheduled above with no delay, sets curTime to MAX_TIME.
                // isStarted makes later taps resume instead of start.
                isStarted = true;
            }
            ivAudio.setImageResource(R.drawable.ic_audio_recorder_pause);
            // Save and delete appear only after recording has begun.
            ivSave.setVisibility(View.VISIBLE);
            mIvDelete.setVisibility(View.VISIBLE);
            isPlaying = true;
        }
    }

    @OnClick(R2.id.iv_save)
    public void onSaveClick() {
        try {
            // If stopRecording throws IOException, the dialog stays open and the listener is not
            // called.
            recorder.stopRecording();
            isStarted = false;
            ToastUtil.showShortToast(mContext, "保存成功");

            destroyTimer();
            dismiss();
            if (listener != null) {
                KeyboardUtil.collapseSoftInputMethod(getContext(), etTitle);
                // Elapsed seconds are MAX_TIME minus curTime. Example: after the first tick and 9
                // more, curTime is 291000, giving 9 seconds. The title text is passed as the
                // fileName argument.
                listener.onSave(ivSave, file, etTitle.getText().toString(), TimeUtil.formatSeconds((int) ((MAX_TIME - curTime) / 1000)));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R2.id.iv_delete)
    public void onDeleteClick() {
        try {
            recorder.stopRecording();
            isStarted = false;
            destroyTimer();
            // Removes the partial WAV so a discarded take leaves no file behind.
            if (file != null && file.exists()) {
                file.delete();
            }
            ToastUtil.showShortToast(mContext, "删除成功");
            dismiss();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private PullableSource mic() {
        // 16-bit PCM, mono, 44100 Hz from the microphone.
        return new PullableSource.Default(
                new AudioRecordConfig.Default(
                        MediaRecorder.AudioSource.MIC, AudioFormat.ENCODING_PCM_16BIT,
                        AudioFormat.CHANNEL_IN_MONO, 44100
                )
        );
    }

    @NonNull
    private File file() {
        // Names carry a millisecond timestamp and go in the app's external files "audio"
        // directory.
        String fileName = "audio_" + System.currentTimeMillis() + ".wav";
        File file = new File(mContext.getExternalFilesDir("audio"), fileName);
        return file;
    }

    public void initTimer() {
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // 首次从MAX_TIME开始，之后每秒倒计时
                if (curTime == 0) {
                    curTime = MAX_TIME;
                } else {
                    curTime -= 1000;
                }
                Message msg = new Message();
                msg.what = 101;
                msg.obj = curTime;
                // The task runs on the Timer's own thread, so it posts the value to mHandler
                // instead of touching views.
                mHandler.sendMessage(msg);
            }
        };

        mTimer = new Timer();
    }

    /**
     * The null checks let this run more than once, as in save or delete followed by onDestroy.
     */
    public void destroyTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        waveLineView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        waveLineView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        waveLineView.release();
        destroyTimer();
        // Stops the recorder only if save or delete has not already done so, so closing the dialog
        // any other way still stops capture.
        if (isStarted && recorder != null) {
            try {
                recorder.stopRecording();
            } catch (IOException e) {
                e.printStackTrace();
            }
            isStarted = false;
        }
        // Drops queued countdown messages so none are handled after destruction.
        if (mHandler != null) {
            mHandler.removeMessages(101);
            mHandler = null;
        }
    }

    public void setOnSaveListener(OnSaveClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the clicked save view, the WAV file, the title text and the elapsed time formatted
     * by TimeUtil.formatSeconds.
     */
    public interface OnSaveClickListener {
        void onSave(View v, File file, String fileName, String time);
    }
}
