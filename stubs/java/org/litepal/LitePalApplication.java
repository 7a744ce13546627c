// Stand-in for LitePal's application class: keeps the application context for the small SQLite
// store in org.litepal.crud; written from this project's callers, not the vendor's code.
package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * Base application of the app. super.onCreate() makes the context available to DataSupport.
 */
public class LitePalApplication extends Application {

    private static volatile Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    /** The running application, or null before onCreate(). */
    public static Context getContext() {
        // Null here; LitePal throws instead.
        return sContext;
    }
}
