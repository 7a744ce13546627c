/*
 * Shows a bitmap scaled to fit the view and a crop rectangle kept in picture pixels, which
 * CropImage sets with setHighlight and later reads to cut the bitmap. Each time the view draws,
 * the rectangle is mapped through the image matrix to the screen, the picture outside it is dimmed
 * and a border is drawn around it. Each drag step is converted back to picture pixels and clamped,
 * so the rectangle stays fully inside the picture.
 */
package com.dranenix.sdkuser.view.simplecropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the picture to crop, fitted into the view, with the crop rectangle over it: the picture
 * outside it is dimmed, and dragging moves it within the picture.
 */
public class CropImageView extends ImageView {

    /**
     * Semi-transparent black, drawn as four bands around the crop rectangle.
     */
    private final Paint dim = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The crop rectangle in picture pixels; null when none. */
    private RectF highlight;
    /**
     * Picture size in pixels, the bounds that a drag may not move the rectangle past.
     */
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Last touch position in view coordinates; each move is measured from here.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A uniform fit, so one scale factor from the image matrix converts a finger movement on
        // either axis.
        setScaleType(ScaleType.FIT_CENTER);
        dim.setColor(0x99000000);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(3);
        border.setColor(0xFFFFFFFF);
    }

    /** Shows the bitmap fitted anew, as when first shown. */
    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupp) {
        // A null bitmap gives a size of 0x0.
        bitmapWidth = bitmap == null ? 0 : bitmap.getWidth();
        bitmapHeight = bitmap == null ? 0 : bitmap.getHeight();
        setImageBitmap(bitmap);
    }

    void setHighlight(RectF rect) {
        // invalidate makes onDraw run again, so the new rectangle, or its removal when null, shows
        // at once.
        highlight = rect;
        invalidate();
    }

    RectF getHighlight() {
        return highlight;
    }

    /** Lets go of the picture and the rectangle. */
    public void clear() {
        highlight = null;
        setImageDrawable(null);
    }

    /** The crop rectangle on screen. */
    private RectF onScreen() {
        // A copy, so that mapping it to the screen leaves the picture-pixel rectangle unchanged.
        RectF rect = new RectF(highlight);
        getImageMatrix().mapRect(rect);
        // The image matrix maps into the content area, so the padding is added to get view
        // coordinates.
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (highlight == null) {
            return;
        }
        RectF rect = onScreen();
        // Above and below span the full width; left and right span only between top and bottom, so
        // the bands never overlap and the inside stays undimmed.
        canvas.drawRect(0, 0, getWidth(), rect.top, dim);
        canvas.drawRect(0, rect.bottom, getWidth(), getHeight(), dim);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, dim);
        canvas.drawRect(rect.right, rect.top, getWidth(), rect.bottom, dim);
        canvas.drawRect(rect, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (highlight == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float[] values = new float[9];
            getImageMatrix().getValues(values);
            // Guards against dividing by zero before any layout has set the matrix.
            float scale = values[Matrix.MSCALE_X] == 0 ? 1 : values[Matrix.MSCALE_X];
            // Screen pixels to picture pixels: at scale 0.5, a 10 px finger move gives 20.
            float dx = (event.getX() - lastX) / scale;
            float dy = (event.getY() - lastY) / scale;
            // Clamps so the left edge stays at or above 0 and the right edge at or below the
            // width: left 100, right 900, width 1024, dx 200 gives 124, so the right edge reaches
            // 1024.
            dx = Math.max(-highlight.left, Math.min(bitmapWidth - highlight.right, dx));
            dy = Math.max(-highlight.top, Math.min(bitmapHeight - highlight.bottom, dy));
            highlight.offset(dx, dy);
            invalidate();
        }
        // Updated on every event, including the first touch, so the first move counts from where
        // the finger went down.
        lastX = event.getX();
        lastY = event.getY();
        // Claims the whole gesture so the move events keep arriving.
        return true;
    }
}
