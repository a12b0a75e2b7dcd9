package com.eltetor.card;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Starts the replacement REST server (stubs/server/api_server.py) on a free port of this machine and
 * points the app at it through the base_url setting that RetrofitClient reads.
 */
public final class ApiServer implements AutoCloseable {

    private final Process mProcess;
    public final String url;
    /** Where the server keeps the files uploaded to it. */
    public final File files;

    public ApiServer() throws Exception {
        this("stubs/server/data.json");
    }

    /** The server answering from another data file (same shape as stubs/server/data.json). */
    public ApiServer(String dataFile) throws Exception {
        File store = new File("target/api-server-" + System.nanoTime());
        files = new File(store, "files");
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

    /** The bytes that a GET of the URL answers, as Glide or the media player would load them. */
    public static byte[] get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Override
    public void close() {
        System.clearProperty("base_url");
        mProcess.destroy();
    }
}
