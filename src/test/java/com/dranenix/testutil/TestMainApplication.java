package com.dranenix.testutil;

import java.io.InterruptedIOException;
import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

import com.dranenix.libbase.http.core.InstanceUtil;
import com.dranenix.libbase.template.MainApplication;
import com.loopj.android.http.AsyncHttpClient;

import org.robolectric.TestLifecycleApplication;

/**
 * The app's own application for the tests (robolectric.properties names it). After each test it
 * waits until the app's shared HTTP client has no request left running, so that no late answer
 * reaches the next test's screens. Under the test host a just-leased connection is now and then
 * found shut down before the request is sent ("Connection has been shut down"); such a request is
 * tried again, as loopj does for a lost answer, instead of failing a test.
 */
public class TestMainApplication extends MainApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        // Runs before every test. The rule is set on the AsyncHttpClient class, not on one client,
        // so it also covers the shared client.
        AsyncHttpClient.allowRetryExceptionClass(InterruptedIOException.class);
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // Throws ClassCastException if the shared client's pool is not a ThreadPoolExecutor.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) InstanceUtil.getHttpInstance().getThreadPool();
        // Waits at most 15 seconds. A request still running after that is left running into the
        // next test.
        long deadline = System.currentTimeMillis() + 15000;
        // Queued requests are not in the active count, so both must be empty.
        while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the runner and stops waiting.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
