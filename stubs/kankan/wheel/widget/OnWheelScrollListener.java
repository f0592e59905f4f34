// Stand-in for the wheel widget library (not served): told when a scroll starts and finishes.
package kankan.wheel.widget;

public interface OnWheelScrollListener {
    /** The scroll has finished. */
    void a(WheelView wheel);

    /** A scroll has started. */
    void b(WheelView wheel);
}
