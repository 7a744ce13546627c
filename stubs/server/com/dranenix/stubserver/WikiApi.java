/*
 * Stand-in for the app's backend hosts, used by the tests (started by StubServerListener;
 * by hand: java -cp <classes>:gson.jar com.dranenix.stubserver.StubServer stubs/server-data.json <keystore> changeit).
 * This file: sdkwiki — encyclopedia columns and entries, search, collection state and list, common symptoms,
 * the self-check question tree, drug detail, lab-report visits, and the entry / self-check H5 pages.
 */
package com.dranenix.stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.dranenix.stubserver.StubServer.Fail;
import static com.dranenix.stubserver.StubServer.esc;

final class WikiApi {
    private final Store st;

    WikiApi(Store st) { this.st = st; }

    void register(StubServer s) {
        s.on(this::list, "/gmlb/encyclopedias/list");
        s.on(this::search, "/gmlb/encyclopedias/search");
        s.on(this::isCollection, "/gmlb/encyclopedias/isCollection");
        s.on(this::myCollection, "/gmlb/encyclopedias/getMyCollection");
        s.on(this::symptoms, "/sys/interlocution/index");
        s.on(this::selfCheck, "/gmlb/womanSelfTreat");
        s.on(this::drug, "/sys/drug/detail");
        s.on(this::labReport, "/gmlb/saveReport");
        s.on(this::entryPage, "/h5/femaleInfo.html");
        s.on(this::selfCheckPage, "/h5/womantreat.html");
        s.on(this::drugPage, "/h5/drug.html");
    }

    /** Wire shape of sdkdao.bean.WikiCitiaoBean. */
    record Citiao(int click_rate, int encyclopedias_disease_id, String name, String pinyin, int second_column_id, int level1Id) {
        static Citiao of(Store.Entry e) {
            return new Citiao(e.click_rate, e.encyclopedias_disease_id, e.name, e.pinyin, e.second_column_id, e.level1Id);
        }
    }

    private static List<Citiao> citiaos(List<Store.Entry> entries) { return entries.stream().map(Citiao::of).toList(); }

    private static final Comparator<Store.Entry> HOT_FIRST = Comparator.comparingInt((Store.Entry e) -> e.click_rate).reversed();

    /** WikiListBean for one level-1 column_id: its level-2 columns and its entries, most viewed first
     *  (the app files them A-Z itself and shows this order when sorting by clicks). */
    private Object list(Req r) {
        int id = r.num("column_id", -1);
        if (st.data.wiki.columns.stream().noneMatch(c -> c.level == 1 && c.column_id == id)) throw new Fail(StubServer.NOT_FOUND, "栏目不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("level1Id", id);
        m.put("secondColumns", st.data.wiki.columns.stream().filter(c -> c.level == 2 && c.parentId == id)
                .sorted(Comparator.comparingInt(c -> c.column_id)).toList());
        m.put("diseases", citiaos(st.data.wiki.entries.stream().filter(e -> e.level1Id == id).sorted(HOT_FIRST).toList()));
        return m;
    }

    /** content = the search word; matches entry names and pinyin. recommend = up to 5 of the most
     *  viewed other entries. */
    private Object search(Req r) {
        String word = r.str("content", "keyword", "word");
        if (word.isEmpty()) throw new Fail(StubServer.BAD_PARAM, "搜索内容不能为空");
        String w = word.toLowerCase(Locale.ROOT).replace(" ", "");
        List<Store.Entry> hits = st.data.wiki.entries.stream()
                .filter(e -> e.name.contains(word) || Store.orEmpty(e.pinyin).toLowerCase(Locale.ROOT).replace(" ", "").contains(w))
                .sorted(HOT_FIRST).toList();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("recommend", citiaos(st.data.wiki.entries.stream().filter(e -> !hits.contains(e)).sorted(HOT_FIRST).limit(5).toList()));
        m.put("searchResult", citiaos(hits));
        return m;
    }

    /** name of the entry; state for userId ("0" when no user is named). */
    private Object isCollection(Req r) {
        Store.User u = st.reader(r);
        Store.Entry e = st.entryByName(r.str("name"));
        String key = e != null ? e.name : r.str("name");
        return Store.collectState(u != null && st.isCollected(u.userId, 2, key));
    }

    /** The user's collected entries (WikiCitiaoBean list), newest first. */
    private Object myCollection(Req r) {
        Store.User u = st.reader(r);
        if (u == null) throw new Fail(StubServer.NOT_LOGGED_IN, "请先登录");
        List<Citiao> out = new ArrayList<>();
        for (String name : st.collectedKeys(u.userId, 2)) {
            Store.Entry e = st.entryByName(name);
            out.add(e != null ? Citiao.of(e) : new Citiao(0, 0, name, "", 0, 0));
        }
        return out;
    }

    /** CommonSymptomListBean list: {name, list: [{parentName, name, content, entry: [{name}]}]}. */
    private Object symptoms(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.SymptomCategory c : st.data.wiki.symptomCategories) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Store.Symptom s : c.list) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("parentName", c.name);
                m.put("name", s.name);
                m.put("content", s.content);
                m.put("entry", s.entry.stream().map(n -> Map.of("name", Store.orEmpty(n))).toList());
                items.add(m);
            }
            out.add(Map.of("name", Store.orEmpty(c.name), "list", items));
        }
        return out;
    }

    private Store.Node node(String id) {
        int n = id.isEmpty() ? st.data.wiki.selfCheck.rootId : (int) Double.parseDouble(id);
        for (Store.Node x : st.data.wiki.selfCheck.nodes) if (x.id == n) return x;
        throw new Fail(StubServer.NOT_FOUND, "自查问题不存在");
    }

    /** DiagnoseBean for node id ("0"/empty = the first question). desList[0] is the question (or, on a
     *  result node, the advice); desList[1..] are the options, each with the id of the node it leads to. */
    private Object selfCheck(Req r) {
        String id = r.str("id");
        if (!id.isEmpty() && !id.matches("-?\\d+(\\.0)?")) throw new Fail(StubServer.BAD_PARAM, "参数错误");
        Store.Node n = node(id);
        st.count("selfcheck:" + n.id);
        boolean result = n.disease != null;
        List<Map<String, Object>> des = new ArrayList<>();
        des.add(Map.of("id", n.id, "description", result ? Store.orEmpty(n.advice) : Store.orEmpty(n.question)));
        if (!result) for (Store.Option o : n.options) des.add(Map.of("id", o.next, "description", Store.orEmpty(o.description)));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nodeType", result ? 2 : 1);
        m.put("flag", !n.tips.isEmpty());
        m.put("disease", n.disease);
        m.put("desList", des);
        m.put("tipsList", n.tips);
        return m;
    }

    private Store.Drug findDrug(String id) {
        for (Store.Drug d : st.data.wiki.drugs) if (Integer.toString(d.id).equals(id.replaceAll("\\.0$", ""))) return d;
        return null;
    }

    /** WikiDrugBean by id. */
    private Object drug(Req r) {
        Store.Drug d = findDrug(r.need("id", "药品id"));
        if (d == null) throw new Fail(StubServer.NOT_FOUND, "药品不存在");
        return d;
    }

    /** Counts a visit of the lab-report screen; the app reads the answer as a list. */
    private Object labReport(Req r) {
        return List.of(Map.of("count", st.count("labReport"), "phoneType", r.str("phoneType")));
    }

    private Object entryPage(Req r) {
        Store.Entry e = st.entryByName(r.str("name"));
        if (e == null) return StubServer.Raw.notFound("词条不存在");
        String advice = "gmlb://getAdvice?keyword=" + enc(e.name) + "&from=wiki";
        return StubServer.Raw.page(esc(e.name), "<p>" + esc(e.content).replace("\n", "<br>") + "</p>"
                + "<p><a href=\"" + esc(advice) + "\">相关阅读</a></p>");
    }

    /** The drug's h5Url (buy page). */
    private Object drugPage(Req r) {
        Store.Drug d = findDrug(r.str("id"));
        if (d == null) return StubServer.Raw.notFound("药品不存在");
        return StubServer.Raw.page(esc(d.productName), "<p><img width=\"100%\" src=\"" + esc(d.listImgUrl) + "\"></p><p>"
                + esc(d.packageSpecifications) + "</p><p>￥" + String.format("%.2f", d.price / 100) + "</p><p>" + esc(d.mainFunction) + "</p>");
    }

    private Object selfCheckPage(Req r) {
        Store.Node n;
        try { n = node(r.str("id")); } catch (Fail | NumberFormatException f) { return StubServer.Raw.notFound("自查问题不存在"); }
        StringBuilder b = new StringBuilder();
        String more = "&phoneType=" + enc(r.str("phoneType")) + (r.str("userId").isEmpty() ? "" : "&userId=" + enc(r.str("userId")));
        if (n.disease == null) {
            b.append("<p>").append(esc(n.question)).append("</p><ul>");
            for (Store.Option o : n.options)
                b.append("<li><a href=\"womantreat.html?id=").append(o.next).append(esc(more)).append("\">")
                        .append(esc(o.description)).append("</a></li>");
            b.append("</ul>");
            return StubServer.Raw.page("妇科炎症自查", b.toString());
        }
        b.append("<script>location.href='gmlb://result';</script><p>").append(esc(n.advice)).append("</p><ul>");
        StringBuilder adv = new StringBuilder("gmlb://getAdvice?");
        for (int i = 0; i < n.disease.size(); i++) {
            String d = n.disease.get(i);
            b.append("<li><a href=\"").append(esc("gmlb://searchWiki?name=" + enc(d))).append("\">").append(esc(d)).append("</a></li>");
            adv.append("d").append(i).append('=').append(enc(d)).append('&');
        }
        adv.append("end=1");
        b.append("</ul><p><a href=\"").append(esc(adv.toString())).append("\">推荐阅读</a> <a href=\"gmlb://getHelp\">求助圈子</a></p>");
        return StubServer.Raw.page("自诊结果", b.toString());
    }

    private static String enc(String s) { return URLEncoder.encode(Store.orEmpty(s), StandardCharsets.UTF_8); }
}
