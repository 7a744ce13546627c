/*
 * Tests of the response handlers and the API client. A JSON body with code, msg and data becomes a
 * bean or a list of beans and is passed to onSuccess with the server's code and message. Transport
 * failures go to onFail, code 50 signs the user out and opens login, and no network fails at once
 * with -111. Each request carries only the headers it was given. The handlers record what they
 * receive in the shared seen list, in call order, and the assertions read that list by index.
 */
package com.dranenix.libbase.http.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dranenix.libbase.bean.BannerBean;
import com.dranenix.libbase.bean.UserBean;
import com.dranenix.libbase.demo.PullToRefreshDemoActivity;
import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.testutil.Await;

import org.apache.http.Header;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HttpContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestHandlerTest {

    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test. A success
     * adds three entries (code, msg, data) and a failure adds two (status, message), so the
     * indexes asserted depend on which callback ran.
     */
    private final ArrayList<Object> seen = new ArrayList<Object>();

    private RequestOneHandler<UserBean> userHandler() {
        return new RequestOneHandler<UserBean>() {
            @Override
            public void onSuccess(int code, String msg, UserBean data) {
                seen.add(code);
                seen.add(msg);
                seen.add(data);
            }

            @Override
            protected void onFail(int statusCode, String errorMsg) {
                seen.add(statusCode);
                seen.add(errorMsg);
            }
        };
    }

    /**
     * Encodes the JSON as UTF-8 bytes, the raw form the byte-array onSuccess receives, which keeps
     * the Chinese text intact.
     */
    private static byte[] body(String json) {
        return json.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void answerBecomesTheBeanOrTheListOfBeans() {
        RequestOneHandler<UserBean> one = userHandler();
        // The bean class is set before the body arrives because it tells the handler which bean to
        // build from data.
        one.setBeanClass(UserBean.class);
        // The byte-array onSuccess parses the body and calls the typed onSuccess with code 0, msg
        // "ok" and a UserBean built from the data object.
        one.onSuccess(200, null, body("{\"code\":0,\"msg\":\"ok\",\"data\":{\"userId\":\"7\",\"nickname\":\"小红\"}}"));
        assertEquals(0, seen.get(0));
        assertEquals("ok", seen.get(1));
        assertEquals("小红", ((UserBean) seen.get(2)).getNickname());

        final ArrayList<BannerBean> banners = new ArrayList<BannerBean>();
        RequestArrayHandler<BannerBean> list = new RequestArrayHandler<BannerBean>() {
            @Override
            public void onSuccess(int code, String msg, ArrayList<BannerBean> data) {
                banners.addAll(data);
            }

            @Override
            protected void onFail(int statusCode, String errorMsg) {
            }
        };
        list.setBeanClass(BannerBean.class);
        list.onSuccess(200, null, body("{\"code\":0,\"msg\":\"\",\"data\":[{\"imgUrl\":\"a.png\"},{\"imgUrl\":\"b.png\"}]}"));
        assertEquals(2, banners.size());
        assertEquals("b.png", banners.get(1).getImgUrl());
    }

    @Test
    public void serverErrorAndEmptyDataReachTheCaller() {
        RequestOneHandler<UserBean> handler = userHandler();
        handler.setBeanClass(UserBean.class);
        // A nonzero code still comes through onSuccess, not onFail, along with its message. A null
        // data field gives a null bean rather than an error.
        handler.onSuccess(200, null, body("{\"code\":112,\"msg\":\"验证码错误\",\"data\":null}"));
        assertEquals(112, seen.get(0));
        assertEquals("验证码错误", seen.get(1));
        assertNull(seen.get(2));

        seen.clear();
        // The transport-failure path passes the status and the throwable's message to onFail: 500
        // and "boom".
        handler.onFailure(500, null, null, new RuntimeException("boom"));
        assertEquals(500, seen.get(0));
        assertEquals("boom", seen.get(1));
    }

    @Test
    public void code50SignsTheUserOutAndOpensLogin() {
        // The login intent is expected to be started from this activity, and the assertion below
        // looks for it there.
        PullToRefreshDemoActivity activity = Robolectric.setupActivity(PullToRefreshDemoActivity.class);
        UserBean user = new UserBean();
        user.setUserId("9");
        user.setToken("t");
        GlobalVar.setLoginData(user);

        RequestOneHandler<UserBean> handler = userHandler();
        handler.setBeanClass(UserBean.class);
        handler.onSuccess(200, null, body("{\"code\":50,\"msg\":\"已在其它设备登录\",\"data\":null}"));

        assertEquals(50, seen.get(0));
        assertEquals("已在其它设备登录", seen.get(1));
        assertFalse(GlobalVar.isLogin());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Login is opened by an intent whose action is the login activity's class name, not by an
        // explicit component.
        assertEquals("com.dranenix.libbase.activity.LoginActivity", next.getAction());
    }

    @Test
    public void offlineFailsWithMinus111WithoutSending() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the entries are read right after postJson returns, with no
        // waiting. So the failure with -111 must be delivered synchronously.
        shadowOf(cm).setActiveNetworkInfo(null);

        APIClient.getInstance().postJson(app, "http://app.example/gmlb/none", new HashMap<String, Object>(),
                UserBean.class, userHandler());

        assertEquals(-111, seen.get(0));
        assertEquals("当前网络不可用，请检查您的网络", seen.get(1));
    }

    @Test
    public void aRequestSendsOnlyItsOwnHeaders() throws Exception {
        final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
        HttpRequestInterceptor sent = new HttpRequestInterceptor() {
            @Override
            public void process(HttpRequest request, HttpContext context) {
                String uri = request.getRequestLine().getUri();
                Header token = request.getFirstHeader("token");
                // Keys each captured header by the "n=" part of the query so the two requests can
                // be told apart. A missing token header is recorded as an empty string.
                tokens.put(uri.substring(uri.indexOf("n=")), token == null ? "" : token.getValue());
            }
        };
        // The interceptor is added to the shared client so it sees the real outgoing requests. The
        // finally block removes it so later tests run without it.
        DefaultHttpClient http = (DefaultHttpClient) InstanceUtil.getHttpInstance().getHttpClient();
        http.addRequestInterceptor(sent);
        try {
            AbsBaseAPIClient client = new AbsBaseAPIClient() {
            };
            Application app = RuntimeEnvironment.getApplication();
            client.request(app, AbsBaseAPIClient.RequestType.GET, "https://api.example/gmlb/none?n=1", null,
                    new Header[] {new BasicHeader("token", "old")}, userHandler());
            Await.until(() -> tokens.size() == 1);
            // The second request passes an empty token. If the first request's header had stayed
            // on the shared client, n=2 would be recorded as "old".
            client.request(app, AbsBaseAPIClient.RequestType.GET, "https://api.example/gmlb/none?n=2", null,
                    new Header[] {new BasicHeader("token", "")}, userHandler());
            Await.until(() -> tokens.size() == 2);

            assertEquals("old", tokens.get("n=1"));
            assertEquals("", tokens.get("n=2"));
        } finally {
            http.removeRequestInterceptorByClass(sent.getClass());
        }
    }
}
