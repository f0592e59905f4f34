/*
 * Drives the classic head-loss screen of ClassicActivity under Robolectric and reads its result
 * text views. Each test opens a fresh screen through Screens.classic and changes spinners through
 * Screens.select, which runs the selection listener before any result is read. Typing into the
 * flow field updates the results straight away, so the asserts can follow setText directly. The
 * last test needs the inputs to survive pause, stop and destroy into a new activity instance.
 */
package co.altato.ultimatepipesize.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import co.altato.ultimatepipesize.R;
import co.altato.ultimatepipesize.data.PipeTables;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ClassicDeltaPTest {
    /**
     * Kept so the save test can drive this instance through pause, stop and destroy.
     */
    private ActivityController<ClassicActivity> controller;
    private ClassicActivity activity;

    @Before
    public void openHeadLossScreen() {
        // Registers Picasso's provider before any activity is built, since the screens need it.
        Screens.setUp();
        // The head-loss string resource picks which classic fragment opens; classic has already
        // let the looper settle.
        controller = Screens.classic(R.string.headLossFragment);
        activity = controller.get();
    }

    /**
     * The generic findViewById infers Spinner from the return type, so a wrong id fails with a
     * ClassCastException where the result is used.
     */
    private Spinner spinner(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        // getText gives a CharSequence; toString lets assertEquals compare it with String
        // literals.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Setting the text alone triggers the recalculation, as the asserts right after it show.
     */
    private void type(String flow) {
        ((EditText) activity.findViewById(R.id.editText_flowRate)).setText(flow);
    }

    /**
     * Reads every adapter row as text, in adapter order, so a whole spinner list can be compared
     * with a PipeTables array by assertArrayEquals.
     */
    private static String[] items(Spinner spinner) {
        SpinnerAdapter adapter = spinner.getAdapter();
        String[] items = new String[adapter.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = adapter.getItem(i).toString();
        }
        return items;
    }

    @Test
    public void typedFlowGivesHeadLossAndVelocity() {
        // The position of "1" is looked up in the SCH-40 table rather than fixed, so inserted
        // sizes don't break the test; a missing name would give -1.
        Screens.select(spinner(R.id.spinner_pipeSize), Arrays.asList(PipeTables.steelSch40Sizes).indexOf("1"));
        type("10");
        // 1" SCH-40 steel at a flow of 10 gives 7.26 head loss and 3.71 velocity, both shown to
        // two decimals.
        assertEquals("7.26", text(R.id.textView_resultHeadLoss));
        assertEquals("3.71", text(R.id.textView_resultVelocity));
        assertEquals("ft/100ft pipe", text(R.id.textView_resultHeadLoss_unit));

        // An empty flow and a non-numeric flow both show "NA" instead of failing.
        type("");
        assertEquals("NA", text(R.id.textView_resultHeadLoss));
        assertEquals("NA", text(R.id.textView_resultVelocity));
        type("ten");
        assertEquals("NA", text(R.id.textView_resultHeadLoss));
    }

    @Test
    public void materialTypeAndFluidChangesRefreshTheirLists() {
        // The flow is set first so that every later list change has a result to recalculate.
        type("10");
        String steel = text(R.id.textView_resultHeadLoss);
        // Switching to copper replaces both dependent lists: the types become tube type names and
        // the sizes become the L list.
        Screens.select(spinner(R.id.spinner_pipeMaterial), Arrays.asList(PipeTables.materialNames).indexOf("Copper"));
        assertArrayEquals(PipeTables.tubeTypeNames, items(spinner(R.id.spinner_pipeType)));
        assertArrayEquals(PipeTables.copperLSizes, items(spinner(R.id.spinner_pipeSize)));
        assertEquals("in", text(R.id.textView_pipeSize_unit));
        // The copper size at the same position has another bore, so the head loss has to change.
        assertFalse(steel.equals(text(R.id.textView_resultHeadLoss)));

        // Copper type position 2 loads the M size list.
        Screens.select(spinner(R.id.spinner_pipeType), 2);
        assertArrayEquals(PipeTables.copperMSizes, items(spinner(R.id.spinner_pipeSize)));
        // A size beyond the number of pipe types recalculates too.
        String small = text(R.id.textView_resultHeadLoss);
        // Position 10 lies past the end of the type list, so the size listener must not be bounded
        // by the type count.
        Screens.select(spinner(R.id.spinner_pipeSize), 10);
        assertFalse(small.equals(text(R.id.textView_resultHeadLoss)));

        // Polypropylene's types have the names of polyethylene's, and its own sizes.
        Screens.select(spinner(R.id.spinner_pipeMaterial), Arrays.asList(PipeTables.materialNames).indexOf("Poly\nEthylene"));
        // Starting from polyethylene, the type names stay the same, yet the size list still has to
        // switch to polypropylene's.
        Screens.select(spinner(R.id.spinner_pipeMaterial), Arrays.asList(PipeTables.materialNames).indexOf("Poly\nPropylene"));
        assertArrayEquals(PipeTables.polyPropylenePn6Sizes, items(spinner(R.id.spinner_pipeSize)));

        // The glycol fluid brings its own temperature list, and a non-zero head loss shows the
        // calculation still finds its values.
        Screens.select(spinner(R.id.spinner_fluidType), Arrays.asList(PipeTables.fluidNames).indexOf("40% Ethylene\nGlyc"));
        assertArrayEquals(PipeTables.fahrenheitGlycol40Temperatures, items(spinner(R.id.spinner_temperature)));
        assertFalse("0.00".equals(text(R.id.textView_resultHeadLoss)));
    }

    @Test
    public void footerButtonsNavigate() {
        // This screen's own footer button does nothing; the velocity button starts the sizing
        // screen and finishes this one.
        Screens.checkFooter(activity, R.id.button_footer_headloss, R.id.button_footer_velocity, R.string.velocityFragment);
    }

    @Test
    public void mainFooterButtonClosesTheScreen() {
        // The "modern" footer button finishes this activity.
        activity.findViewById(R.id.button_footer_modern).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inputsAreSavedOnPauseAndRestored() {
        // Pex sits at material position 2, which is checked after the restore.
        Screens.select(spinner(R.id.spinner_pipeMaterial), Arrays.asList(PipeTables.materialNames).indexOf("Pex"));
        Screens.select(spinner(R.id.spinner_pipeType), 1);
        Screens.select(spinner(R.id.spinner_pipeSize), 3);
        type("12.5");
        String headLoss = text(R.id.textView_resultHeadLoss);
        // A full teardown, so the next instance sees only what was saved on pause.
        controller.pause().stop().destroy();

        // Builds a new activity; the old controller stays destroyed.
        activity = Screens.classic(R.string.headLossFragment).get();
        assertEquals(2, spinner(R.id.spinner_pipeMaterial).getSelectedItemPosition());
        assertEquals(1, spinner(R.id.spinner_pipeType).getSelectedItemPosition());
        assertEquals(3, spinner(R.id.spinner_pipeSize).getSelectedItemPosition());
        assertEquals("12.5", text(R.id.editText_flowRate));
        // The same head loss shows that the result is recalculated from the restored inputs.
        assertEquals(headLoss, text(R.id.textView_resultHeadLoss));
    }
}
