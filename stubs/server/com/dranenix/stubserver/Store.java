/*
 * Stand-in for the app's backend hosts, used by the tests (started by StubServerListener;
 * by hand: java -cp <classes>:gson.jar com.dranenix.stubserver.StubServer stubs/server-data.json <keystore> changeit).
 * This file: the in-memory data, seeded from the one data file, plus users, sessions,
 * verification codes and collections. Every endpoint runs while holding the Store's lock.
 */
package com.dranenix.stubserver;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import static com.dranenix.stubserver.StubServer.Fail;

final class Store {

    // ---- the data file (field names = keys of server-data.json) ----

    static final class Data {
        String filesUrlPrefix = "http://app.example/files/";
        /** releases, oldest first */
        List<Version> versions = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Collect> collections = new ArrayList<>();
        News news = new News();
        Wiki wiki = new Wiki();
        Sns sns = new Sns();
    }

    static final class Version { String platform, versionNo, updateType, updateContent, downloadUrl; }

    static final class Banner { String type, title, imgUrl, linkUrl; int sort; }

    static final class User { String userId, account, password, nickname, avatar, sex, birthday; }

    /** type 1 topic, 2 wiki entry (key = entry name), 3 news article. */
    static final class Collect { String userId, collectId, collectName, ctime; int type; }

    static final class News { List<Plate> plates = new ArrayList<>(); List<Article> articles = new ArrayList<>(); }

    static final class Plate { int id; String name; }

    static final class Article { int id, plateId, sort; String title, rundown, content, imgUrl, keyword, ctime, utime; }

    static final class Wiki {
        List<Column> columns = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
        List<SymptomCategory> symptomCategories = new ArrayList<>();
        List<Drug> drugs = new ArrayList<>();
        SelfCheck selfCheck = new SelfCheck();
    }

    /** level 1 (parentId 0) or level 2 column; same fields as the app's WikiCategoryBean. */
    static final class Column { int column_id, level, parentId; String name; }

    static final class Entry { int encyclopedias_disease_id, second_column_id, level1Id, click_rate; String name, pinyin, content; }

    static final class SymptomCategory { String name; List<Symptom> list = new ArrayList<>(); }

    static final class Symptom { String name, content; List<String> entry = new ArrayList<>(); }

    /** Same fields as the app's WikiDrugBean (prices in fen, as the app divides them by 100); answered as is. */
    static final class Drug {
        int id, skuId; double price, skuMarketPrice;
        String productName, commonName, mainFunction, packageSpecifications, drugComponent, useTabu, useMethod,
                drugTraits, adverseReaction, attentionMatters, interActions, approvalNumber, listImgUrl, imgUrls, h5Url;
        String[] imgUrlArr;
    }

    static final class SelfCheck { int rootId; List<Node> nodes = new ArrayList<>(); }

    /** A question node (question + options, each leading to node `next`) or a result node (advice + disease). */
    static final class Node {
        int id; String question, advice;
        List<Option> options = new ArrayList<>();
        List<Tip> tips = new ArrayList<>();
        List<String> disease;
    }

    static final class Option { int next; String description; }

    static final class Tip { String title, content; }

    static final class Sns { List<Circle> circles = new ArrayList<>(); List<Topic> topics = new ArrayList<>(); List<Comment> comments = new ArrayList<>(); }

    static final class Circle { int id; String title, content, imgUrl; }

    static final class Topic {
        String id, circleId, userId, title, content, imgUrls, ctime, utime;
        int style, top, classic, praise;
        Set<String> praisedBy = new LinkedHashSet<>();
    }

    /** parentId 0 = comment on the topic; otherwise a reply inside comment parentId's thread. */
    static final class Comment { int id, parentId, style; String topicId, userId, toUserId, content, parentContent, ctime; }

    // ---- runtime state ----

    final Data data;
    final Map<String, String> sessions = new HashMap<>();          // token -> userId
    private final Map<String, String[]> codes = new HashMap<>();   // purpose:account -> {code, expiry millis}
    final Map<String, Integer> counters = new HashMap<>();         // statistics
    final Map<String, Req.Upload> uploads = new HashMap<>();       // stored name -> file
    final List<Map<String, String>> feedbacks = new ArrayList<>();
    final List<Map<String, String>> reports = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    final Path filesDir;                                            // pictures the data names

    private Store(Data data, Path filesDir) { this.data = data; this.filesDir = filesDir; }

    static Store load(String file) throws IOException {
        try (Reader in = Files.newBufferedReader(Path.of(file), StandardCharsets.UTF_8)) {
            Data d = StubServer.GSON.fromJson(in, Data.class);
            for (Topic t : d.sns.topics) if (t.praisedBy == null) t.praisedBy = new LinkedHashSet<>();
            return new Store(d, Path.of(file).toAbsolutePath().getParent().resolve("files").normalize());
        }
    }

    // ---- helpers shared by the modules ----

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String orEmpty(String s) { return s == null ? "" : s; }

    /** Page of a list by pageNum (1-based) and pageSize (default 10). */
    static <T> List<T> page(List<T> all, Req r) {
        int size = Math.max(1, r.num("pageSize", 10)), num = Math.max(1, r.num("pageNum", r.num("page", 1)));
        int from = (num - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    int count(String key) { return counters.merge(key, 1, Integer::sum); }

    // ---- users and sessions ----

    User userById(String id) {
        for (User u : data.users) if (u.userId.equals(id)) return u;
        return null;
    }

    User userByAccount(String account) {
        for (User u : data.users) if (u.account.equals(account)) return u;
        return null;
    }

    String displayName(User u) {
        if (u == null) return "";
        if (u.nickname != null && !u.nickname.isEmpty()) return u.nickname;
        return "用户" + u.userId.substring(Math.max(0, u.userId.length() - 6));
    }

    String openSession(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.userId);
        return token;
    }

    /** For reads that name the user by userId alone (as the app sends them); null when none is given. */
    User reader(Req r) {
        String id = r.str("userId");
        return id.isEmpty() ? null : userById(id);
    }

    /** For writes: userId and a token from that user's login. */
    User writer(Req r) {
        String id = r.str("userId");
        if (id.isEmpty()) throw new Fail(StubServer.NOT_LOGGED_IN, "请先登录");
        User u = userById(id);
        if (u == null || !id.equals(sessions.get(r.str("token"))))
            throw new Fail(StubServer.SESSION_INVALID, "登录已失效，请重新登录");
        return u;
    }

    String newUserId() {
        long max = 10000000;
        for (User u : data.users) try { max = Math.max(max, Long.parseLong(u.userId)); } catch (NumberFormatException ignored) { }
        return Long.toString(max + 1);
    }

    // ---- verification codes (purpose: login, register, reset) ----

    /** A code still valid is sent again (with a new 10 minutes), as SMS services do. */
    String issueCode(String purpose, String account) {
        String[] old = codes.get(purpose + ":" + account);
        String code = old != null && System.currentTimeMillis() <= Long.parseLong(old[1])
                ? old[0] : String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + ":" + account, new String[]{code, Long.toString(System.currentTimeMillis() + 10 * 60_000)});
        return code;
    }

    /** Checks and uses up the code; answers CODE_INVALID (or the given code) when wrong or expired. */
    void useCode(String purpose, String account, String code, int failCode) {
        String[] c = codes.get(purpose + ":" + account);
        if (c == null || !c[0].equals(code) || System.currentTimeMillis() > Long.parseLong(c[1]))
            throw new Fail(failCode, "验证码错误或已过期");
        codes.remove(purpose + ":" + account);
    }

    // ---- collections ----

    boolean isCollected(String userId, int type, String key) {
        if (userId == null) return false;
        for (Collect c : data.collections)
            if (c.userId.equals(userId) && c.type == type && c.collectId.equals(key)) return true;
        return false;
    }

    void setCollected(String userId, int type, String key, String name, boolean on) {
        data.collections.removeIf(c -> c.userId.equals(userId) && c.type == type && c.collectId.equals(key));
        if (on) {
            Collect c = new Collect();
            c.userId = userId; c.type = type; c.collectId = key; c.collectName = name; c.ctime = now();
            data.collections.add(0, c);
        }
    }

    /** Keys collected by a user for one type, newest first. */
    List<String> collectedKeys(String userId, int type) {
        List<String> keys = new ArrayList<>();
        for (Collect c : data.collections) if (c.userId.equals(userId) && c.type == type) keys.add(c.collectId);
        return keys;
    }

    /** {result:"0"|"1", isCollection} — the app's CollectionStatusBean / MyCollectionJsonBean. */
    static Map<String, Object> collectState(boolean on) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        m.put("result", on ? "1" : "0");
        m.put("isCollection", on);
        return m;
    }

    // ---- lookups shared by several modules ----

    Article article(String id) {
        for (Article a : data.news.articles) if (Objects.equals(Integer.toString(a.id), id)) return a;
        return null;
    }

    Topic topic(String id) {
        for (Topic t : data.sns.topics) if (t.id.equals(id)) return t;
        return null;
    }

    Entry entryByName(String name) {
        for (Entry e : data.wiki.entries) if (e.name.equals(name)) return e;
        return null;
    }

    Entry entryById(String id) {
        for (Entry e : data.wiki.entries) if (Integer.toString(e.encyclopedias_disease_id).equals(id)) return e;
        return null;
    }
}
