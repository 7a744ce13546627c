/*
 * Stand-in for the app's backend hosts (api.example, app.example, news.example, ...), used by the tests.
 * The tests start it through src/test/java/com/dranenix/stubserver/StubServerListener; by hand:
 *   java -cp <classes>:gson-2.10.1.jar [-Dstub.http.ports=80] [-Dstub.https.ports=443,8080] \
 *        com.dranenix.stubserver.StubServer stubs/server-data.json <keystore.p12> changeit
 * stubs/hosts maps every host name to 127.0.0.1. The path alone picks the answer, whatever the host.
 * The API answers over HTTPS only; plain HTTP serves the H5 pages and the files.
 */
package com.dranenix.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** HTTP plumbing: listeners, routing, the {code,msg,data} envelope. */
public final class StubServer {

    // Answer codes (besides 0 = success). 50 makes the app log out ("signed in elsewhere");
    // 110/111/112 are what the register screens react to.
    static final int BAD_PARAM = 400, NOT_LOGGED_IN = 40, SESSION_INVALID = 50, NOT_FOUND = 404, DUPLICATE = 409,
            LOGIN_FAILED = 101, CODE_INVALID = 102, NOT_REGISTERED = 103,
            REGISTER_FAILED = 110, ALREADY_REGISTERED = 111, BAD_PHONE = 112;

    /** Thrown by an endpoint to answer {code, msg, data:null}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String msg) { super(msg, null, false, false); this.code = code; }
    }

    /** The envelope with a message; endpoints return it when msg should not be empty. */
    record Answer(Object data, String msg) {}

    /** A non-JSON answer (H5 pages, uploaded files). */
    record Raw(int status, String contentType, byte[] body) {
        static Raw html(String html) { return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8)); }
        /** A minimal H5 page; title and body are already escaped/HTML. */
        static Raw page(String title, String body) {
            return html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
        }
        static Raw notFound(String text) { return new Raw(404, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8)); }
    }

    interface Endpoint { Object call(Req req); }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Store store;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<String, Endpoint> prefixRoutes = new LinkedHashMap<>();

    StubServer(Store store) { this.store = store; }

    /** Registers an endpoint for one or more paths (compared without case and trailing slash). */
    void on(Endpoint e, String... paths) { for (String p : paths) routes.put(normalize(p), e); }

    void onPrefix(String prefix, Endpoint e) { prefixRoutes.put(prefix, e); }

    static String normalize(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private static final String JSON = "application/json; charset=utf-8";

    private void serve(HttpExchange ex, boolean https) {
        try (ex) {
            Object out;
            try {
                out = dispatch(Req.read(ex, https));
            } catch (Fail f) {
                out = new Envelope(f.code, f.getMessage(), null);
            } catch (RuntimeException | IOException err) {
                out = new Raw(500, JSON, json(new Envelope(500, "服务器错误: " + err, null)));
            }
            send(ex, out instanceof Raw raw ? raw : new Raw(200, JSON, json(out)));
        } catch (IOException ignored) {
            // the client went away
        }
    }

    /** Runs the endpoint for the path (holding the store's lock); a plain result becomes {code:0, msg:"", data}. */
    private Object dispatch(Req req) {
        if (!"https".equals(req.scheme) && !req.path.startsWith("/h5/") && !req.path.startsWith("/files/"))
            return new Raw(403, JSON, json(new Envelope(403, "接口只接受 HTTPS: " + req.path, null)));
        Endpoint e = routes.get(normalize(req.path));
        for (Map.Entry<String, Endpoint> p : prefixRoutes.entrySet())
            if (e == null && req.path.startsWith(p.getKey())) e = p.getValue();
        if (e == null) return new Raw(404, JSON, json(new Envelope(NOT_FOUND, "接口不存在: " + req.path, null)));
        Object result;
        synchronized (store) { result = e.call(req); }
        if (result instanceof Raw) return result;
        if (result instanceof Answer a) return new Envelope(0, a.msg() == null ? "" : a.msg(), a.data());
        return new Envelope(0, "", result);
    }

    private static byte[] json(Object o) { return GSON.toJson(o).getBytes(StandardCharsets.UTF_8); }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private record Envelope(int code, String msg, Object data) {}

    private static void send(HttpExchange ex, Raw r) throws IOException {
        ex.getResponseHeaders().set("Content-Type", r.contentType());
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(r.status(), head || r.body().length == 0 ? -1 : r.body().length);
        if (!head) try (OutputStream os = ex.getResponseBody()) { os.write(r.body()); }
    }

    private void listen(List<Integer> httpPorts, List<Integer> httpsPorts, String keystore, String password) throws Exception {
        ExecutorService pool = Executors.newCachedThreadPool();
        for (int port : httpPorts) {
            HttpServer s = HttpServer.create(new InetSocketAddress(System.getProperty("stub.address", "127.0.0.1"), port), 100);
            s.createContext("/", ex -> serve(ex, false));
            s.setExecutor(pool);
            s.start();
        }
        if (keystore != null) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keystore)) { ks.load(in, password.toCharArray()); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            for (int port : httpsPorts) {
                HttpsServer s = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.address", "127.0.0.1"), port), 100);
                s.setHttpsConfigurator(new HttpsConfigurator(ssl));
                s.createContext("/", ex -> serve(ex, true));
                s.setExecutor(pool);
                s.start();
            }
        }
    }

    /** args: dataFile [keystore password]. Without a keystore only the HTTP ports listen. */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: StubServer <server-data.json> [<keystore.p12> <password>]");
            System.exit(2);
        }
        Store store = Store.load(args[0]);
        StubServer server = new StubServer(store);
        new AppApi(store).register(server);
        new NewsApi(store).register(server);
        new WikiApi(store).register(server);
        new SnsApi(store).register(server);
        new UserApi(store).register(server);

        List<Integer> httpPorts = ports("stub.http.ports", "80"), httpsPorts = ports("stub.https.ports", "443,8080");
        String keystore = args.length > 1 ? args[1] : null;
        String password = args.length > 2 ? args[2] : "changeit";
        try {
            server.listen(httpPorts, httpsPorts, keystore, password);
        } catch (Exception e) {
            System.err.println("stub server: cannot listen: " + e);
            System.exit(1); // the ports already opened would keep the JVM alive
        }
        System.out.println("stub server: http " + httpPorts + (keystore != null ? ", https " + httpsPorts : ""));
    }

    private static List<Integer> ports(String property, String ports) {
        List<Integer> list = new ArrayList<>();
        for (String p : System.getProperty(property, ports).split(","))
            if (!p.isBlank()) list.add(Integer.parseInt(p.trim()));
        return list;
    }
}
