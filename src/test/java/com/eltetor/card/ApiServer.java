package com.eltetor.card;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Starts the replacement REST server (stubs/server/api_server.py) on a free port of this machine and
 * points the app at it through the base_url setting that RetrofitClient reads.
 */
public final class ApiServer implements AutoCloseable {

    private final Process mProcess;
    public final String url;

    public ApiServer() throws Exception {
        this("stubs/server/data.json");
    }

    /** The server answering from another data file (same shape as stubs/server/data.json). */
    public ApiServer(String dataFile) throws Exception {
        File store = new File("target/api-server-" + System.nanoTime());
        mProcess = new ProcessBuilder("python3", "stubs/server/api_server.py", "--port", "0",
                "--data", dataFile, "--store", store.getPath()).redirectErrorStream(true).start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(mProcess.getInputStream(), StandardCharsets.UTF_8));
        String line = reader.readLine();
        if (line == null || !line.startsWith("listening on ")) {
            mProcess.destroy();
            throw new IllegalStateException("server did not start: " + line);
        }
        url = line.substring("listening on ".length()).trim();
        System.setProperty("base_url", url);
    }

    @Override
    public void close() {
        System.clearProperty("base_url");
        mProcess.destroy();
    }
}
