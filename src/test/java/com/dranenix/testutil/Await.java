package com.dranenix.testutil;

import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import android.os.Looper;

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
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the answer");
            }
            Thread.sleep(20);
        }
    }
}
