/*
 * Sends requests through one static async HTTP client. request issues form-parameter GETs and
 * POSTs, requestWithJson posts a JSON body after checking connectivity, and cancell drops every
 * pending request tied to a context. Subclasses build the URLs, parameters and handlers and call
 * these protected methods.
 */
package com.dranenix.libbase.http.core;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.dranenix.libbase.R;
import com.dranenix.libbase.template.BaseHttpCode;
import com.dranenix.libbase.utils.AppUtil;
import com.dranenix.libbase.utils.GUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBaseAPIClient {

    public enum RequestType {
        GET, POST
    }

    /**
     * One shared client for every subclass and request; headers are given to each request, not
     * added to the client, so they never reach later requests.
     */
    private static AsyncHttpClient client = InstanceUtil.getHttpInstance();

    /**
     * Unlike requestWithJson, this does no connectivity check; an offline request is passed
     * straight to the async client.
     */
    protected void request(Context _context, RequestType _type, String url,
                           RequestParams requestParams, Header[] headers,
                           AsyncHttpResponseHandler responseHandler) {
        // Headers that are null or have an empty value are skipped rather than sent.
        List<Header> sent = new ArrayList<Header>();
        // For example, headers [A="x", null, B=""] send only A; a null or empty array sends an
        // empty header array.
        if (headers != null && headers.length > 0) {
            for (Header header : headers) {
                if (header == null || TextUtils.isEmpty(header.getValue())) {
                    continue;
                }
                sent.add(header);
            }
        }
        switch (_type) {
            case GET:
                client.get(_context, url, sent.toArray(new Header[0]), requestParams, responseHandler);
                break;

            case POST:
                // The null fifth argument is the content type, so none is forced here, unlike the
                // JSON post.
                client.post(_context, url, sent.toArray(new Header[0]), requestParams, null, responseHandler);
                break;
            default:
                break;

        }
    }

    protected void requestWithJson(Context _context, String url, StringEntity stringEntity, Header[] headers, AsyncHttpResponseHandler responseHandler) {
        boolean isOnline = AppUtil.isConnNet();
        // When offline nothing is sent, and the handler's onFailure is called at once on the
        // caller's thread with BaseHttpCode.NOTCONN, no headers and the message as bytes; the
        // toast is skipped if the context is null.
        if (!isOnline) {
            if (_context != null)
                GUtils.showToast(_context, _context.getString(R.string.no_network_text), Toast.LENGTH_SHORT);
            responseHandler.onFailure(BaseHttpCode.NOTCONN, null, "当前网络不可用，请检查您的网络".getBytes(), null);
        } else {
            List<Header> sent = new ArrayList<Header>();
            if (headers != null && headers.length > 0) {
                for (Header header : headers) {
                    if (header == null || TextUtils.isEmpty(header.getValue())) {
                        continue;
                    }
                    sent.add(header);
                }
            }
            client.post(_context, url, sent.toArray(new Header[0]), stringEntity, "application/json", responseHandler);
        }

    }

    /**
     * Cancels the shared client's requests started with this context, interrupting those already
     * running; because the client is static, this also reaches requests made through any other
     * subclass.
     */
    public void cancell(Context context) {
        client.cancelRequests(context, true);
    }

}
