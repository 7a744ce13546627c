// Stand-in for the kankan wheel widget: a small vertical number wheel; written from this project's
// callers, not the vendor's code.
package kankan.wheel.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * Shows setVisibleItems() items of its adapter in a column with the current item in the middle.
 * Dragging up or down by one row height moves to the next or previous item; tapping a row selects
 * it. Every change of the current item is reported to the changing listeners.
 */
public class WheelView extends LinearLayout {

    private static final int ITEM_HEIGHT_DP = 36;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private Drawable centerDrawable;
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;
    private float lastTouchY;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        rebuildItems();
    }

    /** Background drawable of the whole wheel; ignored if the resource is missing. */
    public void setWheelBackground(int resource) {
        try {
            setBackgroundResource(resource);
        } catch (Resources.NotFoundException e) {
            setBackground(null);
        }
    }

    /** Drawable laid over the current (middle) item; ignored if the resource is missing. */
    public void setWheelForeground(int resource) {
        try {
            centerDrawable = getContext().getDrawable(resource);
        } catch (Resources.NotFoundException e) {
            centerDrawable = null;
        }
        invalidate();
    }

    /** Gradient drawn over the rows above and below the middle, from the edge towards it. */
    public void setShadowColor(int start, int middle, int end) {
        int[] colors = new int[]{start, middle, end};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    /** Replaces the items. The current item index is kept as it is. */
    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        rebuildItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to item index, clamped to the adapter's range, and notifies the changing listeners
     * with the old and new index if it changed. Does nothing without items.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Clamps an out-of-range index to the nearest item, unlike kankan's wheel, which ignores
        // it, or wraps it when cyclic.
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        rebuildItems();
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemHeight() {
        return (int) (ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Lays out the rows around the current item; rows outside the range stay empty. */
    private void rebuildItems() {
        // Rebuilds every row as a child view on each change. Kankan's wheel is a plain View that
        // draws and scrolls its items itself.
        removeAllViews();
        int first = currentItem - visibleItems / 2;
        for (int i = first; i < first + visibleItems; i++) {
            View item = null;
            if (viewAdapter != null && i >= 0 && i < viewAdapter.getItemsCount()) {
                item = viewAdapter.getItem(i, null, this);
            }
            if (item == null) {
                item = new View(getContext());
            }
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight()));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View middle = getChildAt(visibleItems / 2);
        if (middle == null) {
            return;
        }
        int width = getWidth();
        if (topShadow != null) {
            topShadow.setBounds(0, 0, width, middle.getTop());
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, middle.getBottom(), width, getHeight());
            bottomShadow.draw(canvas);
        }
        if (centerDrawable != null) {
            centerDrawable.setBounds(0, middle.getTop(), width, middle.getBottom());
            centerDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return super.onTouchEvent(event);
        }
        int height = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            // Steps in whole rows with no scrolling or fling, unlike kankan's wheel, which scrolls
            // smoothly and then snaps to an item.
            case MotionEvent.ACTION_MOVE:
                // Finger moving up brings later items to the middle.
                int steps = (int) ((lastTouchY - event.getY()) / height);
                if (steps != 0) {
                    dragged = true;
                    lastTouchY -= steps * height;
                    setCurrentItem(currentItem + steps);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    int row = (int) (event.getY() / height);
                    setCurrentItem(currentItem - visibleItems / 2 + row);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
