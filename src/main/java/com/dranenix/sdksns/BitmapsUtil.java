package com.dranenix.sdksns;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture helpers for posting: the turn a camera shot was saved with, a smaller decode, rotating,
 * and writing the result back as JPEG.
 */
public class BitmapsUtil {

    /** Degrees (0, 90, 180 or 270) the EXIF data of the picture at path says it is turned. */
    public static int readPictureDegree(String path) {
        try {
            // A missing tag counts as normal, so a picture without EXIF gives 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file also gives 0.
            return 0;
        }
    }

    /** Decodes the file, halving it while both sides stay at least requiredSize pixels. */
    public static Bitmap decodeFile(File file, int requiredSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, with no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int scale = 1;
        // E.g. 4000x3000 with 800: halving once gives 2000x1500, and halving again would make 750
        // < 800, so scale is 2.
        while (options.outWidth / (scale * 2) >= requiredSize && options.outHeight / (scale * 2) >= requiredSize) {
            scale *= 2;
        }
        // Fresh options, so inJustDecodeBounds is off and real pixels come back.
        options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** The bitmap turned clockwise by angle degrees. */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Filtering smooths the turned pixels. The input bitmap is not recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Writes the bitmap over the file as JPEG. */
    public static void compressToJpeg(Bitmap bitmap, File file) throws IOException {
        // Opening truncates the file, so its old contents are gone even if compress fails.
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Quality 90 of 100. The stream closes even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }
}
