package co.altato.ultimatepipesize.activity;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.OnWheelScrollListener;

/**
 * Shares spareIndex with the other wheel listeners: b() records the wheel's item, and a() compares
 * against it, so a() acts only when the item changed.
 */
class PipeWheelListener implements OnWheelScrollListener {
    final MainActivity activity;

    PipeWheelListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void a(WheelView wheelView) {
        try {
            // Re-enabled on every a() call, even when the item is unchanged, so the size wheel
            // never stays disabled after b().
            this.activity.sizeWheel.setEnabled(true);
            this.activity.pipeTypeIndex = wheelView.getCurrentItem();
            if (this.activity.spareIndex != this.activity.pipeTypeIndex) {
                this.activity.updateSizes();
                this.activity.sizeIndex = this.activity.sizeWheel.getCurrentItem();
                this.activity.recalculate();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void b(WheelView wheelView) {
        try {
            // Stays disabled until the next a() call on this listener.
            this.activity.sizeWheel.setEnabled(false);
            this.activity.spareIndex = wheelView.getCurrentItem();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
