/*
 * Stand-in for the app's backend hosts, used by the tests (started by StubServerListener;
 * by hand: java -cp <classes>:gson.jar com.dranenix.stubserver.StubServer stubs/server-data.json <keystore> changeit).
 * This file: libbase / app — version check, banners, click and share statistics, file upload and download
 * (uploads, and the pictures the data names, from stubs/files/).
 */
package com.dranenix.stubserver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.dranenix.stubserver.StubServer.Fail;

final class AppApi {
    private final Store st;

    AppApi(Store st) { this.st = st; }

    void register(StubServer s) {
        s.on(this::latestVersion, "/gmlb/version/getLatestVersion");
        s.on(this::banners, "/gmlb/picture/getTopPicturesByType");
        s.on(r -> statistic(r, "click", "categoryName"), "/gmlb/statistic/clickSave");
        s.on(r -> statistic(r, "share", "sharedTitle"), "/gmlb/statistic/sharedSave");
        s.on(this::upload, "/upload");
        s.onPrefix("/files/", this::download);
    }

    /**
     * Version bean of the latest release: flag true when the caller's versionNo is already the
     * latest; the update is forced ("0") when any release newer than the caller's is forced.
     */
    private Object latestVersion(Req r) {
        if (st.data.versions.isEmpty()) throw new Fail(StubServer.NOT_FOUND, "暂无版本信息");
        Store.Version v = st.data.versions.get(st.data.versions.size() - 1);
        String mine = r.str("versionNo");
        String updateType = v.updateType;
        for (Store.Version older : st.data.versions) {
            if ("0".equals(older.updateType) && (mine.isEmpty() || compareVersions(mine, older.versionNo) < 0)) {
                updateType = "0";
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("flag", !mine.isEmpty() && compareVersions(mine, v.versionNo) >= 0);
        m.put("updateType", updateType);
        m.put("versionNo", v.versionNo);
        m.put("updateContent", v.updateContent);
        m.put("downloadUrl", v.downloadUrl);
        return m;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadingInt(x[i]) : 0, q = i < y.length ? leadingInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int leadingInt(String s) {
        String digits = s.replaceAll("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** BannerBean list of one type ("0" wiki home, "1" sns home), by sort. */
    private Object banners(Req r) {
        String type = r.str("type").isEmpty() ? "0" : r.str("type");
        List<Map<String, Object>> out = new ArrayList<>();
        st.data.banners.stream().filter(b -> type.equals(b.type)).sorted(Comparator.comparingInt(b -> b.sort)).forEach(b -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("imgUrl", b.imgUrl);
            m.put("linkUrl", b.linkUrl);
            out.add(m);
        });
        return out;
    }

    /** Counts a view (contentType 1 wiki entry, 2 article/topic) or a share, by title; answers the new count.
     *  A view of a wiki entry also raises the entry's click_rate. */
    private Object statistic(Req r, String kind, String titleParam) {
        String title = r.str(titleParam);
        String key = kind + ":" + r.str("contentType") + ":" + title;
        int n = st.count(key);
        if ("click".equals(kind) && "1".equals(r.str("contentType"))) {
            Store.Entry e = st.entryByName(title);
            if (e != null) e.click_rate++;
        }
        return Map.of("count", n);
    }

    /** Multipart upload, field "file": stores it and answers {avatar: url}; GET url gives the file back. */
    private Object upload(Req r) {
        Req.Upload f = r.files.get("file");
        if (f == null && !r.files.isEmpty()) f = r.files.values().iterator().next();
        if (f == null || f.bytes().length == 0) throw new Fail(StubServer.BAD_PARAM, "没有上传文件");
        String ext = "";
        int dot = f.filename().lastIndexOf('.');
        if (dot >= 0) ext = f.filename().substring(dot).toLowerCase(Locale.ROOT).replaceAll("[^.a-z0-9]", "");
        String name = "u" + (st.uploads.size() + 1) + "_" + Long.toString(System.nanoTime(), 36) + ext;
        st.uploads.put(name, f);
        return new StubServer.Answer(Map.of("avatar", r.origin() + "/files/" + name), "");
    }

    private Object download(Req r) {
        String name = r.path.substring("/files/".length());
        Req.Upload f = st.uploads.get(name);
        if (f == null) {
            // the pictures the data names ship beside it, in stubs/files/
            Path file = st.filesDir.resolve(name).normalize();
            if (!file.startsWith(st.filesDir) || !Files.isRegularFile(file)) return StubServer.Raw.notFound("文件不存在");
            try {
                return new StubServer.Raw(200, guessType(name), Files.readAllBytes(file));
            } catch (IOException e) {
                return StubServer.Raw.notFound("文件不存在");
            }
        }
        String type = f.contentType();
        if (type == null || type.startsWith("application/octet-stream")) type = guessType(f.filename());
        return new StubServer.Raw(200, type, f.bytes());
    }

    private static String guessType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        return "application/octet-stream";
    }
}
