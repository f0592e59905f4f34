// Stand-in for the wheel widget library (not served): a small working wheel. It shows the current
// item between its neighbours; a vertical drag, or a scroll over time, moves the current item and
// tells the scroll listeners when it starts and when it ends. A disabled wheel ignores touches.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends LinearLayout {
    private static final int NEIGHBOURS = 2;

    private final List<OnWheelScrollListener> scrollListeners = new ArrayList<>();
    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private float dragStartY;
    private int dragStartItem;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        showItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** An index outside the items is ignored. */
    public void setCurrentItem(int index) {
        if (adapter != null && index >= 0 && index < adapter.getItemsCount()) {
            currentItem = index;
            showItems();
        }
    }

    /** Adds a scroll listener. */
    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** Scrolls by that many items in time ms: the start is told at once, the move and end later. */
    public void scroll(int itemsToScroll, int time) {
        scrollStarted();
        // The item jumps once after time ms; the real wheel animates the move over that time.
        postDelayed(() -> {
            setCurrentItem(currentItem + itemsToScroll);
            scrollFinished();
        }, time);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragStartY = event.getY();
                dragStartItem = currentItem;
                scrollStarted();
                break;
            case MotionEvent.ACTION_MOVE:
                int rowHeight = Math.max(1, getChildAt(0).getHeight());
                // Dragging snaps by whole rows of the first child's height; the real wheel scrolls
                // by pixels, flings, and settles on an item after release.
                int index = dragStartItem + Math.round((dragStartY - event.getY()) / rowHeight);
                setCurrentItem(Math.max(0, Math.min(index, adapter.getItemsCount() - 1)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Finish is told on release; the real wheel tells it once its fling and settling
                // end.
                scrollFinished();
                break;
        }
        return true;
    }

    private void scrollStarted() {
        for (OnWheelScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    private void scrollFinished() {
        for (OnWheelScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    private void showItems() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = currentItem - NEIGHBOURS; i <= currentItem + NEIGHBOURS; i++) {
            if (i >= 0 && i < adapter.getItemsCount()) {
                View item = adapter.getItem(i, this);
                item.setAlpha(i == currentItem ? 1f : 0.4f);
                addView(item);
            }
        }
    }
}
