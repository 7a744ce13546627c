/*
 * Parses a response body into one bean of the handler's class and passes it to onSuccess. As in
 * the list handler, code 50 calls BaseActivity.otherLogin and then onFail. An empty body, a
 * missing bean class or a JSON parse error all give onSuccess null data.
 */
package com.dranenix.libbase.http.core;

import android.text.TextUtils;

import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.template.BaseBean;
import com.google.gson.JsonParseException;

public abstract class RequestOneHandler<T extends BaseBean> extends BaseRequstHandler {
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
                // The cast is unchecked, so a bean class that differs from T only fails when the
                // subclass uses the result.
                T data = (T) InstanceUtil.getGsonInstance().fromJson(response, getBeanClass());
                onSuccess(code, msg, data);
            } catch (JsonParseException e) {
                e.printStackTrace();
                onSuccess(code, msg, null);
            }
        }
    }

    public abstract void onSuccess(int code, String msg, T data);

}
