// Stand-in for the kankan wheel widget: adapter for a range of whole numbers; written from this
// project's callers, not the vendor's code.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Items are the numbers min..max; item index i shows min + i. Each item is a centred TextView.
 * Subclasses can restyle it in configureTextView, which runs after the text is set.
 */
public class NumericWheelAdapter implements WheelViewAdapter {

    private final Context context;
    private final int minValue;
    private final int maxValue;

    /**
     * Takes no format string, unlike kankan's adapter, which can format each value.
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return Math.max(0, maxValue - minValue + 1);
    }

    /** The text of item index, or null outside the range. */
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return String.valueOf(minValue + index);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
        view.setText(getItemText(index));
        configureTextView(view);
        return view;
    }

    /** Default look of an item: centred dark text, 16sp. */
    protected void configureTextView(TextView view) {
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setTextSize(16);
        view.setSingleLine(true);
    }
}
