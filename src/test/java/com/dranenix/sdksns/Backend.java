package com.dranenix.sdksns;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import com.dranenix.libbase.bean.UserBean;
import com.dranenix.libbase.init.GlobalVar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Test fixture: asks the stub server directly for what a test needs (a new user logged in, a new
 * topic, comments), so tests that change things never touch the seeded data.
 */
final class Backend {

    private Backend() {
    }

    /** POSTs the key/value pairs as JSON and returns the answer's data. */
    static JsonObject call(String path, Object... keyValues) throws Exception {
        HashMap<String, Object> params = new HashMap<String, Object>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://app.example" + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new Gson().toJson(params).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            JsonObject answer = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            if (answer.get("code").getAsInt() != 0) {
                throw new AssertionError(path + ": " + answer);
            }
            return answer.get("data").getAsJsonObject();
        }
    }

    /** Registers a new user and logs in as it. */
    static UserBean logInNewUser() throws Exception {
        String account = String.format("17%09d", System.nanoTime() % 1000000000L);
        String code = call("/gmlb/registerVerifyCode", "account", account).get("verifyCode").getAsString();
        call("/gmlb/register", "account", account, "nickName", "新人" + account.substring(7), "password", "secret1",
                "verifyCode", code);
        UserBean user = new Gson().fromJson(call("/gmlb/login", "account", account, "password", "secret1"), UserBean.class);
        GlobalVar.setLoginData(user);
        return user;
    }

    /** A new topic of the logged-in user in circle 4; returns its id. */
    static String newTopic(String title) throws Exception {
        return call("/gmlb/send/topic", "userId", GlobalVar.getUserId(), "token", GlobalVar.getToken(), "circleId", 4,
                "title", title, "content", title + "，大家怎么看？").get("id").getAsString();
    }

    /** A comment (commentId null) or a reply of the logged-in user on the topic; returns its id. */
    static String comment(String topicId, String commentId, String content, int style) throws Exception {
        return call("/gmlb/send/comment", "userId", GlobalVar.getUserId(), "token", GlobalVar.getToken(),
                "topicId", topicId, "type", commentId == null ? 1 : 2, "commentId", commentId, "content", content,
                "style", style).get("id").getAsString();
    }
}
