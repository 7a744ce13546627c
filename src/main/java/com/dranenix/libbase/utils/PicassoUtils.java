/*
 * Every public method funnels into load, which picks the Picasso request by source type (File,
 * Integer resource or String URL), uses the placeholder as both loading and error image,
 * optionally fits the picture inside the view, adds a Rounded transformation when given and starts
 * the load into the view. Rounded paints the bitmap through a shader onto a new bitmap: a negative
 * radius crops the centred square into a circle, and any other radius rounds the corners of the
 * whole picture.
 */
package com.dranenix.libbase.utils;

import java.io.File;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Loads pictures into image views with Picasso: plain, as a circle, or with rounded corners. The
 * placeholder shows while loading, on error and when there is no picture.
 */
public class PicassoUtils {

    public static void setImage(ImageView view, String url, int placeholder) {
        load(view, url, placeholder, null, false);
    }

    public static void setImage(ImageView view, File file, int placeholder) {
        load(view, file, placeholder, null, false);
    }

    public static void setRoundAll(ImageView view, String url, int placeholder) {
        // Radius -1 selects the circle in Rounded.
        load(view, url, placeholder, new Rounded(-1), false);
    }

    public static void setRoundAll(ImageView view, File file, int placeholder) {
        load(view, file, placeholder, new Rounded(-1), false);
    }

    public static void setRoundAll(ImageView view, int resource, int placeholder) {
        load(view, resource, placeholder, new Rounded(-1), false);
    }

    public static void setRoundCorner(ImageView view, String url, int placeholder, int radius) {
        load(view, url, placeholder, new Rounded(radius), false);
    }

    public static void setRoundCornerInside(ImageView view, String url, int placeholder, int radius) {
        load(view, url, placeholder, new Rounded(radius), true);
    }

    private static void load(ImageView view, Object source, int placeholder, Transformation transformation, boolean inside) {
        // A null view does nothing.
        if (view == null) {
            return;
        }
        // An empty URL counts as no picture and sets the placeholder at once, without a request.
        if (source == null || (source instanceof String && TextUtils.isEmpty((String) source))) {
            view.setImageResource(placeholder);
            return;
        }
        Picasso picasso = Picasso.with(view.getContext());
        RequestCreator request;
        if (source instanceof File) {
            request = picasso.load((File) source);
        } else if (source instanceof Integer) {
            request = picasso.load((Integer) source);
        } else {
            request = picasso.load((String) source);
        }
        request.placeholder(placeholder).error(placeholder);
        if (inside) {
            // fit waits until the view is measured and scales the picture to its bounds;
            // centerInside keeps the whole picture visible.
            request.fit().centerInside();
        }
        if (transformation != null) {
            request.transform(transformation);
        }
        request.into(view);
    }

    /** Rounds the corners by radius pixels; a negative radius makes a circle. */
    private static class Rounded implements Transformation {

        private final int radius;

        Rounded(int radius) {
            this.radius = radius;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int w = source.getWidth();
            int h = source.getHeight();
            // The shorter side sets the circle's square: a 300x200 picture gives a 200x200 bitmap.
            int size = Math.min(w, h);
            Bitmap out;
            RectF rect;
            float r;
            if (radius < 0) {
                out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                rect = new RectF(0, 0, size, size);
                // A corner radius of half the side turns the rounded square into a circle: side
                // 200 gives radius 100.
                r = size / 2f;
            } else {
                out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                rect = new RectF(0, 0, w, h);
                r = radius;
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            if (radius < 0) {
                Matrix m = new Matrix();
                // Moves the source so its centre lands in the square: for 300x200 it shifts left
                // by 50, showing columns 50 to 249.
                m.setTranslate(-(w - size) / 2f, -(h - size) / 2f);
                shader.setLocalMatrix(m);
            }
            paint.setShader(shader);
            new Canvas(out).drawRoundRect(rect, r, r, paint);
            // Picasso expects a transformation that returns a new bitmap to recycle the source
            // itself.
            source.recycle();
            return out;
        }

        @Override
        public String key() {
            // The key differs per radius, so Picasso's cache keeps the circle ("rounded-1") apart
            // from each corner radius ("rounded8" for 8).
            return "rounded" + radius;
        }
    }
}
