/*
 * Builds a dialog from a layout and theme, then sizes its window by turning the dp arguments into
 * pixels with the display density.
 */
package com.dranenix.libbase.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog of a given layout and style, width and height in dp.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int width, int height, int layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            float density = context.getResources().getDisplayMetrics().density;
            WindowManager.LayoutParams params = window.getAttributes();
            // The cast truncates: 300 dp at density 2.75 gives 825 px, while 301 dp gives 827.75,
            // which is cut to 827.
            params.width = (int) (width * density);
            params.height = (int) (height * density);
            window.setAttributes(params);
        }
    }
}
