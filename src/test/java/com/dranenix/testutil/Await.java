package com.dranenix.testutil;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import android.content.Context;
import android.os.Looper;

import com.dranenix.libbase.http.core.InstanceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;

/**
 * Waits for work that comes back to the main thread (answers of the stub server through loopj).
 */
public final class Await {

    private Await() {
    }

    /** Runs the main looper until the condition holds; fails after 15 seconds. */
    public static void until(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            // Idles before each check so answers already posted are delivered. The sleep gives
            // loopj's worker threads time.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that holds on the last
            // pass still succeeds.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the answer");
            }
            Thread.sleep(20);
        }
    }

    /** Waits until every request the screen sent has been answered, and lets the answers reach it. */
    public static void answered(Context screen) throws Exception {
        until(() -> finished(screen));
        // One more idle delivers answers queued after the last request finished.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until every request the screen sent has been answered; the answers stay queued on the main thread. */
    public static void sent(Context screen) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        // Never idles the looper: callbacks stay queued so a test can look at the screen before
        // they run.
        while (!finished(screen)) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the answer");
            }
            Thread.sleep(10);
        }
    }

    @SuppressWarnings("unchecked")
    private static boolean finished(Context screen) throws Exception {
        // requestMap is a private field of AsyncHttpClient, read by reflection, so a rename in
        // loopj breaks this.
        Field requestMap = AsyncHttpClient.class.getDeclaredField("requestMap");
        requestMap.setAccessible(true);
        // The map is keyed by the Context each request was sent with, so only this screen's
        // requests count.
        for (RequestHandle request : ((Map<Context, List<RequestHandle>>) requestMap.get(InstanceUtil.getHttpInstance())).get(screen)) {
            if (!request.isFinished()) {
                return false;
            }
        }
        return true;
    }
}
