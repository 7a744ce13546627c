/*
 * Stand-in for the app's backend hosts, used by the tests (started by StubServerListener;
 * by hand: java -cp <classes>:gson.jar com.dranenix.stubserver.StubServer stubs/server-data.json <keystore> changeit).
 * This file: sdksns — circles, topics (lists, detail, posting), comments / replies / likes, reports,
 * the replies a user got, and the shared topic H5 page.
 */
package com.dranenix.stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.dranenix.stubserver.StubServer.Fail;
import static com.dranenix.stubserver.StubServer.esc;

final class SnsApi {
    private static final String ANONYMOUS = "秘兔";
    private final Store st;

    SnsApi(Store st) { this.st = st; }

    void register(StubServer s) {
        s.on(this::circles, "/gmlb/circle/list");
        s.on(this::circle, "/gmlb/circle/cdetail");
        s.on(this::topics, "/gmlb/circle/topic");
        s.on(this::topicDetail, "/gmlb/circle/getTopicDetail");
        s.on(this::sendTopic, "/gmlb/send/topic");
        s.on(this::comments, "/gmlb/circle/comment");
        s.on(this::sendComment, "/gmlb/send/comment");
        s.on(this::myPraise, "/gmlb/circle/mypraise");
        s.on(this::report, "/gmlb/send/report");
        s.on(this::repliesToMe, "/gmlb/circle/mycomment");
        s.on(this::topicPage, "/h5/postdetail.html");
    }

    // ---- wire shapes (field names = the app's beans) ----

    record CirclBean(int id, String title, String content, int quantity, String imgUrl) {}

    static final class TieZiBean {
        String id, circleId, ctime, utime, title, content, imgUrl, imgUrls, imgPath, userId, userName;
        int classic, praise, comment, top, style;
    }

    record TieZiJson(List<TieZiBean> result, int resultCount) {}

    record CommentBean2(int id, String userId, String uname, String content, String ctime, int style) {}

    record CommentBean(int id, String userId, String uname, String content, String ctime, String imgUrl, int style,
                       int commentCount, List<CommentBean2> coms) {}

    static final class ReplyBean {
        String id, userName, comImgUrl, utime, comContent, title, content, topicId, topicCtime, topicContent, topicImgUrl, imgUrls;
        int style, type, classic, praise, comment;
    }

    // ---- circles ----

    private CirclBean circlBean(Store.Circle c) {
        int n = (int) st.data.sns.topics.stream().filter(t -> t.circleId.equals(Integer.toString(c.id))).count();
        return new CirclBean(c.id, c.title, c.content, n, c.imgUrl);
    }

    private Store.Circle circleById(String id) {
        for (Store.Circle c : st.data.sns.circles) if (Integer.toString(c.id).equals(id)) return c;
        return null;
    }

    private Object circles(Req r) { return st.data.sns.circles.stream().map(this::circlBean).toList(); }

    private Object circle(Req r) {
        Store.Circle c = circleById(Integer.toString(r.num("id", -1)));
        if (c == null) throw new Fail(StubServer.NOT_FOUND, "圈子不存在");
        return circlBean(c);
    }

    // ---- topics ----

    private int commentCount(String topicId) {
        return (int) st.data.sns.comments.stream().filter(c -> c.topicId.equals(topicId)).count();
    }

    private TieZiBean tieZi(Store.Topic t) {
        Store.User u = st.userById(t.userId);
        TieZiBean b = new TieZiBean();
        b.id = t.id; b.circleId = t.circleId; b.ctime = t.ctime; b.utime = t.utime == null ? t.ctime : t.utime;
        b.title = t.title; b.content = t.content; b.imgUrls = absoluteUrls(t.imgUrls); b.imgPath = st.data.filesUrlPrefix;
        b.userId = t.userId; b.style = t.style; b.top = t.top; b.classic = t.classic;
        b.praise = t.praise; b.comment = commentCount(t.id);
        b.userName = t.style == 1 ? ANONYMOUS : st.displayName(u);
        b.imgUrl = t.style == 1 || u == null ? "" : Store.orEmpty(u.avatar);
        return b;
    }

    /** "a.jpg,http://x/b.jpg" -> both as full URLs (stored names are relative to filesUrlPrefix). */
    private String absoluteUrls(String urls) {
        return String.join(",", java.util.Arrays.stream(Store.orEmpty(urls).split(",")).filter(u -> !u.isBlank())
                .map(u -> u.contains("http") ? u : st.data.filesUrlPrefix + u).toList());
    }

    private static final Comparator<Store.Topic> NEWEST = Comparator
            .comparing((Store.Topic t) -> Store.orEmpty(t.ctime)).thenComparingLong(t -> numeric(t.id)).reversed();

    private static long numeric(String id) {
        try { return Long.parseLong(id); } catch (NumberFormatException e) { return 0; }
    }

    /** flag "1": topics collected by userId; flag "2": topics posted by userId; else circleId (or all
     *  topics when none is given, as on the sns home), pinned first then newest. Paged by pageNum/pageSize. */
    private Object topics(Req r) {
        String flag = r.str("flag");
        List<Store.Topic> list = new ArrayList<>();
        if (flag.equals("1") || flag.equals("2")) {
            Store.User u = st.reader(r);
            if (u == null) throw new Fail(StubServer.NOT_LOGGED_IN, "请先登录");
            if (flag.equals("1")) {
                for (String id : st.collectedKeys(u.userId, 1)) if (st.topic(id) != null) list.add(st.topic(id));
            } else {
                st.data.sns.topics.stream().filter(t -> t.userId.equals(u.userId)).sorted(NEWEST).forEach(list::add);
            }
        } else {
            String circleId = r.str("circleId");
            if (!circleId.isEmpty() && !circleId.equals("0") && circleById(Integer.toString(r.num("circleId", -1))) == null)
                throw new Fail(StubServer.NOT_FOUND, "圈子不存在");
            String cid = circleId.isEmpty() || circleId.equals("0") ? null : Integer.toString(r.num("circleId", -1));
            st.data.sns.topics.stream().filter(t -> cid == null || t.circleId.equals(cid))
                    .sorted(Comparator.comparingInt((Store.Topic t) -> t.top).reversed().thenComparing(NEWEST))
                    .forEach(list::add);
        }
        return new TieZiJson(Store.page(list, r).stream().map(this::tieZi).toList(), list.size());
    }

    private Store.Topic needTopic(Req r) {
        Store.Topic t = st.topic(r.need("topicId", "话题id").replaceAll("\\.0$", ""));
        if (t == null) throw new Fail(StubServer.NOT_FOUND, "话题不存在");
        return t;
    }

    private Object topicDetail(Req r) { return tieZi(needTopic(r)); }

    /** userId+token, circleId, title, content, imgUrls ("u1,u2,"), style (1 = anonymous). */
    private Object sendTopic(Req r) {
        Store.User u = st.writer(r);
        Store.Circle c = circleById(Integer.toString(r.num("circleId", -1)));
        if (c == null) throw new Fail(StubServer.NOT_FOUND, "圈子不存在");
        Store.Topic t = new Store.Topic();
        t.title = r.need("title", "标题");
        t.content = r.need("content", "内容");
        t.id = Long.toString(st.data.sns.topics.stream().mapToLong(x -> numeric(x.id)).max().orElse(0) + 1);
        t.circleId = Integer.toString(c.id);
        t.userId = u.userId;
        t.style = r.num("style", 0) == 1 ? 1 : 0;
        t.imgUrls = String.join(",", java.util.Arrays.stream(r.str("imgUrls").split(",")).map(String::trim).filter(s -> !s.isEmpty()).toList());
        t.ctime = t.utime = Store.now();
        st.data.sns.topics.add(t);
        return new StubServer.Answer(tieZi(t), "发表成功");
    }

    // ---- comments, replies, likes ----

    private CommentBean commentBean(Store.Comment c, List<CommentBean2> coms) {
        Store.User u = st.userById(c.userId);
        boolean anon = c.style == 1;
        return new CommentBean(c.id, c.userId, anon ? ANONYMOUS : st.displayName(u), c.content, c.ctime,
                anon || u == null ? "" : Store.orEmpty(u.avatar), c.style, commentCount(c.topicId), coms);
    }

    private CommentBean2 commentBean2(Store.Comment c) {
        return new CommentBean2(c.id, c.userId, c.style == 1 ? ANONYMOUS : st.displayName(st.userById(c.userId)), c.content, c.ctime, c.style);
    }

    /** CommentBeanJson {result}: the topic's comments, newest first, each with its replies (oldest first). */
    private Object comments(Req r) {
        Store.Topic t = needTopic(r);
        List<Store.Comment> top = st.data.sns.comments.stream().filter(c -> c.topicId.equals(t.id) && c.parentId == 0)
                .sorted(Comparator.comparingInt((Store.Comment c) -> c.id).reversed()).toList();
        List<CommentBean> out = new ArrayList<>();
        for (Store.Comment c : Store.page(top, r)) {
            List<CommentBean2> coms = st.data.sns.comments.stream().filter(x -> x.parentId == c.id)
                    .sorted(Comparator.comparingInt(x -> x.id)).map(this::commentBean2).toList();
            out.add(commentBean(c, coms));
        }
        return Map.of("result", out);
    }

    /** type 1 comment on topicId, 2 reply to commentId, 3 like. Answers the new CommentBean (commentCount =
     *  the topic's new total) or, for a like, {praise}. */
    private Object sendComment(Req r) {
        Store.User u = st.writer(r);
        Store.Topic t = needTopic(r);
        int type = r.num("type", 1);
        if (type == 3) {
            if (!t.praisedBy.add(u.userId)) throw new Fail(StubServer.DUPLICATE, "你已经点过赞了");
            t.praise++;
            return new StubServer.Answer(Map.of("praise", t.praise, "result", "1"), "点赞成功");
        }
        Store.Comment c = new Store.Comment();
        c.content = r.need("content", "评论内容");
        if (type == 2) {
            Store.Comment target = null;
            for (Store.Comment x : st.data.sns.comments) if (Integer.toString(x.id).equals(r.str("commentId").replaceAll("\\.0$", ""))) target = x;
            if (target == null || !target.topicId.equals(t.id)) throw new Fail(StubServer.NOT_FOUND, "评论不存在");
            c.parentId = target.parentId == 0 ? target.id : target.parentId;
            c.toUserId = target.userId;
            c.parentContent = target.content;
        } else if (type == 1) {
            c.toUserId = t.userId;
        } else {
            throw new Fail(StubServer.BAD_PARAM, "评论类型错误");
        }
        c.id = st.data.sns.comments.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        c.topicId = t.id;
        c.userId = u.userId;
        c.style = r.num("style", 0) == 1 ? 1 : 0;
        c.ctime = Store.now();
        st.data.sns.comments.add(c);
        t.utime = c.ctime;
        return new StubServer.Answer(commentBean(c, List.of()), "评论成功");
    }

    /** {result: "1"} when userId liked topicId. */
    private Object myPraise(Req r) {
        Store.User u = st.reader(r);
        Store.Topic t = needTopic(r);
        return Map.of("result", u != null && t.praisedBy.contains(u.userId) ? "1" : "0");
    }

    /** userId+token, topicId, type (1 topic, 2 comment; commentId if sent), content. */
    private Object report(Req r) {
        Store.User u = st.writer(r);
        Store.Topic t = needTopic(r);
        Map<String, String> rep = new LinkedHashMap<>();
        rep.put("userId", u.userId);
        rep.put("topicId", t.id);
        rep.put("type", r.str("type").isEmpty() ? "1" : r.str("type"));
        rep.put("commentId", r.str("commentId"));
        rep.put("content", r.str("content"));
        rep.put("ctime", Store.now());
        st.reports.add(rep);
        long count = st.reports.stream().filter(x -> x.get("topicId").equals(t.id)).count();
        return new StubServer.Answer(Map.of("id", st.reports.size(), "count", count), "举报成功");
    }

    /** ReplyJson {result}: flag "1" (the app's) = comments and replies addressed to userId (on the user's
     *  topics or answering the user's comments); flag "2" = the comments userId wrote. Newest first, paged. */
    private Object repliesToMe(Req r) {
        Store.User u = st.reader(r);
        if (u == null) throw new Fail(StubServer.NOT_LOGGED_IN, "请先登录");
        boolean written = r.str("flag").equals("2");
        List<Store.Comment> list = st.data.sns.comments.stream()
                .filter(c -> written ? c.userId.equals(u.userId) : u.userId.equals(c.toUserId))
                .sorted(Comparator.comparingInt((Store.Comment c) -> c.id).reversed()).toList();
        List<ReplyBean> out = new ArrayList<>();
        for (Store.Comment c : Store.page(list, r)) {
            Store.Topic t = st.topic(c.topicId);
            Store.User author = st.userById(c.userId), topicAuthor = t == null ? null : st.userById(t.userId);
            ReplyBean b = new ReplyBean();
            b.id = Integer.toString(c.id);
            b.style = c.style;
            b.userName = c.style == 1 ? ANONYMOUS : st.displayName(author);
            b.comImgUrl = c.style == 1 || author == null ? "" : Store.orEmpty(author.avatar);
            b.utime = c.ctime;
            b.comContent = c.content;
            b.type = c.parentId == 0 ? 1 : 2;
            if (t != null) {
                b.topicId = t.id; b.title = t.title; b.topicCtime = t.ctime; b.topicContent = t.content;
                b.classic = t.classic; b.praise = t.praise; b.comment = commentCount(t.id); b.imgUrls = absoluteUrls(t.imgUrls);
                b.topicImgUrl = t.style == 1 || topicAuthor == null ? "" : Store.orEmpty(topicAuthor.avatar);
            }
            b.content = b.type == 2 ? c.parentContent : b.topicContent;
            out.add(b);
        }
        return Map.of("result", out);
    }

    private Object topicPage(Req r) {
        Store.Topic t = st.topic(r.str("topicId"));
        if (t == null) return StubServer.Raw.notFound("话题不存在");
        TieZiBean b = tieZi(t);
        StringBuilder s = new StringBuilder("<p><small>").append(esc(b.userName)).append(" ").append(esc(b.ctime)).append("</small></p><p>")
                .append(esc(b.content).replace("\n", "<br>")).append("</p>");
        for (String img : b.imgUrls.split(","))
            if (!img.isEmpty()) s.append("<p><img width=\"100%\" src=\"").append(esc(img)).append("\"></p>");
        s.append("<p>赞 ").append(b.praise).append(" · 评论 ").append(b.comment).append("</p>");
        return StubServer.Raw.page(esc(b.title), s.toString());
    }
}
