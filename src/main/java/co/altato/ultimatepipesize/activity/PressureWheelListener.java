/*
 * Scroll listener for MainActivity's head-loss wheel. scrollStartIndex is shared with the other
 * wheel listeners, so it holds this wheel's start item only between this wheel's start and finish
 * callbacks.
 */
package co.altato.ultimatepipesize.activity;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.OnWheelScrollListener;

/**
 * onScrollingStarted() records the item in the shared scrollStartIndex; onScrollingFinished()
 * recalculates only if the item differs.
 */
class PressureWheelListener implements OnWheelScrollListener {
    final MainActivity activity;

    PressureWheelListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onScrollingFinished(WheelView wheelView) {
        try {
            // headLossIndex is written on every finish, so it matches the wheel even when nothing
            // is recalculated. Example: a scroll starting at item 3 and ending at 3 sets the index
            // to 3 and skips recalculate().
            this.activity.headLossIndex = wheelView.getCurrentItem();
            if (this.activity.scrollStartIndex != this.activity.headLossIndex) {
                this.activity.recalculate();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onScrollingStarted(WheelView wheelView) {
        try {
            this.activity.scrollStartIndex = wheelView.getCurrentItem();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
