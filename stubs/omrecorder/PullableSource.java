// Stand-in for the OmRecorder audio recorder (not served by the registry), written from this app's callers.
package omrecorder;

import android.media.AudioRecord;

/**
 * Where audio is pulled from: an AudioRecord made from a config.
 */
public interface PullableSource {

    AudioRecordConfig config();

    /** Bytes to read per pull. */
    int minimumBufferSize();

    /** A new AudioRecord for the config; the caller starts, stops and releases it. */
    AudioRecord createAudioRecord();

    class Default implements PullableSource {
        private final AudioRecordConfig config;
        private final int minimumBufferSize;

        public Default(AudioRecordConfig config) {
            this.config = config;
            int size = AudioRecord.getMinBufferSize(config.frequency(), config.channelPositionMask(),
                    config.audioEncoding());
            // getMinBufferSize answers an error code (negative) for a config the device lacks.
            this.minimumBufferSize = size > 0 ? size : config.frequency() * config.channels() * config.bitsPerSample() / 8 / 10;
        }

        @Override
        public AudioRecordConfig config() {
            return config;
        }

        @Override
        public int minimumBufferSize() {
            return minimumBufferSize;
        }

        @Override
        public AudioRecord createAudioRecord() {
            return new AudioRecord(config.audioSource(), config.frequency(), config.channelPositionMask(),
                    config.audioEncoding(), minimumBufferSize * 2);
        }
    }
}
