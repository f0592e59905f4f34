/*
 * Handles the end of a scroll on the pipe-size wheel. If the wheel ends on its starting item,
 * nothing happens. In the two pipe-size modes, it scrolls the flow wheel to the new size index and
 * redraws one result from the size index. In any other mode, it reruns the full calculation.
 */
package co.altato.ultimatepipesize.activity;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.OnWheelScrollListener;

import co.altato.ultimatepipesize.data.PipeCalculator.CalculationType;
import co.altato.ultimatepipesize.data.PipeTables;

/**
 * Mirror of FlowRateWheelListener: keeps the flow wheel in step with this wheel in the pipe-size
 * modes.
 */
class SizeWheelListener implements OnWheelScrollListener {
    final MainActivity activity;

    SizeWheelListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onScrollingFinished(WheelView wheelView) {
        try {
            this.activity.sizeIndex = wheelView.getCurrentItem();
            // Read before flowWheel.scroll runs. The result below comes from the size index, not
            // the flow index.
            this.activity.flowIndex = this.activity.flowWheel.getCurrentItem();
            // scrollStartIndex was set by this listener's onScrollingStarted. Equality means the
            // scroll ended where it began.
            if (this.activity.scrollStartIndex == this.activity.sizeIndex) {
                return;
            }
            if (this.activity.calcMode == CalculationType.PipeSizeHeadLoss || this.activity.calcMode == CalculationType.PipeSizeVelocity) {
                // Example: with sizeIndex 5 and flowIndex 2, diff is 3, so the flow wheel scrolls
                // 3 items over 500 ms to item 5.
                int diff = this.activity.sizeIndex - this.activity.flowIndex;
                if (diff != 0) {
                    this.activity.flowWheel.scroll(diff, 500);
                    // sizeValue and computedValues are indexed by the size index, so both arrays
                    // need an entry for every size wheel item.
                    double pipeDia = this.activity.sizeValue[this.activity.sizeIndex];
                    if (this.activity.calcMode == CalculationType.PipeSizeHeadLoss) {
                        // Head-loss mode redraws the velocity, and velocity mode redraws the head
                        // loss.
                        this.activity.setVelocityText(pipeDia, this.activity.computedValues[this.activity.sizeIndex]);
                        return;
                    } else {
                        // The temperature string is parsed as a double. A non-numeric entry throws
                        // NumberFormatException, which is the only exception this method catches.
                        this.activity.updateHeadLossDisplay(PipeTables.fluidNames[this.activity.fluidIndex], Double.parseDouble(this.activity.tempValues[this.activity.tempIndex]), pipeDia, this.activity.computedValues[this.activity.sizeIndex]);
                        return;
                    }
                }
                // A diff of 0 means the flow wheel already matches, so nothing is redrawn.
                return;
            }
            // This is reached only in modes other than the two pipe-size modes.
            this.activity.recalculate();
        } catch (NumberFormatException e) {
            e.printStackTrace();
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
