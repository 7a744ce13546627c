/*
 * Stand-in for the app's backend hosts, used by the tests (started by StubServerListener;
 * by hand: java -cp <classes>:gson.jar com.dranenix.stubserver.StubServer stubs/server-data.json <keystore> changeit).
 * This file: one request, with its parameters read alike from the query string, a JSON body,
 * a form body or a multipart body (whose file parts are kept in `files`).
 */
package com.dranenix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {

    record Upload(String filename, String contentType, byte[] bytes) {}

    final String method, path, host, scheme;
    final Map<String, String> params = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();

    private Req(String method, String path, String host, String scheme) {
        this.method = method;
        this.path = path;
        this.host = host;
        this.scheme = scheme;
    }

    static Req read(HttpExchange ex, boolean https) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                host == null || host.isBlank() ? "app.example" : host, https ? "https" : "http");
        r.form(ex.getRequestURI().getRawQuery());
        byte[] body;
        try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        if (body.length == 0) return r;
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (m.find()) r.multipart(body, m.group(1));
            return r;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) r.json(text);
        else r.form(text);
        return r;
    }

    private void form(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void json(String text) {
        JsonElement root;
        try { root = JsonParser.parseString(text); } catch (RuntimeException e) { throw new StubServer.Fail(StubServer.BAD_PARAM, "请求格式错误"); }
        if (!root.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> e : ((JsonObject) root).entrySet()) {
            JsonElement v = e.getValue();
            if (v == null || v.isJsonNull()) continue;
            params.put(e.getKey(), v.isJsonPrimitive() ? scalar(v.getAsJsonPrimitive()) : v.toString());
        }
    }

    /** 3 and 3.0 both read as "3", as Gson may have written an Integer or a Double. */
    private static String scalar(JsonPrimitive p) {
        if (p.isNumber()) {
            double d = p.getAsDouble();
            if (d == Math.rint(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
        }
        return p.getAsString();
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start), headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = Math.max(headEnd + 4, next - 2);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, end);
            String name = headerParam(head, "name"), filename = headerParam(head, "filename");
            if (name != null) {
                if (filename != null) {
                    Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                    files.put(name, new Upload(filename, ct.find() ? ct.group(1).trim() : "application/octet-stream", content));
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The parameter, trimmed; "" when absent. Several names may be given: the first present wins. */
    String str(String... names) {
        for (String n : names) {
            String v = params.get(n);
            if (v != null && !v.trim().isEmpty()) return v.trim();
        }
        return "";
    }

    int num(String name, int def) {
        String v = str(name);
        if (v.isEmpty()) return def;
        try { return (int) Double.parseDouble(v); } catch (NumberFormatException e) { return def; }
    }

    /** A required parameter: answers BAD_PARAM "<label>不能为空" when missing. */
    String need(String name, String label) {
        String v = str(name);
        if (v.isEmpty()) throw new StubServer.Fail(StubServer.BAD_PARAM, label + "不能为空");
        return v;
    }

    /** Base URL of the host the request came to, e.g. http://upload-api.example */
    String origin() { return scheme + "://" + host; }
}
