/*
 * Stand-in for the app's backend hosts, used by the tests (started by StubServerListener;
 * by hand: java -cp <classes>:gson.jar com.dranenix.stubserver.StubServer stubs/server-data.json <keystore> changeit).
 * This file: sdknews — plates, articles by plate / by keyword / collected by a user, the article H5 page.
 */
package com.dranenix.stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static com.dranenix.stubserver.StubServer.Fail;

final class NewsApi {
    private final Store st;

    NewsApi(Store st) { this.st = st; }

    void register(StubServer s) {
        s.on(r -> st.data.news.plates, "/gmlb/oration/getAllPlates");
        s.on(this::byPlate, "/gmlb/oration/getOrationsByPlateId");
        s.on(this::byKeyword, "/gmlb/oration/getOrationByKeyword");
        s.on(this::collectedBy, "/gmlb/oration/getOrationsByUserId");
        s.on(this::page, "/h5/news.html");
    }

    /** Wire shape of sdkdao.bean.NewsItemInfo. */
    static final class NewsItemInfo {
        String rownum, title, rundown, content, imgUrl, keyword, ctime, utime;
        int id, orationId, plateId, sort, yn = 1;
    }

    /** Wire shape of sdkdao.bean.NewsListInfo: image paths are relative to files_url_prefix. */
    record NewsListInfo(String files_url_prefix, List<NewsItemInfo> orations) {}

    private NewsListInfo list(List<Store.Article> articles, Req r, boolean paged) {
        List<Store.Article> shown = paged ? Store.page(articles, r) : articles;
        int first = paged ? (Math.max(1, r.num("pageNum", 1)) - 1) * Math.max(1, r.num("pageSize", 10)) : 0;
        List<NewsItemInfo> out = new ArrayList<>();
        for (Store.Article a : shown) {
            NewsItemInfo i = new NewsItemInfo();
            i.rownum = Integer.toString(first + out.size() + 1);
            i.id = i.orationId = a.id;
            i.plateId = a.plateId; i.sort = a.sort;
            i.title = a.title; i.rundown = a.rundown; i.content = a.content; i.imgUrl = a.imgUrl; i.keyword = a.keyword;
            i.ctime = a.ctime; i.utime = a.utime == null ? a.ctime : a.utime;
            out.add(i);
        }
        return new NewsListInfo(st.data.filesUrlPrefix, out);
    }

    private List<Store.Article> articles(Predicate<Store.Article> filter) {
        List<Store.Article> out = new ArrayList<>(st.data.news.articles.stream().filter(filter).toList());
        out.sort(Comparator.comparingInt((Store.Article a) -> a.sort).reversed()
                .thenComparing(a -> Store.orEmpty(a.ctime), Comparator.reverseOrder()));
        return out;
    }

    /** plateId, pageNum, pageSize (10); a non-empty orationId narrows to that article. */
    private Object byPlate(Req r) {
        int plateId = r.num("plateId", -1);
        if (st.data.news.plates.stream().noneMatch(p -> p.id == plateId)) throw new Fail(StubServer.NOT_FOUND, "版块不存在");
        String only = r.str("orationId");
        return list(articles(a -> a.plateId == plateId && (only.isEmpty() || only.equals(Integer.toString(a.id)))), r, true);
    }

    /** keyword (one or more words), pageNum, pageSize (10). An article matches when a word occurs in its text,
     *  or when one of its own keywords occurs in the query (the app may send several names run together). */
    private Object byKeyword(Req r) {
        String query = r.need("keyword", "关键词");
        String[] words = query.split("[\\s,，、;；]+");
        return list(articles(a -> {
            String text = Store.orEmpty(a.title) + " " + Store.orEmpty(a.rundown) + " " + Store.orEmpty(a.keyword) + " " + Store.orEmpty(a.content);
            for (String w : words) if (!w.isEmpty() && text.contains(w)) return true;
            for (String k : Store.orEmpty(a.keyword).split("[\\s,，、;；]+")) if (!k.isEmpty() && query.contains(k)) return true;
            return false;
        }), r, true);
    }

    /** The user's collected articles (type 3), newest collection first. */
    private Object collectedBy(Req r) {
        Store.User u = st.reader(r);
        if (u == null) throw new Fail(StubServer.NOT_LOGGED_IN, "请先登录");
        List<Store.Article> out = new ArrayList<>();
        for (String id : st.collectedKeys(u.userId, 3)) {
            Store.Article a = st.article(id);
            if (a != null) out.add(a);
        }
        return list(out, r, false);
    }

    private Object page(Req r) {
        Store.Article a = st.article(r.str("id"));
        if (a == null) return StubServer.Raw.notFound("文章不存在");
        String img = a.imgUrl == null ? "" : "<p><img src=\"" + StubServer.esc(st.data.filesUrlPrefix + a.imgUrl) + "\" width=\"100%\"></p>";
        return StubServer.Raw.page(StubServer.esc(a.title), "<p><small>" + StubServer.esc(a.ctime) + "</small></p>" + img
                + "<p>" + StubServer.esc(a.content).replace("\n", "<br>") + "</p>");
    }
}
