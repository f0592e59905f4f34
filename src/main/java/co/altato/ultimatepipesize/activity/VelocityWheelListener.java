/*
 * Scroll listener for the wheel whose item becomes MainActivity.velocityIndex. It recalculates
 * once for each scroll that ends on a new item and leaves the other wheels enabled.
 */
package co.altato.ultimatepipesize.activity;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.OnWheelScrollListener;

/**
 * onScrollingStarted() records the item in the shared scrollStartIndex; onScrollingFinished()
 * recalculates only if the item differs.
 */
class VelocityWheelListener implements OnWheelScrollListener {
    final MainActivity activity;

    VelocityWheelListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onScrollingFinished(WheelView wheelView) {
        try {
            // Stored in velocityIndex; unchanged items skip recalculation, e.g. 1 then 1.
            this.activity.velocityIndex = wheelView.getCurrentItem();
            if (this.activity.scrollStartIndex != this.activity.velocityIndex) {
                this.activity.recalculate();
            }
        } catch (Exception ex) {
            // Exceptions from recalculate are printed and swallowed, and velocityIndex keeps the
            // new item either way.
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
