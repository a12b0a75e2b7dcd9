/*
 * Starts rclone as a child process that serves a fresh temporary folder over WebDAV on a loopback
 * port, with a fixed user and password. It then reads the process's combined output until the
 * start line gives the URL. Tests read files from root, connect with url and USER/PASSWORD, and
 * call close to stop the process.
 */
package com.eltetor.card.backup;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A real WebDAV server on this machine for the backup tests: Debian's rclone serving a fresh folder
 * (`rclone serve webdav`) on 127.0.0.1 and a free port, with a user name and password.
 */
final class DavServer implements AutoCloseable {

    static final String USER = "card";
    static final String PASSWORD = "secret";

    private final Process mProcess;
    final File root;
    final String url;

    DavServer() throws Exception {
        root = Files.createTempDirectory("webdav").toFile();
        // Port 0 lets the system pick a free port, which is why the URL has to be read back from
        // the output; the empty config keeps any local rclone setup out.
        mProcess = new ProcessBuilder("rclone", "serve", "webdav", root.getPath(), "--addr", "127.0.0.1:0",
                "--user", USER, "--pass", PASSWORD, "--config", "/dev/null")
                .redirectErrorStream(true).start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(mProcess.getInputStream(), StandardCharsets.UTF_8));
        Pattern started = Pattern.compile("started on \\[?(http://127\\.0\\.0\\.1:\\d+/)");
        String line;
        while ((line = reader.readLine()) != null) {
            Matcher matcher = started.matcher(line);
            if (matcher.find()) {
                url = matcher.group(1);
                // Output is still read on a daemon thread after the start line so the child never
                // blocks on a full pipe; being a daemon, the thread does not keep the JVM alive.
                Thread drain = new Thread(() -> {
                    try {
                        while (reader.readLine() != null) {
                        }
                    } catch (Exception ignored) {
                    }
                });
                drain.setDaemon(true);
                drain.start();
                return;
            }
        }
        throw new IllegalStateException("rclone did not start");
    }

    @Override
    public void close() {
        mProcess.destroy();
    }
}
