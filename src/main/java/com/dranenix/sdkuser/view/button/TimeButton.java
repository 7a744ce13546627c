package com.dranenix.sdkuser.view.button;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import java.util.HashMap;
import java.util.Map;

/**
 * The "get code" button: after a tap whose listener called enableStarted(true) it turns off and
 * counts the seconds down (textAfter, e.g. "已发送(%d)", on bgAfter), then shows textBefore on
 * bgBefore and can be tapped again. A countdown still running when the screen goes (onDestroy)
 * goes on when the same screen comes back (onCreate).
 */
public class TimeButton extends Button {

    /** End of a running countdown (elapsedRealtime) by screen and button id. */
    private static final Map<String, Long> RUNNING = new HashMap<String, Long>();

    /**
     * The main looper runs the ticks, so the view is only touched on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String textBefore;
    /**
     * Must hold one %d, which receives the whole seconds left.
     */
    private String textAfter = "已发送(%d)";
    /**
     * In milliseconds. A change through setLenght only affects countdowns started later.
     */
    private long length = 60 * 1000;
    private int bgBefore;
    private int bgAfter;
    private boolean started;
    private long endTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // elapsedRealtime keeps counting in sleep and ignores clock changes, so a saved end
            // stays valid across screens.
            long left = endTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                cancel();
            } else {
                // Rounds up: 59,001 ms left shows 60 and 1 ms shows 1, never 0.
                setText(String.format(textAfter, (left + 999) / 1000));
                // The last wait is shortened so that the final tick lands at the end.
                handler.postDelayed(this, Math.min(1000, left));
            }
        }
    };

    public TimeButton(Context context) {
        this(context, null);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text from the layout becomes the idle text.
        textBefore = getText().toString();
    }

    public TimeButton setTextBefore(String text) {
        textBefore = text;
        setText(text);
        return this;
    }

    public TimeButton setTextAfter(String format) {
        textAfter = format;
        return this;
    }

    public TimeButton setLenght(long millis) {
        length = millis;
        return this;
    }

    public TimeButton setBgBefore(int drawable) {
        bgBefore = drawable;
        setBackgroundResource(drawable);
        return this;
    }

    public TimeButton setBgAfter(int drawable) {
        bgAfter = drawable;
        return this;
    }

    /** Lets the countdown start when the listener of the current tap returns. */
    public void enableStarted(boolean start) {
        started = start;
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first so that it can call enableStarted(true) for this tap,
                // for example after its checks pass.
                if (listener != null) {
                    listener.onClick(v);
                }
                if (started) {
                    // Cleared so that each later tap needs its own enableStarted.
                    started = false;
                    start(SystemClock.elapsedRealtime() + length);
                }
            }
        });
    }

    private void start(long end) {
        endTime = end;
        setEnabled(false);
        if (bgAfter != 0) {
            setBackgroundResource(bgAfter);
        }
        // Drops any pending tick so that two chains never run at once.
        handler.removeCallbacks(tick);
        tick.run();
    }

    /** Stops the countdown and shows the button as before it. */
    public void cancel() {
        handler.removeCallbacks(tick);
        // 0 keeps onDestroy from saving a stopped countdown.
        endTime = 0;
        setEnabled(true);
        setText(textBefore);
        if (bgBefore != 0) {
            setBackgroundResource(bgBefore);
        }
    }

    /**
     * Screen class plus view id: two buttons on one screen need distinct ids to keep separate
     * entries.
     */
    private String key() {
        return getContext().getClass().getName() + ":" + getId();
    }

    /** Goes on with a countdown this screen left running. */
    public void onCreate(Bundle savedInstanceState) {
        // Removed on read, so an entry is used only once; an expired one is dropped.
        final Long end = RUNNING.remove(key());
        if (end != null && end > SystemClock.elapsedRealtime()) {
            // after the screen has set the texts and backgrounds
            handler.post(new Runnable() {
                @Override
                public void run() {
                    start(end);
                }
            });
        }
    }

    /** Keeps a running countdown for the next onCreate and stops the ticks. */
    public void onDestroy() {
        if (endTime > SystemClock.elapsedRealtime()) {
            RUNNING.put(key(), endTime);
        }
        // A pending tick would keep this button referenced after the screen is gone.
        handler.removeCallbacks(tick);
    }
}
