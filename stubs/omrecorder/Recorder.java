// Stand-in for the OmRecorder audio recorder (not served by the registry), written from this app's callers.
package omrecorder;

import java.io.IOException;

/**
 * Records into a file: start once, pause and resume any number of times, stop once.
 */
public interface Recorder {

    void startRecording();

    void pauseRecording();

    void resumeRecording();

    /** Ends the recording and completes the file. */
    void stopRecording() throws IOException;

    /**
     * Hears, on the main thread, that the sound has stayed quiet for longer than the transport's
     * threshold; silenceTime is how long so far, in ms.
     */
    interface OnSilenceListener {
        void onSilence(long silenceTime);
    }
}
