package com.dranenix.sdkuser.utils;

import java.io.File;

import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.widget.TextView;

import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.utils.FileUtils;

/**
 * Small helpers of the user screens: input text, double taps, screen width and picture files.
 */
public class Tools {

    /**
     * Shared by all callers, so taps on different buttons count against each other.
     */
    private static long lastClickTime;

    /** The trimmed text of an input field. */
    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }

    /** true when this tap comes within the given milliseconds of the one before. */
    public static boolean isFastDoubleClick(long interval) {
        // elapsedRealtime ignores wall-clock changes, so a clock reset cannot fake a double tap.
        long now = SystemClock.elapsedRealtime();
        // The very first tap is never fast. Every call, fast or not, becomes the new last tap.
        boolean fast = lastClickTime != 0 && now - lastClickTime < interval;
        lastClickTime = now;
        return fast;
    }

    public static int getScreenWidth() {
        return GlobalVar.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /** A new, not yet written picture file in the app's cache. */
    public static File getBlankImageFile() {
        return FileUtils.getBlankFile(".jpg");
    }

    /** The file path behind a content or file Uri, or null when there is none. */
    public static String getFilePathByUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already holds the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] columns = {MediaStore.Images.Media.DATA};
        Cursor cursor = GlobalVar.getContext().getContentResolver().query(uri, columns, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Null when the query finds no row. The cursor closes in every case.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
