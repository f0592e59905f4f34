package co.altato.ultimatepipesize.activity;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.OnWheelScrollListener;

/**
 * Shares scrollStartIndex with the other wheel listeners: onScrollingStarted() records the wheel's
 * item, and onScrollingFinished() compares against it, so onScrollingFinished() acts only when the
 * item changed.
 */
class PipeWheelListener implements OnWheelScrollListener {
    final MainActivity activity;

    PipeWheelListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onScrollingFinished(WheelView wheelView) {
        try {
            // Re-enabled on every onScrollingFinished() call, even when the item is unchanged, so
            // the size wheel never stays disabled after onScrollingStarted().
            this.activity.sizeWheel.setEnabled(true);
            this.activity.pipeTypeIndex = wheelView.getCurrentItem();
            if (this.activity.scrollStartIndex != this.activity.pipeTypeIndex) {
                this.activity.updateSizes();
                this.activity.sizeIndex = this.activity.sizeWheel.getCurrentItem();
                this.activity.recalculate();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onScrollingStarted(WheelView wheelView) {
        try {
            // Stays disabled until the next onScrollingFinished() call on this listener.
            this.activity.sizeWheel.setEnabled(false);
            this.activity.scrollStartIndex = wheelView.getCurrentItem();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
