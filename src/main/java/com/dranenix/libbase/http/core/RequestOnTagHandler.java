/*
 * Passes the raw response string to onSuccess without parsing and without the code 50 check;
 * onFail has an empty body, so failures reported through it do not reach the subclass.
 */
package com.dranenix.libbase.http.core;

public abstract class RequestOnTagHandler extends BaseRequstHandler {
    @Override
    protected void onFail(int statusCode, String errorMsg){
    }

    @Override
    protected void onDataLoad(int code, String msg, String response) {
        onSuccess(code, msg, response);
    }

    public abstract void onSuccess(int code, String msg, String response);

}
