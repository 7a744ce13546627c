// Stand-in for the kankan wheel widget: change listener; written from this project's callers,
// not the vendor's code.
package kankan.wheel.widget;

/**
 * Told when a wheel's current item changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
