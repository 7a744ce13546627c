package com.dranenix.sdkuser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import com.dranenix.libbase.bean.UserBean;
import com.dranenix.libbase.init.GlobalVar;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * The stub server as another phone sees it: verification codes, new users, logins and the data a
 * test needs before it opens a screen.
 */
final class Backend {

    static final String PASSWORD = "abc123";
    private static final AtomicInteger COUNT = new AtomicInteger();

    private Backend() {
    }

    /** A phone number no user has yet (also across runs against the same server). */
    static String newPhone() {
        return String.format("137%08d", (System.currentTimeMillis() * 100 + COUNT.incrementAndGet()) % 100000000L);
    }

    /** POSTs the pairs as JSON to api.example and answers the envelope. */
    static JSONObject post(String path, Object... pairs) throws Exception {
        JSONObject body = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            body.put((String) pairs[i], pairs[i + 1]);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://api.example" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The code the SMS for this purpose ("/gmlb/registerVerifyCode", ...) carries now. */
    static String code(String path, String phone) throws Exception {
        return post(path, "account", phone).getJSONObject("data").getString("verifyCode");
    }

    /** The user of a password login, or null when the server refuses it. */
    static UserBean login(String phone, String password) throws Exception {
        JSONObject answer = post("/gmlb/login", "account", phone, "password", password, "loginType", 0);
        return answer.getInt("code") == 0 ? new Gson().fromJson(answer.getJSONObject("data").toString(), UserBean.class) : null;
    }

    /** A new user named 小红 with PASSWORD, logged in on the server. */
    static UserBean signUp() throws Exception {
        return signUp(newPhone());
    }

    static UserBean signUp(String phone) throws Exception {
        post("/gmlb/register", "account", phone, "nickName", "小红", "password", PASSWORD,
                "verifyCode", code("/gmlb/registerVerifyCode", phone));
        return login(phone, PASSWORD);
    }

    /** A new user, logged in on this phone too. */
    static UserBean loggedIn() throws Exception {
        UserBean user = signUp();
        GlobalVar.setLoginData(user);
        return user;
    }
}
