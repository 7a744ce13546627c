/*
 * Robolectric tests against the stub backend. One test checks the version check sent through
 * APIClient.postJson; the other checks that a file uploaded through loopj can be downloaded from
 * the URL in the answer. Each callback writes into a one-element array, and Await.until runs the
 * main looper until that element is set.
 */
package com.dranenix.stubserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import android.app.Application;

import com.dranenix.libbase.bean.Version;
import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.utils.AppUtil;
import com.dranenix.testutil.Await;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    /**
     * Posts the version check with empty userId and token and platform "1", waits for a successful
     * answer, and returns the array that holds it.
     */
    private Version[] askLatest(String versionNo) throws Exception {
        // The anonymous handler can only write to an effectively final local, so the result goes
        // into this one-slot array.
        final Version[] answer = new Version[1];
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", "");
        params.put("token", "");
        params.put("platform", "1");
        params.put("versionNo", versionNo);
        Application app = RuntimeEnvironment.getApplication();
        APIClient.getInstance().postJson(app, "https://update.example/gmlb/version/getLatestVersion", params,
                Version.class, new RequestOneHandler<Version>() {
                    @Override
                    public void onSuccess(int code, String msg, Version data) {
                        answer[0] = data;
                    }

                    @Override
                    protected void onFail(int statusCode, String errorMsg) {
                        // A failure answer throws instead of setting the result.
                        throw new AssertionError(statusCode + " " + errorMsg);
                    }
                });
        Await.until(() -> answer[0] != null);
        return answer;
    }

    @Test
    public void versionCheckTellsAnOldAppOfTheLatestAndTheLatestThatItIs() throws Exception {
        // Asked with the app's own version, the answer reports flag false, latest version 2.1.0
        // and update type "1". Version "0.9" gets update type "0".
        Version old = askLatest(AppUtil.getVersion())[0];
        assertFalse(old.isFlag());
        assertEquals("2.1.0", old.getVersionNo());
        assertEquals("1", old.getUpdateType());
        assertEquals("0", askLatest("0.9")[0].getUpdateType());
        assertTrue(old.getDownloadUrl().startsWith("https://"));

        // Asked with the latest version number itself, the answer reports flag true.
        assertTrue(askLatest(old.getVersionNo())[0].isFlag());
    }

    @Test
    public void uploadedFileIsServedAtTheAnsweredUrl() throws Exception {
        File file = File.createTempFile("pic", ".jpg");
        // The bytes need not be a real JPEG; only a byte-for-byte match with the download is
        // checked.
        byte[] content = "not really a jpeg".getBytes(StandardCharsets.UTF_8);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        RequestParams params = new RequestParams();
        params.put("file", file);
        final String[] answer = new String[1];
        new AsyncHttpClient().post("https://upload-api.example/upload", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                answer[0] = new String(body, StandardCharsets.UTF_8);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                // Failure also sets the answer, so the wait ends; parsing the "failed" text as
                // JSON then throws.
                answer[0] = "failed " + statusCode;
            }
        });
        Await.until(() -> answer[0] != null);

        // The URL is read from data.avatar in the JSON answer.
        String url = new JSONObject(answer[0]).getJSONObject("data").getString("avatar");
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            in.transferTo(served);
        }
        assertArrayEquals(content, served.toByteArray());
    }
}
