// Stand-in for the wheel widget library (not served): told when a scroll starts and finishes.
package kankan.wheel.widget;

public interface OnWheelScrollListener {
    /** The scroll has finished. */
    void onScrollingFinished(WheelView wheel);

    /** A scroll has started. */
    void onScrollingStarted(WheelView wheel);
}
