package com.dranenix.sdkuser.view.simplecropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Crops a picture shown in a CropImageView: a centred square over four fifths of its shorter
 * side, which the user can move, and the part of the picture inside it.
 */
public class CropImage {

    private final CropImageView imageView;

    public CropImage(Context context, CropImageView imageView) {
        this.imageView = imageView;
    }

    /** Puts the crop square over the middle of the bitmap. */
    public void crop(Bitmap bitmap) {
        // A 1000x800 bitmap gives side 640, left 180 and top 80.
        float side = Math.min(bitmap.getWidth(), bitmap.getHeight()) * 4 / 5f;
        float left = (bitmap.getWidth() - side) / 2;
        float top = (bitmap.getHeight() - side) / 2;
        imageView.setHighlight(new RectF(left, top, left + side, top + side));
    }

    /** The part of the bitmap inside the crop square, as a new bitmap. */
    public Bitmap cropAndSave(Bitmap bitmap) {
        Rect rect = new Rect();
        // Needs a highlight set by crop first. Rounding gives whole pixels.
        imageView.getHighlight().round(rect);
        // Clips to the bitmap so that createBitmap is never asked for an area outside it.
        rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    public void clear() {
        imageView.setHighlight(null);
    }
}
