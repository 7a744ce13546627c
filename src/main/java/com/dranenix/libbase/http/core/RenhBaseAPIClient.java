/*
 * Adds common steps before each call: the handler is told which bean class to parse into, the URL
 * and parameters are logged, and the call goes to the base client with no extra headers. postJson
 * also turns a parameter map into a UTF-8 JSON body.
 */
package com.dranenix.libbase.http.core;

import android.content.Context;

import com.dranenix.libbase.template.BaseBean;
import com.dranenix.libbase.utils.LogUtil;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.nio.charset.UnsupportedCharsetException;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public abstract class RenhBaseAPIClient extends AbsBaseAPIClient {

    protected <T extends BaseBean> void get(Context context, String methodUrl, RequestParams requestParams, Class<T> clazz, BaseRequstHandler handler) {
        // This has to happen before sending, because the handler reads the class when the response
        // arrives.
        handler.setBeanClass(clazz);
        LogUtil.d("methodUrl----" + methodUrl);
        LogUtil.d("request----" + requestParams);
        request(context, RequestType.GET, methodUrl, requestParams, null, handler);
    }

    protected <T extends BaseBean> void post(Context context, String methodUrl, RequestParams requestParams, Class<T> clazz, BaseRequstHandler handler) {
        handler.setBeanClass(clazz);
        LogUtil.d("methodUrl----" + methodUrl);
        LogUtil.d("request----" + requestParams);
        request(context, RequestType.POST, methodUrl, requestParams, null, handler);
    }

    protected void postJson(Context context, String methodUrl, Map<String, Object> params, Class<? extends BaseBean> clazz, BaseRequstHandler handler) {
        handler.setBeanClass(clazz);
        StringEntity stringEntity = null;
        // If params is null, or the charset is rejected, stringEntity stays null and that null
        // entity is still passed to requestWithJson.
        if (params != null) {
            try {
                Gson gson = InstanceUtil.getGsonInstance();
                String json = gson.toJson(params);
                LogUtil.d("request----" + methodUrl + json);

                stringEntity = new StringEntity(json, "utf-8");
                stringEntity.setContentType("application/json");
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }

        }
        this.requestWithJson(context, methodUrl, stringEntity, null, handler);
    }

}
