// Stand-in for the OmRecorder audio recorder (not served by the registry), written from this app's callers.
package omrecorder;

import android.media.AudioFormat;

/**
 * How the microphone is recorded: source, PCM encoding, channels and sample rate.
 */
public interface AudioRecordConfig {

    int audioSource();

    int audioEncoding();

    int channelPositionMask();

    int frequency();

    /** 8 or 16. */
    int bitsPerSample();

    /** 1 or 2. */
    int channels();

    class Default implements AudioRecordConfig {
        private final int audioSource;
        private final int audioEncoding;
        private final int channelPositionMask;
        private final int frequency;

        /**
         * @param audioSource         a MediaRecorder.AudioSource value
         * @param audioEncoding       AudioFormat.ENCODING_PCM_16BIT or ENCODING_PCM_8BIT
         * @param channelPositionMask AudioFormat.CHANNEL_IN_MONO or CHANNEL_IN_STEREO
         * @param frequency           samples per second
         */
        public Default(int audioSource, int audioEncoding, int channelPositionMask, int frequency) {
            this.audioSource = audioSource;
            this.audioEncoding = audioEncoding;
            this.channelPositionMask = channelPositionMask;
            this.frequency = frequency;
        }

        @Override
        public int audioSource() {
            return audioSource;
        }

        @Override
        public int audioEncoding() {
            return audioEncoding;
        }

        @Override
        public int channelPositionMask() {
            return channelPositionMask;
        }

        @Override
        public int frequency() {
            return frequency;
        }

        @Override
        public int bitsPerSample() {
            return audioEncoding == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        }

        @Override
        public int channels() {
            return channelPositionMask == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        }
    }
}
