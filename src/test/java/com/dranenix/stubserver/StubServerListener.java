/*
 * Starts the stand-in for the app's backend hosts (stubs/server: com.dranenix.stubserver.StubServer) for the
 * test run, as a separate JVM. Surefire runs this listener through its "listener" property; the server answers
 * on 127.0.0.1 port 80 (HTTP) and ports 443 and 8080 (HTTPS), which stubs/hosts maps every backend host name to.
 * By hand: java -cp <test classpath> com.dranenix.stubserver.StubServer stubs/server-data.json <keystore> changeit
 * If the ports already answer, a server is up and nothing is started.
 */
package com.dranenix.stubserver;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class StubServerListener extends RunListener {

    /**
     * The process started by this JVM, or null when none was started. The run listener's callbacks
     * and the shutdown hook share it, and both start and stop are synchronized on the class.
     */
    private static Process server;
    /**
     * Makes sure only one shutdown hook is added, even when start runs again after stop.
     */
    private static boolean hookAdded;

    @Override
    public void testRunStarted(Description description) throws Exception {
        start();
    }

    @Override
    public void testRunFinished(Result result) {
        stop();
    }

    static synchronized void start() throws IOException, InterruptedException {
        String keystore = System.getProperty("stub.keystore");
        // The HTTPS ports are waited for only when a keystore is given, because only then does the
        // server get the keystore arguments.
        List<Integer> ports = ports(keystore != null);
        // Returns without starting anything when this JVM already holds a server or when every
        // port already accepts a connection.
        if (server != null || allAnswer(ports)) return;

        // Uses the basedir property when it is set, otherwise the working directory.
        String basedir = System.getProperty("basedir", System.getProperty("user.dir"));
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        // Passes these properties on, so the child opens the same ports and address that allAnswer
        // checks.
        for (String p : new String[]{"stub.http.ports", "stub.https.ports", "stub.address"})
            if (System.getProperty(p) != null) cmd.add("-D" + p + "=" + System.getProperty(p));
        cmd.add("com.dranenix.stubserver.StubServer");
        cmd.add(new File(basedir, "stubs/server-data.json").getPath());
        if (keystore != null) {
            cmd.add(keystore);
            cmd.add("changeit");
        }
        // inheritIO sends the server's output to this process's console.
        server = new ProcessBuilder(cmd).inheritIO().start();
        if (!hookAdded) {
            Runtime.getRuntime().addShutdownHook(new Thread(StubServerListener::stop));
            hookAdded = true;
        }
        // Polls every 100 ms for up to 60 s. If the child exits first, its exit code is reported
        // and server is cleared so that a later start can try again; on timeout the child is
        // stopped.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!allAnswer(ports)) {
            if (!server.isAlive()) {
                int code = server.exitValue();
                server = null;
                throw new IllegalStateException("stub server exited with code " + code);
            }
            if (System.currentTimeMillis() > deadline) {
                stop();
                throw new IllegalStateException("stub server did not open ports " + ports + " within 60 s");
            }
            Thread.sleep(100);
        }
    }

    /**
     * Asks the process to end and waits for it. If interrupted, it kills the process and sets the
     * interrupt flag again for the caller.
     */
    static synchronized void stop() {
        if (server == null) return;
        server.destroy();
        try {
            server.waitFor();
        } catch (InterruptedException e) {
            server.destroyForcibly();
            Thread.currentThread().interrupt();
        }
        server = null;
    }

    private static List<Integer> ports(boolean https) {
        List<Integer> ports = new ArrayList<>();
        // Trace: with no properties set and https true, the text "80" + ",443,8080" gives [80,
        // 443, 8080]; with https false it gives [80]. Empty pieces, as in "80,,81", are skipped,
        // and a piece that is not a number throws NumberFormatException.
        for (String p : (System.getProperty("stub.http.ports", "80") + (https ? "," + System.getProperty("stub.https.ports", "443,8080") : "")).split(","))
            if (!p.trim().isEmpty()) ports.add(Integer.parseInt(p.trim()));
        return ports;
    }

    /**
     * Each port gets a 300 ms connect timeout, and the first port that fails returns false. An
     * empty list returns true.
     */
    private static boolean allAnswer(List<Integer> ports) {
        for (int port : ports) {
            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress(System.getProperty("stub.address", "127.0.0.1"), port), 300);
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }
}
