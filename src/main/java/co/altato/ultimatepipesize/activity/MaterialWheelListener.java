/*
 * While the wheel whose item becomes materialIndex is scrolling, the pipe type and size wheels are
 * disabled. When it stops on a new item, the pipe type list is rebuilt first, then the size list.
 * Each index is read back from its wheel right after its own rebuild, and recalculate runs last,
 * once all three indices are current.
 */
package co.altato.ultimatepipesize.activity;

import kankan.wheel.widget.WheelView;

/**
 * Scroll listener for the wheel whose position is written to materialIndex.
 */
class MaterialWheelListener implements kankan.wheel.widget.OnWheelScrollListener {
    final MainActivity activity;

    MaterialWheelListener(MainActivity activity) {
        this.activity = activity;
    }

    // Re-enables the other wheels and refreshes when the selected item changed.
    @Override
    public void onScrollingFinished(WheelView wheel) {
        // The wheels are re-enabled before any refresh, so they stay usable even when a refresh
        // throws.
        try {
            activity.pipeTypeWheel.setEnabled(true);
            activity.sizeWheel.setEnabled(true);
            activity.materialIndex = wheel.getCurrentItem();
            // scrollStartIndex holds the position where scrolling began. Scrolling back to it skips
            // the refresh.
            if (activity.scrollStartIndex != activity.materialIndex) {
                activity.updatePipeTypes();
                // A shorter list pulls its wheel back; the indices follow the wheels.
                activity.pipeTypeIndex = activity.pipeTypeWheel.getCurrentItem();
                // Runs after pipeTypeIndex is refreshed, so any use of that index inside
                // updateSizes sees the new value.
                activity.updateSizes();
                activity.sizeIndex = activity.sizeWheel.getCurrentItem();
                activity.recalculate();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Disables the other wheels and remembers the item the scroll started from.
    @Override
    public void onScrollingStarted(WheelView wheel) {
        try {
            activity.pipeTypeWheel.setEnabled(false);
            activity.sizeWheel.setEnabled(false);
            // The field is shared with the other wheel listeners; its value is whatever the wheel
            // that started scrolling last stored.
            activity.scrollStartIndex = wheel.getCurrentItem();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
