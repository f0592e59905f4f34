/*
 * Scroll listener for the wheel whose position becomes MainActivity.flowIndex. When scrolling
 * starts, it stores the item in the scrollStartIndex field that the other wheel listeners share.
 * When scrolling ends on a different item, the two pipe-size modes move the size wheel by the
 * index difference and show a velocity or head loss taken from the precomputed computedValues
 * entry, with no recalculation. Every other mode calls recalculate.
 */
package co.altato.ultimatepipesize.activity;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.OnWheelScrollListener;

import co.altato.ultimatepipesize.data.PipeCalculator.CalculationType;
import co.altato.ultimatepipesize.data.PipeTables;

/**
 * Keeps the size wheel in step with this wheel in the pipe-size modes; the other modes just
 * recalculate.
 */
class FlowRateWheelListener implements OnWheelScrollListener {
    final MainActivity activity;

    FlowRateWheelListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onScrollingFinished(WheelView wheelView) {
        try {
            this.activity.flowIndex = wheelView.getCurrentItem();
            // Read before sizeWheel.scroll runs, which moves the size wheel to flowIndex, so the
            // diameter and computed value below use flowIndex.
            this.activity.sizeIndex = this.activity.sizeWheel.getCurrentItem();
            // Ends before any update when the wheel stops where it started, for example a scroll
            // that starts and ends on item 4.
            if (this.activity.scrollStartIndex == this.activity.flowIndex) {
                return;
            }
            if (this.activity.calcMode == CalculationType.PipeSizeHeadLoss || this.activity.calcMode == CalculationType.PipeSizeVelocity) {
                // Example: this wheel is at 5 and the size wheel at 2, so diff is 3. A diff of 0
                // returns with no update.
                int diff = this.activity.flowIndex - this.activity.sizeIndex;
                if (diff != 0) {
                    this.activity.sizeWheel.scroll(diff, 500);
                    // The diameter and the computed value both come from flowIndex, the row the
                    // size wheel is being scrolled to, so the shown value matches the size the
                    // wheel will show.
                    double pipeDia = this.activity.sizeValue[this.activity.flowIndex];
                    if (this.activity.calcMode == CalculationType.PipeSizeHeadLoss) {
                        this.activity.setVelocityText(pipeDia, this.activity.computedValues[this.activity.flowIndex]);
                        return;
                    } else {
                        // In PipeSizeVelocity mode head loss is shown. It needs the fluid name and
                        // the temperature string at tempIndex parsed as a double; a non-numeric
                        // entry throws NumberFormatException, which is printed below.
                        this.activity.updateHeadLossDisplay(PipeTables.fluidNames[this.activity.fluidIndex], Double.parseDouble(this.activity.tempValues[this.activity.tempIndex]), pipeDia, this.activity.computedValues[this.activity.flowIndex]);
                        return;
                    }
                }
                return;
            }
            // Only non-pipe-size modes reach this. Only NumberFormatException is caught, so an
            // index outside the arrays propagates.
            this.activity.recalculate();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the start position; onScrollingFinished compares its result against it.
     */
    public void onScrollingStarted(WheelView wheelView) {
        try {
            this.activity.scrollStartIndex = wheelView.getCurrentItem();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
