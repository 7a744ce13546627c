/*
 * Stand-in for the app's backend hosts, used by the tests (started by StubServerListener;
 * by hand: java -cp <classes>:gson.jar com.dranenix.stubserver.StubServer stubs/server-data.json <keystore> changeit).
 * This file: sdkuser — verification codes, login (password or code), register, reset password,
 * profile update, feedback, and collecting / uncollecting topics, wiki entries and articles.
 * The /app/... paths the code uses for some flows answer like their /gmlb/... twins.
 */
package com.dranenix.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.dranenix.stubserver.StubServer.Fail;

final class UserApi {
    private final Store st;

    UserApi(Store st) { this.st = st; }

    void register(StubServer s) {
        s.on(r -> sendCode(r, "login"), "/gmlb/loginVerifyCode", "/app/loginVerifyCode");
        s.on(r -> sendCode(r, "register"), "/gmlb/registerVerifyCode", "/app/registerVerifyCode");
        s.on(r -> sendCode(r, "reset"), "/gmlb/resetVerifyCode", "/app/resetVerifyCode");
        s.on(this::login, "/gmlb/login", "/app/login");
        s.on(this::signUp, "/gmlb/register", "/app/register");
        s.on(this::reset, "/gmlb/reset", "/app/reset");
        s.on(this::info, "/gmlb/user/info", "/app/user/info");
        s.on(this::feedback, "/gmlb/saveFeedback", "/app/saveFeedback");
        s.on(this::collect, "/gmlb/Collect/record");
        s.on(this::collectState, "/gmlb/circle/myrecord");
    }

    /** Wire shape of libbase.bean.UserBean (token only on login). */
    private Map<String, Object> userBean(Store.User u, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("token", token);
        m.put("account", u.account);
        m.put("nickname", Store.orEmpty(u.nickname));
        m.put("avatar", Store.orEmpty(u.avatar));
        m.put("birthday", Store.orEmpty(u.birthday));
        m.put("sex", Store.orEmpty(u.sex));
        return m;
    }

    private static boolean isPhone(String s) { return s.matches("1[3-9]\\d{9}"); }

    /** account. The code is kept for 10 minutes and is also given back (data.verifyCode and msg) so tests can read it.
     *  register: 112 bad phone number, 111 already registered; login/reset: 103 when not registered. */
    private Object sendCode(Req r, String purpose) {
        String account = r.str("account");
        if (account.isEmpty()) throw new Fail(purpose.equals("register") ? StubServer.BAD_PHONE : StubServer.BAD_PARAM, "手机号不能为空");
        if (purpose.equals("register")) {
            if (!isPhone(account)) throw new Fail(StubServer.BAD_PHONE, "请输入正确的手机号码");
            if (st.userByAccount(account) != null) throw new Fail(StubServer.ALREADY_REGISTERED, "该手机号已注册，请直接登录");
        } else if (st.userByAccount(account) == null) {
            throw new Fail(StubServer.NOT_REGISTERED, "该手机号尚未注册");
        }
        String code = st.issueCode(purpose, account);
        return new StubServer.Answer(Map.of("account", account, "verifyCode", code), "验证码已发送：" + code);
    }

    /** loginType 0: account + password; loginType 1: account + verifyCode (from loginVerifyCode). */
    private Object login(Req r) {
        String account = r.need("account", "账号");
        Store.User u = st.userByAccount(account);
        if (r.num("loginType", 0) == 1) {
            if (u == null) throw new Fail(StubServer.NOT_REGISTERED, "该手机号尚未注册");
            st.useCode("login", account, r.str("verifyCode"), StubServer.CODE_INVALID);
        } else if (u == null || !u.password.equals(r.params.getOrDefault("password", ""))) {
            throw new Fail(StubServer.LOGIN_FAILED, "账号或密码错误");
        }
        return new StubServer.Answer(userBean(u, st.openSession(u)), "登录成功");
    }

    /** account, nickName, password (6-20 chars), verifyCode (from registerVerifyCode). Failures answer 110. */
    private Object signUp(Req r) {
        String account = r.str("account"), password = r.params.getOrDefault("password", "");
        if (!isPhone(account)) throw new Fail(StubServer.REGISTER_FAILED, "请输入正确的手机号码");
        if (st.userByAccount(account) != null) throw new Fail(StubServer.REGISTER_FAILED, "该手机号已注册");
        if (password.length() < 6 || password.length() > 20) throw new Fail(StubServer.REGISTER_FAILED, "密码长度应为6-20位");
        st.useCode("register", account, r.str("verifyCode"), StubServer.REGISTER_FAILED);
        Store.User u = new Store.User();
        u.userId = st.newUserId();
        u.account = account;
        u.password = password;
        u.nickname = r.str("nickName", "nickname");
        u.avatar = u.sex = u.birthday = "";
        st.data.users.add(u);
        return new StubServer.Answer(userBean(u, null), "注册成功");
    }

    /** account, password (new), verifyCode (from resetVerifyCode). */
    private Object reset(Req r) {
        String account = r.need("account", "手机号"), password = r.params.getOrDefault("password", "");
        Store.User u = st.userByAccount(account);
        if (u == null) throw new Fail(StubServer.NOT_REGISTERED, "该手机号尚未注册");
        if (password.length() < 6 || password.length() > 20) throw new Fail(StubServer.BAD_PARAM, "密码长度应为6-20位");
        st.useCode("reset", account, r.str("verifyCode"), StubServer.CODE_INVALID);
        u.password = password;
        return new StubServer.Answer(userBean(u, null), "密码修改成功");
    }

    /** userId+token; changes what is sent of nickName, headImg, sex (F/M), birthday (yyyy-MM-dd). */
    private Object info(Req r) {
        Store.User u = st.writer(r);
        if (r.params.containsKey("nickName")) {
            String nick = r.str("nickName");
            if (nick.length() < 2 || nick.length() > 20) throw new Fail(StubServer.BAD_PARAM, "昵称长度应为2-20个字符");
            u.nickname = nick;
        }
        if (r.params.containsKey("headImg")) u.avatar = r.str("headImg");
        String sex = r.str("sex");
        if (!sex.isEmpty()) {
            if (!sex.equals("F") && !sex.equals("M")) throw new Fail(StubServer.BAD_PARAM, "性别参数错误");
            u.sex = sex;
        }
        if (r.str("birthday").matches("\\d{4}-\\d{2}-\\d{2}.*")) u.birthday = r.str("birthday").substring(0, 10);
        return new StubServer.Answer(userBean(u, r.str("token")), "保存成功");
    }

    /** content (required), contact, osType, osVersion, appVersion, mobileModel. */
    private Object feedback(Req r) {
        Map<String, String> f = new LinkedHashMap<>(r.params);
        f.put("content", r.need("content", "反馈内容"));
        f.put("ctime", Store.now());
        st.feedbacks.add(f);
        return new StubServer.Answer(Map.of("id", st.feedbacks.size()), "感谢您的反馈");
    }

    /** The key a collection is stored under: topic id (type 1), entry name (type 2: the app sends the
     *  name; collectId is often 0), article id (type 3). Answers 404 when the thing does not exist. */
    private String collectKey(Req r, int type) {
        String id = r.str("collectId").replaceAll("\\.0$", "");
        switch (type) {
            case 1 -> { if (st.topic(id) != null) return id; throw new Fail(StubServer.NOT_FOUND, "话题不存在"); }
            case 2 -> {
                Store.Entry e = st.entryByName(r.str("collectName", "name"));
                if (e == null) e = st.entryById(id);
                if (e != null) return e.name;
                throw new Fail(StubServer.NOT_FOUND, "词条不存在");
            }
            case 3 -> { if (st.article(id) != null) return id; throw new Fail(StubServer.NOT_FOUND, "文章不存在"); }
            default -> throw new Fail(StubServer.BAD_PARAM, "收藏类型错误");
        }
    }

    /** userId+token, type (1 topic, 2 wiki entry, 3 article), collectId, collectName, style 1 collect / 2 cancel
     *  (no style = collect). Answers the state after: {result, isCollection}. */
    private Object collect(Req r) {
        Store.User u = st.writer(r);
        int type = r.num("type", 1);
        String key = collectKey(r, type);
        boolean on = r.num("style", 1) != 2, was = st.isCollected(u.userId, type, key);
        st.setCollected(u.userId, type, key, r.str("collectName", "name"), on);
        String msg = on ? (was ? "已经收藏过了" : "收藏成功") : (was ? "取消收藏成功" : "尚未收藏");
        return new StubServer.Answer(Store.collectState(on), msg);
    }

    /** userId, type, collectId: {result "1"/"0", isCollection}; "0" when no user is named. */
    private Object collectState(Req r) {
        Store.User u = st.reader(r);
        int type = r.num("type", 1);
        return Store.collectState(u != null && st.isCollected(u.userId, type, collectKey(r, type)));
    }
}
