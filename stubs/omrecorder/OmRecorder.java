// Stand-in for the OmRecorder audio recorder (not served by the registry), written from this app's callers.
package omrecorder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Makes recorders.
 */
public final class OmRecorder {

    private OmRecorder() {
    }

    /**
     * A recorder writing a PCM WAVE file: the RIFF header is reserved at the start and filled in
     * with the sizes when recording stops.
     */
    public static Recorder wav(PullTransport pullTransport, File file) {
        return new Wav(pullTransport, file);
    }

    private static final class Wav implements Recorder {
        private static final int HEADER_SIZE = 44;

        private final PullTransport pullTransport;
        private final File file;
        private OutputStream outputStream;
        private Thread thread;
        private volatile IOException failure;

        Wav(PullTransport pullTransport, File file) {
            this.pullTransport = pullTransport;
            this.file = file;
        }

        @Override
        public void startRecording() {
            if (thread != null) return;
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        File parent = file.getParentFile();
                        if (parent != null && !parent.isDirectory()) parent.mkdirs();
                        outputStream = new BufferedOutputStream(new FileOutputStream(file));
                        outputStream.write(new byte[HEADER_SIZE]);
                        pullTransport.start(outputStream);
                    } catch (IOException | RuntimeException e) {
                        failure = e instanceof IOException ? (IOException) e : new IOException(e);
                    }
                }
            }, "omrecorder-wav");
            thread.start();
        }

        @Override
        public void pauseRecording() {
            pullTransport.pause();
        }

        @Override
        public void resumeRecording() {
            pullTransport.resume();
        }

        /**
         * Waits for the recording thread to end, closes the file and writes its header. A
         * recording that never started still leaves a valid, empty WAVE file.
         */
        @Override
        public void stopRecording() throws IOException {
            pullTransport.stop();
            if (thread != null) {
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IOException("interrupted while stopping", e);
                }
            }
            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
            }
            if (!file.exists()) {
                FileOutputStream empty = new FileOutputStream(file);
                empty.write(new byte[HEADER_SIZE]);
                empty.close();
            }
            writeHeader();
            // A failure on the recording thread, such as a microphone that cannot be opened, is
            // kept and thrown here by stopRecording once the header has been written. The
            // OmRecorder library does not report such a failure from stopRecording.
            if (failure != null) {
                IOException e = failure;
                failure = null;
                throw e;
            }
        }

        private void writeHeader() throws IOException {
            AudioRecordConfig config = pullTransport.pullableSource().config();
            int channels = config.channels();
            int sampleRate = config.frequency();
            int bitsPerSample = config.bitsPerSample();
            int blockAlign = channels * bitsPerSample / 8;
            int byteRate = sampleRate * blockAlign;

            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            try {
                long dataSize = Math.max(0, raf.length() - HEADER_SIZE);
                byte[] header = new byte[HEADER_SIZE];
                putAscii(header, 0, "RIFF");
                putInt(header, 4, (int) (dataSize + 36));
                putAscii(header, 8, "WAVE");
                putAscii(header, 12, "fmt ");
                putInt(header, 16, 16);
                putShort(header, 20, 1);
                putShort(header, 22, channels);
                putInt(header, 24, sampleRate);
                putInt(header, 28, byteRate);
                putShort(header, 32, blockAlign);
                putShort(header, 34, bitsPerSample);
                putAscii(header, 36, "data");
                putInt(header, 40, (int) dataSize);
                raf.seek(0);
                raf.write(header);
            } finally {
                raf.close();
            }
        }

        private static void putAscii(byte[] b, int at, String s) {
            for (int i = 0; i < s.length(); i++) b[at + i] = (byte) s.charAt(i);
        }

        private static void putInt(byte[] b, int at, int v) {
            b[at] = (byte) v;
            b[at + 1] = (byte) (v >> 8);
            b[at + 2] = (byte) (v >> 16);
            b[at + 3] = (byte) (v >> 24);
        }

        private static void putShort(byte[] b, int at, int v) {
            b[at] = (byte) v;
            b[at + 1] = (byte) (v >> 8);
        }
    }
}
