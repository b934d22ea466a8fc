/*
 * Runs the replacement server as a single-file Java program in a child process, reads its merged
 * output until the ready line names the port it bound, and points this JVM's http.proxyHost and
 * http.proxyPort at it. Those proxy settings are global to the JVM, so each instance belongs in a
 * try-with-resources block or an @After, where close() clears them before it kills the process.
 * getRecords() asks the server directly, while get() goes the way the app does, through the proxy
 * settings.
 */
package fr.tf1.wat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the replacement server (stubs/server/ReplacementServer.java) for a test, in a JVM of its
 * own so that it keeps the real clock whatever Robolectric does to this one, on a free port that it
 * picks, and points this JVM's HTTP proxy settings at it; {@link #close()} stops it and clears them.
 */
public final class ReplacementServerProcess implements AutoCloseable {

    /**
     * Prefix of the line the server prints once it is bound; what follows it on that line is the
     * port.
     */
    private static final String READY = "ReplacementServer listening on 127.0.0.1:";

    private final Process mProcess;
    private final int mPort;

    private ReplacementServerProcess(Process process, int port) {
        mProcess = process;
        mPort = port;
    }

    public static ReplacementServerProcess start() throws IOException {
        return start(null);
    }

    /** Starts it with its clock set to the given instant (ISO-8601), or to the real time when null. */
    public static ReplacementServerProcess start(String clock) throws IOException {
        final String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        // The argument 0 is passed to the server, which then picks its own free port and reports
        // it in the ready line.
        final List<String> command = new ArrayList<String>(Arrays.asList(java, "stubs/server/ReplacementServer.java", "0"));
        if (clock != null) {
            // Inserted at index 1, before the source file name, because the java launcher passes
            // anything after that name to the program as an argument rather than reading it as a
            // system property.
            command.add(1, "-Dclock=" + clock);
        }
        // Merging stderr into stdout lets one reader see everything, so a compile or startup error
        // ends up in the exception message below.
        final Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        // Keeps every line printed before the ready line, to explain a failed start.
        final StringBuilder before = new StringBuilder();
        for (String line = out.readLine(); line != null; line = out.readLine()) {
            if (line.startsWith(READY)) {
                // After the ready line the output must still be read, or the server could block on
                // a full pipe; the thread is a daemon so it never keeps the test JVM alive.
                final Thread drain = new Thread(() -> {
                    try {
                        for (String l = out.readLine(); l != null; l = out.readLine()) {
                            System.out.println("[server] " + l);
                        }
                    } catch (IOException ignored) {
                        // the server has stopped
                    }
                });
                drain.setDaemon(true);
                drain.start();
                final int port = Integer.parseInt(line.substring(READY.length()).trim());
                System.setProperty("http.proxyHost", "127.0.0.1");
                System.setProperty("http.proxyPort", String.valueOf(port));
                return new ReplacementServerProcess(process, port);
            }
            before.append(line).append('\n');
        }
        // The output ended without a ready line, so the process has exited or closed its output.
        process.destroy();
        throw new IOException("the replacement server did not start:\n" + before);
    }

    public int getPort() {
        return mPort;
    }

    /** What the server recorded so far (beacons, abuse reports, mails), one line each. */
    public String getRecords() throws IOException {
        // NO_PROXY sends /records to the server itself rather than as a proxied request for
        // another host.
        try (InputStream in = new URL("http://127.0.0.1:" + mPort + "/records").openConnection(java.net.Proxy.NO_PROXY).getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** What the server answers to a GET of the URL, reached as the app reaches it, through the proxy settings. */
    public static String get(String url) throws IOException {
        // No proxy is given here, so the request follows the http.proxy* properties; it reaches
        // the server only while start() has set them.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Override
    public void close() throws InterruptedException {
        // The properties are cleared first so later requests in this JVM do not go to a dead port;
        // waitFor() makes sure the process is gone before the next test starts another.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        mProcess.destroy();
        mProcess.waitFor();
    }
}
