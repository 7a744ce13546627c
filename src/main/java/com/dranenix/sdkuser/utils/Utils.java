package com.dranenix.sdkuser.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Picture helpers of the avatar flow: checks, a smaller copy for cropping, freeing bitmaps.
 */
public class Utils {

    /** Longest side of the copy made by imageCompress. */
    private static final int MAX_SIDE = 1024;

    /** The size of the picture in the file, without loading it; 0x0 when it is none. */
    private static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header, so even a large picture takes no pixel memory here.
        options.inJustDecodeBounds = true;
        if (path != null && new File(path).isFile()) {
            BitmapFactory.decodeFile(path, options);
        }
        return options;
    }

    public static boolean isImageFile(String path) {
        BitmapFactory.Options options = bounds(path);
        // A missing file or anything the decoder cannot size gives false.
        return options.outWidth > 0 && options.outHeight > 0;
    }

    public static boolean isImageFile(File file) {
        // A null file gives false without touching the file system.
        return file != null && isImageFile(file.getAbsolutePath());
    }

    /** true when the picture is at least as high as it is wide. */
    public static boolean isImagePortrait(String path) {
        BitmapFactory.Options options = bounds(path);
        // A missing file gives 0x0, which counts as portrait.
        return options.outHeight >= options.outWidth;
    }

    /**
     * Writes a JPEG copy of the picture, scaled down so that no side is longer than MAX_SIDE, and
     * returns its path; the original path when the picture cannot be read or written.
     */
    public static String imageCompress(String path) {
        BitmapFactory.Options options = bounds(path);
        int sample = 1;
        // Halves until the longest side fits: 4000x3000 gives sample 4, a 1000x750 decode. A size
        // of 0 leaves sample 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        // Fresh options are needed, since the bounds-only flag would make this decode return no
        // bitmap.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        File copy = Tools.getBlankImageFile();
        // An unreadable picture or no blank file leaves the original in use.
        if (bitmap == null || copy == null) {
            return path;
        }
        try {
            FileOutputStream out = new FileOutputStream(copy);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            } finally {
                out.close();
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return path;
        } finally {
            // The bitmap is freed on every path, once the JPEG has been written or has failed.
            imageRecycled(bitmap);
        }
    }

    public static void imageRecycled(Bitmap bitmap) {
        // Null and already recycled bitmaps are ignored, so calling this twice does nothing more.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
