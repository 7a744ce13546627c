// Stand-in for the JPush SDK: a local no-network push service that lets the app run;
// written from this project's callers, not the vendor's code.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * Static entry points of the push service. Nothing is sent or received: init and the lifecycle
 * hooks do nothing, and alias/tag requests always succeed.
 */
public final class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    /** Bundle key of the extra JSON string that comes with a push. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    /** Boolean intent extra telling whether the push connection is up. */
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    /**
     * Reports success (code 0) for any alias and tags. The callback runs on the main thread:
     * directly when already there, otherwise posted to the main looper.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        // Always reports 0 at once without contacting the service, unlike JPush, which answers
        // after a server round trip and can report an error code.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.gotResult(0, alias, tags);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, tags);
                }
            });
        }
    }

    /** No notifications are ever shown by this stand-in, so there is nothing to clear. */
    public static void clearAllNotifications(Context context) {
    }
}
