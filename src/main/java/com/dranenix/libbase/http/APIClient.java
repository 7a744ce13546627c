/*
 * Lazily created singleton that callers use for all HTTP calls. Each overload accepts one handler
 * kind and forwards to the base client, which records the bean class on the handler, logs the
 * request and sends it through the shared async client. The handler type decides how the response
 * body becomes objects: one bean, a list of beans, or the raw string.
 */
package com.dranenix.libbase.http;

import android.content.Context;

import com.dranenix.libbase.http.core.RenhBaseAPIClient;
import com.dranenix.libbase.http.core.RequestArrayHandler;
import com.dranenix.libbase.http.core.RequestOnTagHandler;
import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.template.BaseBean;
import com.loopj.android.http.RequestParams;

import java.util.Map;

public class APIClient extends RenhBaseAPIClient {

    private static APIClient mInstance = null;

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test keeps two threads that both saw null from each building a client.
     */
    public static APIClient getInstance() {
        if (mInstance == null) {
            synchronized (APIClient.class) {
                if (mInstance == null) {
                    mInstance = new APIClient();
                }
            }
        }
        return mInstance;
    }

    /**
     * The clazz type parameter is not tied to the handler's, so the compiler does not check them
     * against each other; the caller has to pass the bean class the handler expects, because the
     * handler casts what Gson builds from clazz to its own type.
     */
    public <T extends BaseBean> void get(Context context, String methodUrl,
                                         RequestParams requestParams, Class<T> clazz,
                                         RequestOneHandler<? extends BaseBean> handler) {
        super.get(context, methodUrl, requestParams, clazz, handler);
    }

    public <T extends BaseBean> void get(Context context, String methodUrl,
                                         RequestParams requestParams, Class<T> clazz,
                                         RequestArrayHandler<? extends BaseBean> handler) {
        super.get(context, methodUrl, requestParams, clazz, handler);
    }

    public <T extends BaseBean> void post(Context context, String methodUrl,
                                          RequestParams requestParams, Class<T> clazz,
                                          RequestOneHandler<? extends BaseBean> handler) {
        super.post(context, methodUrl, requestParams, clazz, handler);
    }

    public <T extends BaseBean> void post(Context context, String methodUrl,
                                          RequestParams requestParams, Class<T> clazz,
                                          RequestArrayHandler<? extends BaseBean> handler) {
        super.post(context, methodUrl, requestParams, clazz, handler);
    }

    public void postJson(Context context, String methodUrl, Map<String, Object> params,
                         Class<? extends BaseBean> clazz, RequestOneHandler<? extends BaseBean> handler) {
        super.postJson(context, methodUrl, params, clazz, handler);
    }

    public void postJson(Context context, String methodUrl, Map<String, Object> params,
                         Class<? extends BaseBean> clazz, RequestArrayHandler<? extends BaseBean> handler) {
        super.postJson(context, methodUrl, params, clazz, handler);
    }

    /**
     * Only the JSON route takes a tag handler, which receives the response string without parsing.
     */
    public void postJson(Context context, String methodUrl, Map<String, Object> params,
                         Class<? extends BaseBean> clazz, RequestOnTagHandler handler) {
        super.postJson(context, methodUrl, params, clazz, handler);
    }
}
