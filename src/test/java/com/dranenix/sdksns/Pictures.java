package com.dranenix.sdksns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test fixture: picture files, and picking them from the album the way the posting screen asks
 * for them (a content URI whose MediaStore DATA column holds the file's path).
 */
final class Pictures {

    /**
     * Holds only static helpers.
     */
    private Pictures() {
    }

    /** A picture file with some bytes in it. */
    static File file(String name) throws Exception {
        // All files share one temp directory. Reusing a name overwrites that file.
        File dir = new File(System.getProperty("java.io.tmpdir"), "sns-pictures");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content includes the name, so no two files are byte-identical.
            out.write(("picture " + name).getBytes("UTF-8"));
        }
        return file;
    }

    /** Taps the grid's add cell, then "从相册选择", and answers the album's intent with the file. */
    static void pick(FaTieActivity activity, File picture) {
        GridView grid = (GridView) activity.findViewById(R.id.gv_pic);
        // Always the last cell, however many pictures are already in the grid.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_xiangce).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        assertEquals("image/*", album.getType());
        // Registers the fake album under "sns.album" so the URI below resolves to it.
        Robolectric.setupContentProvider(Album.class, "sns.album");
        // The provider keeps no state, so the file's path rides in the URI and is echoed back.
        Uri uri = Uri.parse("content://sns.album/picture").buildUpon().appendQueryParameter("path", picture.getPath()).build();
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The album: answers a picture's path under MediaStore's DATA column. */
    public static class Album extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // One row whatever the projection or selection. It is null when the URI carries no
            // "path".
            cursor.addRow(new Object[]{uri.getQueryParameter("path")});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes do nothing. The activity only queries.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
