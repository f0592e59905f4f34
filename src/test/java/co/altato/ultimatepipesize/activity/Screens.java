/*
 * Helpers shared by the activity tests for starting screens and driving widgets. Robolectric's
 * main looper runs posted work only when told to, and spinner callbacks, layout passes and wheel
 * scrolls are all posted. So classic, select and scroll each let simulated time pass before the
 * caller reads results. current and rows read the wheel's laid-out child views, not its adapter.
 */
package co.altato.ultimatepipesize.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import co.altato.ultimatepipesize.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helpers: the host's part of a start, and reading and scrolling the wheels. */
final class Screens {
    /**
     * Only static helpers; never instantiated.
     */
    private Screens() {
    }

    /** Robolectric creates no content provider of the manifest; Picasso needs its own. */
    static void setUp() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Opens ClassicActivity with the fragment that the string resource names. */
    static ActivityController<ClassicActivity> classic(int fragment) {
        Context context = RuntimeEnvironment.getApplication();
        // The extra keyed by the classicAction string carries the fragment's name, which the
        // activity uses to choose the screen.
        Intent intent = new Intent(context, ClassicActivity.class)
                .putExtra(context.getString(R.string.classicAction), context.getString(fragment));
        ActivityController<ClassicActivity> controller = Robolectric.buildActivity(ClassicActivity.class, intent).setup();
        // Lets posted layout and listener calls finish before the tests read views.
        settle();
        return controller;
    }

    /** Clicks the footer button of this screen (nothing happens), then the other classic one. */
    static void checkFooter(ClassicActivity activity, int thisScreen, int otherScreen, int otherFragment) {
        activity.findViewById(thisScreen).performClick();
        assertFalse(activity.isFinishing());
        // A null next-started activity shows that the click started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(otherScreen).performClick();
        // A click that started nothing gives null here, and the next line fails with a
        // NullPointerException.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.getString(otherFragment), next.getStringExtra(activity.getString(R.string.classicAction)));
        // Moving to the other screen also finishes this one.
        assertTrue(activity.isFinishing());
    }

    /** Lets the main looper run what is due, layout passes included. */
    static void settle() {
        // idleFor advances the simulated clock by 100 ms and runs everything due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Picks a spinner item as a user would; the listener hears of it on the next layout. */
    static void select(Spinner spinner, int position) {
        // setSelection only records the position; the listener call comes with the next layout,
        // hence the settle.
        spinner.setSelection(position);
        settle();
    }

    /** Scrolls the wheel to the item, telling its scroll listeners, and waits for the scrolls that follow. */
    static void scroll(WheelView wheel, int item) {
        // scroll takes the distance in items from the current one, so the same call moves up or
        // down; 0 is the time argument.
        wheel.scroll(item - wheel.getCurrentItem(), 0);
        // A full second of looper time lets the scroll finish and any scrolls its listeners start
        // finish too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The texts of the rows the wheel shows. */
    static List<String> rows(WheelView wheel) {
        List<String> rows = new ArrayList<>();
        // Only the laid-out children are read, a window around the current item rather than the
        // whole list.
        for (int i = 0; i < wheel.getChildCount(); i++) {
            rows.add(((TextView) wheel.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        return rows;
    }

    /** The text of the wheel's current item: the row shown in full. */
    static String current(WheelView wheel) {
        for (int i = 0; i < wheel.getChildCount(); i++) {
            View row = wheel.getChildAt(i);
            // Only the current row is drawn at full alpha; null comes back when no child is at
            // full alpha.
            if (row.getAlpha() == 1f) {
                return ((TextView) row.findViewById(R.id.text)).getText().toString();
            }
        }
        return null;
    }
}
