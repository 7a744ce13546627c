// Stand-in for the kankan wheel widget: item source of a wheel; written from this project's
// callers, not the vendor's code.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the items a WheelView shows.
 */
public interface WheelViewAdapter {
    /**
     * Kankan's interface also has getEmptyItem and data-set observers.
     */
    int getItemsCount();

    /** The view for item index; cachedView may be reused, parent is the wheel. */
    View getItem(int index, View cachedView, ViewGroup parent);
}
