/*
 * Scroll listener for the wheel whose item becomes MainActivity.tempIndex. It recalculates once
 * for each scroll that ends on a new item, and, unlike the fluid and material wheels, disables no
 * other wheel while scrolling.
 */
package co.altato.ultimatepipesize.activity;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.OnWheelScrollListener;

/**
 * onScrollingStarted() stores the item in the shared scrollStartIndex; onScrollingFinished()
 * recalculates only when the item differs from it.
 */
class TempWheelListener implements OnWheelScrollListener {
    final MainActivity activity;

    TempWheelListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onScrollingFinished(WheelView wheelView) {
        try {
            // Written to tempIndex. If the item is 3 in both onScrollingStarted() and
            // onScrollingFinished(), nothing is recalculated.
            this.activity.tempIndex = wheelView.getCurrentItem();
            if (this.activity.scrollStartIndex != this.activity.tempIndex) {
                this.activity.recalculate();
            }
        } catch (Exception ex) {
            // Exceptions from recalculate are printed and swallowed; by then tempIndex already
            // holds the new item, so the index and the displayed results can disagree.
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
