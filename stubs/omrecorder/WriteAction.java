// Stand-in for the OmRecorder audio recorder (not served by the registry), written from this app's callers.
package omrecorder;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a pulled chunk to the recording.
 */
public interface WriteAction {

    void execute(AudioChunk chunk, OutputStream outputStream) throws IOException;

    /** Writes the samples as they are. */
    class Default implements WriteAction {
        @Override
        public void execute(AudioChunk chunk, OutputStream outputStream) throws IOException {
            outputStream.write(chunk.toBytes());
        }
    }
}
