package com.dranenix.testutil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import com.dranenix.libbase.bean.UserBean;
import com.dranenix.libbase.init.GlobalVar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

/**
 * The stub server as another phone sees it: verification codes, new users, logins and the data a
 * test needs before it opens a screen (new topics, comments), so tests that change things never
 * touch the seeded data.
 */
public final class Backend {

    public static final String PASSWORD = "abc123";
    private static final AtomicInteger COUNT = new AtomicInteger();

    private Backend() {
    }

    /** A phone number no user has yet (also across runs against the same server). */
    public static String newPhone() {
        // Example: if the time in ms times 100 plus the count gives 123456789012345, the phone is
        // 13789012345. %08d keeps it at 11 digits.
        return String.format("137%08d", (System.currentTimeMillis() * 100 + COUNT.incrementAndGet()) % 100000000L);
    }

    /** POSTs the pairs as JSON to api.example and answers the envelope. */
    public static JSONObject post(String path, Object... pairs) throws Exception {
        JSONObject body = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            // The arguments alternate key and value, and keys must be Strings. An odd count
            // throws.
            body.put((String) pairs[i], pairs[i + 1]);
        }
        // api.example resolves to the stub server.
        HttpURLConnection connection = (HttpURLConnection) new URL("https://api.example" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws on an error status here, so only successful HTTP answers come
        // back as JSON.
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The code the SMS for this purpose ("/gmlb/registerVerifyCode", ...) carries now. */
    public static String code(String path, String phone) throws Exception {
        // The stub server returns the code in data.verifyCode, so a test can register without an
        // SMS.
        return post(path, "account", phone).getJSONObject("data").getString("verifyCode");
    }

    /** The user of a password login, or null when the server refuses it. */
    public static UserBean login(String phone, String password) throws Exception {
        JSONObject answer = post("/gmlb/login", "account", phone, "password", password, "loginType", 0);
        // Code 0 means the login succeeded. Any other code gives null.
        return answer.getInt("code") == 0 ? new Gson().fromJson(answer.getJSONObject("data").toString(), UserBean.class) : null;
    }

    /** A new user named 小红 with PASSWORD, logged in on the server. */
    public static UserBean signUp() throws Exception {
        return signUp(newPhone());
    }

    public static UserBean signUp(String phone) throws Exception {
        // The registration answer is not checked. A failed registration shows up as null from
        // login.
        post("/gmlb/register", "account", phone, "nickName", "小红", "password", PASSWORD,
                "verifyCode", code("/gmlb/registerVerifyCode", phone));
        return login(phone, PASSWORD);
    }

    /** A new user, logged in on this phone too. */
    public static UserBean loggedIn() throws Exception {
        UserBean user = signUp();
        // Stores the user in GlobalVar, so the app's own requests carry that user's id and token.
        GlobalVar.setLoginData(user);
        return user;
    }

    /** POSTs the pairs as JSON and answers the data of a successful answer. */
    public static JsonObject call(String path, Object... pairs) throws Exception {
        JSONObject answer = post(path, pairs);
        // A nonzero code fails the test with the whole envelope in the message.
        if (answer.getInt("code") != 0) {
            throw new AssertionError(path + ": " + answer);
        }
        return JsonParser.parseString(answer.getJSONObject("data").toString()).getAsJsonObject();
    }

    /** A new topic of the logged-in user in circle 4; returns its id. */
    public static String newTopic(String title) throws Exception {
        // Reads the id and token from GlobalVar, so call loggedIn first.
        return call("/gmlb/send/topic", "userId", GlobalVar.getUserId(), "token", GlobalVar.getToken(), "circleId", 4,
                "title", title, "content", title + "，大家怎么看？").get("id").getAsString();
    }

    /** A comment (commentId null) or a reply of the logged-in user on the topic; returns its id. */
    public static String comment(String topicId, String commentId, String content, int style) throws Exception {
        // A null commentId gives type 1 (comment), otherwise type 2 (reply). org.json drops a key
        // put with null, so the body then has no commentId.
        return call("/gmlb/send/comment", "userId", GlobalVar.getUserId(), "token", GlobalVar.getToken(),
                "topicId", topicId, "type", commentId == null ? 1 : 2, "commentId", commentId, "content", content,
                "style", style).get("id").getAsString();
    }
}
