// Stand-in for the OmRecorder audio recorder (not served by the registry), written from this app's callers.
package omrecorder;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Pulls audio from a source and hands each chunk to a write action, on the thread that calls
 * {@link #start}. Pausing stops the microphone until resume.
 */
public interface PullTransport {

    PullableSource pullableSource();

    /** Records into the stream until {@link #stop()}; returns then. */
    void start(OutputStream outputStream) throws IOException;

    void pause();

    void resume();

    void stop();

    /**
     * Hears each chunk on the main thread, for example to show the level.
     */
    interface OnAudioChunkPulledListener {
        void onAudioChunkPulled(AudioChunk audioChunk);
    }

    /**
     * Writes every chunk and watches for silence: once the peak has stayed under 2 % of full
     * scale for longer than silenceTimeThreshold ms, the silence listener hears it (once for each
     * quiet stretch).
     */
    class Noise implements PullTransport {

        private static final double SILENCE_LEVEL = 0.02;

        private final PullableSource pullableSource;
        private final OnAudioChunkPulledListener onAudioChunkPulledListener;
        private final WriteAction writeAction;
        private final Recorder.OnSilenceListener silenceListener;
        private final long silenceTimeThreshold;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final Object lock = new Object();

        private volatile boolean stopped;
        private boolean paused;

        public Noise(PullableSource pullableSource, OnAudioChunkPulledListener onAudioChunkPulledListener,
                     WriteAction writeAction, Recorder.OnSilenceListener silenceListener,
                     long silenceTimeThreshold) {
            this.pullableSource = pullableSource;
            this.onAudioChunkPulledListener = onAudioChunkPulledListener;
            this.writeAction = writeAction;
            this.silenceListener = silenceListener;
            this.silenceTimeThreshold = silenceTimeThreshold;
        }

        @Override
        public PullableSource pullableSource() {
            return pullableSource;
        }

        @Override
        public void start(OutputStream outputStream) throws IOException {
            AudioRecord audioRecord = pullableSource.createAudioRecord();
            try {
                if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    throw new IOException("the microphone could not be opened");
                }
                int bits = pullableSource.config().bitsPerSample();
                byte[] buffer = new byte[pullableSource.minimumBufferSize()];
                AudioRecordConfig config = pullableSource.config();
                long bytesPerSecond = (long) config.frequency() * config.channels() * bits / 8;
                long silenceStart = 0;
                boolean silenceReported = false;
                long runStart = System.nanoTime();
                long runBytes = 0;
                audioRecord.startRecording();
                while (!stopped) {
                    if (waitWhilePaused(audioRecord)) {
                        // Time spent paused is no silence.
                        silenceStart = 0;
                        silenceReported = false;
                        runStart = System.nanoTime();
                        runBytes = 0;
                    }
                    if (stopped) break;
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read < 0) {
                        throw new IOException("reading the microphone failed: " + read);
                    }
                    if (read == 0) continue;
                    // A microphone delivers in real time; a source that answers at once (an
                    // emulated one) is held to that pace so the file matches the time recorded.
                    runBytes += read;
                    long aheadMs = runBytes * 1000 / bytesPerSecond - (System.nanoTime() - runStart) / 1000000;
                    if (aheadMs > 0) {
                        try {
                            Thread.sleep(aheadMs);
                        } catch (InterruptedException e) {
                            stopped = true;
                            Thread.currentThread().interrupt();
                        }
                    }
                    final AudioChunk chunk = new AudioChunk(Arrays.copyOf(buffer, read), bits);
                    writeAction.execute(chunk, outputStream);
                    if (onAudioChunkPulledListener != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onAudioChunkPulledListener.onAudioChunkPulled(chunk);
                            }
                        });
                    }

                    long now = System.currentTimeMillis();
                    if (chunk.maxAmplitude() < chunk.fullScale() * SILENCE_LEVEL) {
                        if (silenceStart == 0) silenceStart = now;
                        final long silenceTime = now - silenceStart;
                        if (!silenceReported && silenceTime > silenceTimeThreshold && silenceListener != null) {
                            silenceReported = true;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    silenceListener.onSilence(silenceTime);
                                }
                            });
                        }
                    } else {
                        silenceStart = 0;
                        silenceReported = false;
                    }
                }
            } finally {
                if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED
                        && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop();
                }
                audioRecord.release();
            }
        }

        /** Blocks while paused, with the microphone stopped; says whether it paused. */
        private boolean waitWhilePaused(AudioRecord audioRecord) {
            synchronized (lock) {
                if (!paused) return false;
                audioRecord.stop();
                while (paused && !stopped) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        stopped = true;
                        Thread.currentThread().interrupt();
                    }
                }
                if (!stopped) audioRecord.startRecording();
                return true;
            }
        }

        @Override
        public void pause() {
            synchronized (lock) {
                paused = true;
            }
        }

        @Override
        public void resume() {
            synchronized (lock) {
                paused = false;
                lock.notifyAll();
            }
        }

        @Override
        public void stop() {
            synchronized (lock) {
                stopped = true;
                lock.notifyAll();
            }
        }
    }
}
