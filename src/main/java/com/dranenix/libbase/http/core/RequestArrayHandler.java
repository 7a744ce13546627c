/*
 * Turns a response body that is a JSON array of objects into a list of beans of the class set on
 * the handler, then calls onSuccess. Code 50 goes to BaseActivity.otherLogin and then onFail
 * instead. An empty body, a missing bean class or a parse error all reach onSuccess with null
 * data, so implementers must handle a null list.
 */
package com.dranenix.libbase.http.core;

import android.text.TextUtils;

import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.template.BaseBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public abstract class RequestArrayHandler<T extends BaseBean> extends BaseRequstHandler {
    @Override
    protected void onDataLoad(int code, String msg, String response) {
        if (code == 50) {//其它登录
            BaseActivity.otherLogin();
            onFail(code, msg);
        } else if (TextUtils.isEmpty(response)) {//请求成功
            onSuccess(code, msg, null);
        } else {
            try {
                if (getBeanClass() == null) {
                    onSuccess(code, msg, null);
                    return;
                }
                ArrayList<T> listOfT = jsonToList(response);
                onSuccess(code, msg, listOfT);
            } catch (JsonParseException e) {
                onSuccess(code, msg, null);
            }
        }
    }

    /**
     * Each element is parsed twice, first into a JsonObject and then into the bean class. For
     * example, "[{..},{..}]" gives a list of two beans, while "[]" gives null, not an empty list.
     */
    public <T> ArrayList<T> jsonToList(String json) {
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjs = new Gson().fromJson(json, type);
        ArrayList<T> listOfT = null;
        if (jsonObjs != null && jsonObjs.size() != 0) {
            listOfT = new ArrayList<T>();
            for (JsonObject jsonObj : jsonObjs) {
                T t = (T) InstanceUtil.getGsonInstance().fromJson(jsonObj, getBeanClass());
                listOfT.add(t);
            }
        }
        return listOfT;
    }

    public abstract void onSuccess(int code, String msg, ArrayList<T> data);
}
