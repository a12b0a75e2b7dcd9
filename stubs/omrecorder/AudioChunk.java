// Stand-in for the OmRecorder audio recorder (not served by the registry), written from this app's callers.
package omrecorder;

/**
 * One read of PCM samples from the microphone (little-endian for 16-bit, unsigned for 8-bit).
 */
public class AudioChunk {

    private final byte[] bytes;
    private final int bitsPerSample;

    AudioChunk(byte[] bytes, int bitsPerSample) {
        this.bytes = bytes;
        this.bitsPerSample = bitsPerSample;
    }

    public byte[] toBytes() {
        return bytes;
    }

    /**
     * The largest sample magnitude in the chunk: 0 to 32768 for 16-bit samples, 0 to 128 for
     * 8-bit ones.
     */
    public double maxAmplitude() {
        int max = 0;
        if (bitsPerSample == 8) {
            for (byte b : bytes) {
                max = Math.max(max, Math.abs((b & 0xff) - 128));
            }
        } else {
            for (int i = 0; i + 1 < bytes.length; i += 2) {
                int sample = (short) ((bytes[i] & 0xff) | (bytes[i + 1] << 8));
                max = Math.max(max, Math.abs(sample));
            }
        }
        return max;
    }

    /** maxAmplitude of a full-scale sample. */
    double fullScale() {
        return bitsPerSample == 8 ? 128 : 32768;
    }
}
