/*
 * Turns each HTTP result into one of two callbacks that subclasses implement. onSuccess decodes
 * the body as UTF-8, parses it as a JSON object and passes code, msg and the data text on to
 * onDataLoad. onFailure passes the body, or else the error's message, to onFail. beanClass is only
 * stored and returned here, for subclasses to use.
 */
package com.dranenix.libbase.http.core;

import java.nio.charset.StandardCharsets;

import com.dranenix.libbase.template.BaseBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Reads the server's answer {"code": int, "msg": String, "data": ...} and hands code, msg and the
 * raw JSON text of data to onDataLoad; a failed request or an unreadable answer goes to onFail.
 */
public abstract class BaseRequstHandler extends AsyncHttpResponseHandler {

    private Class<? extends BaseBean> beanClass;

    public void setBeanClass(Class<? extends BaseBean> beanClass) {
        this.beanClass = beanClass;
    }

    public Class<? extends BaseBean> getBeanClass() {
        return beanClass;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String body = responseBody == null ? "" : new String(responseBody, StandardCharsets.UTF_8);
        JsonObject answer;
        try {
            // Text that is not a JSON object, such as a bare array or plain words, throws here and
            // goes to onFail with the raw body and the status of the successful response.
            answer = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            onFail(statusCode, body);
            return;
        }
        // A missing or null code reads as 0 and a missing or null msg as "".
        int code = answer.has("code") && !answer.get("code").isJsonNull() ? answer.get("code").getAsInt() : 0;
        String msg = answer.has("msg") && !answer.get("msg").isJsonNull() ? answer.get("msg").getAsString() : "";
        JsonElement data = answer.get("data");
        String response;
        if (data == null || data.isJsonNull()) {
            response = "";
        } else if (data.isJsonPrimitive()) {
            response = data.getAsString();
        } else {
            response = data.toString();
        }
        onDataLoad(code, msg, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        String errorMsg;
        if (responseBody != null) {
            errorMsg = new String(responseBody, StandardCharsets.UTF_8);
        } else {
            // With no body and no message, onFail gets "".
            errorMsg = error == null || error.getMessage() == null ? "" : error.getMessage();
        }
        onFail(statusCode, errorMsg);
    }

    protected abstract void onDataLoad(int code, String msg, String response);

    protected abstract void onFail(int statusCode, String errorMsg);
}
