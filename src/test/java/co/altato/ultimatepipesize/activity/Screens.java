package co.altato.ultimatepipesize.activity;

import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import co.altato.ultimatepipesize.R;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

import org.robolectric.Robolectric;

/** Test helpers: the host's part of a start, and reading and scrolling the wheels. */
final class Screens {
    private Screens() {
    }

    /** Robolectric creates no content provider of the manifest; Picasso needs its own. */
    static void setUp() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Scrolls the wheel to the item as a drag would, telling its scroll listeners. */
    static void scroll(WheelView wheel, int item) {
        wheel.b(item - wheel.getCurrentItem(), 0);
    }

    /** The texts of the rows the wheel shows. */
    static List<String> rows(WheelView wheel) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < wheel.getChildCount(); i++) {
            rows.add(((TextView) wheel.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        return rows;
    }

    /** The text of the wheel's current item: the row shown in full. */
    static String current(WheelView wheel) {
        for (int i = 0; i < wheel.getChildCount(); i++) {
            View row = wheel.getChildAt(i);
            if (row.getAlpha() == 1f) {
                return ((TextView) row.findViewById(R.id.text)).getText().toString();
            }
        }
        return null;
    }
}
