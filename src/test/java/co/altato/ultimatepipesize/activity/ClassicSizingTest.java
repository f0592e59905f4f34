/*
 * Drives the classic sizing screen. From a flow and either a velocity or a head-loss limit, it
 * shows two candidate pipe sizes, each with its head loss and velocity. The expected helper
 * recomputes a row through PipeCalculator with the SCH-40 steel bore of the size, so checks follow
 * the same formulas rather than fixed numbers. The two limit fields exclude each other: focusing
 * one clears the other, so tests that size by head loss must focus that field before typing. The
 * footer and save tests mirror the head-loss screen.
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
import co.altato.ultimatepipesize.data.PipeCalculator;
import co.altato.ultimatepipesize.data.PipeTables;
import co.altato.ultimatepipesize.data.PipeTables.VelocityUnit;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ClassicSizingTest {
    /**
     * Kept so the save test can pause, stop and destroy this instance.
     */
    private ActivityController<ClassicActivity> controller;
    private ClassicActivity activity;

    @Before
    public void openSizingScreen() {
        Screens.setUp();
        // The velocity fragment string opens the sizing screen.
        controller = Screens.classic(R.string.velocityFragment);
        activity = controller.get();
    }

    private Spinner spinner(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Setting the text on the flow or a limit field recalculates at once, as the reads that follow
     * show without settling.
     */
    private void type(int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Size, head loss and velocity of the first row, in the order that expected builds.
     */
    private String[] firstResult() {
        return new String[] {text(R.id.textView_resultPipeSize), text(R.id.textView_resultHeadLoss), text(R.id.textView_resultVelocity)};
    }

    /**
     * The same three values for the second row, which holds the nearest size on the other side of
     * the limit.
     */
    private String[] secondResult() {
        return new String[] {text(R.id.textView_resultPipeSize2), text(R.id.textView_resultHeadLoss2), text(R.id.textView_resultVelocity2)};
    }

    /**
     * Looks up the bore by the size name's position in the SCH-40 table and formats head loss and
     * velocity with "%.2f" as the screen does. It fixes steel, water and 45, the conditions the
     * first-row asserts show the screen starts with. A name missing from the table gives index -1
     * and an ArrayIndexOutOfBoundsException.
     */
    private static String[] expected(String size, double flow) {
        double bore = PipeTables.steelSch40Diameters[Arrays.asList(PipeTables.steelSch40Sizes).indexOf(size)];
        return new String[] {size, String.format("%.2f", PipeCalculator.pressureDrop("Steel", "Water", 45, bore, flow)),
                String.format("%.2f", PipeCalculator.velocityFromFlow(bore, flow, VelocityUnit.FeetPerSecond))};
    }

    @Test
    public void velocityLimitGivesTheNearestSizeOnEachSide() {
        type(R.id.editText_flowRate, "10");
        type(R.id.editText_velocity, "4");
        // 1" runs at 3.71 ft/s, under the limit; 3/4" at 6.02 ft/s, over it.
        assertArrayEquals(new String[] {"1", "7.26", "3.71"}, firstResult());
        // 3/4" is the nearest size whose velocity is over the limit of 4.
        assertArrayEquals(expected("3/4", 10), secondResult());
        // Steel sizes are labelled in inches.
        assertEquals("in", text(R.id.textView_resultPipeSize_unit));
    }

    @Test
    public void headLossLimitRanksTheSizesWhenNoVelocityIsGiven() {
        type(R.id.editText_flowRate, "10");
        // Focusing the head-loss field clears the velocity, which would take priority.
        activity.findViewById(R.id.editText_headloss).requestFocus();
        type(R.id.editText_headloss, "5");
        // Under a head-loss limit of 5, the first row is the nearest size within it, 1-1/4". The
        // second row is the nearest size over it: 1" at 7.26.
        assertArrayEquals(expected("1-1/4", 10), firstResult());
        assertArrayEquals(new String[] {"1", "7.26", "3.71"}, secondResult());
    }

    @Test
    public void aSideWithNoCandidateOrABadFlowShowsNA() {
        type(R.id.editText_flowRate, "10");
        // A velocity limit of 1000 is met even by the smallest size, 1/8", so no size lies on the
        // other side and the second row is all NA.
        type(R.id.editText_velocity, "1000");
        assertEquals("1/8", text(R.id.textView_resultPipeSize));
        assertArrayEquals(new String[] {"NA", "NA", "NA"}, secondResult());

        // A non-numeric flow blanks both rows.
        type(R.id.editText_flowRate, "x");
        assertArrayEquals(new String[] {"NA", "NA", "NA"}, firstResult());
        assertArrayEquals(new String[] {"NA", "NA", "NA"}, secondResult());
    }

    @Test
    public void focusingOneLimitClearsTheOther() {
        type(R.id.editText_headloss, "5");
        // Focus alone, with nothing typed, is enough to clear the other limit.
        activity.findViewById(R.id.editText_velocity).requestFocus();
        assertEquals("", text(R.id.editText_headloss));
        type(R.id.editText_velocity, "4");
        activity.findViewById(R.id.editText_headloss).requestFocus();
        assertEquals("", text(R.id.editText_velocity));
    }

    @Test
    public void materialTypeFluidAndTemperatureChangesRefreshAndRecalculate() {
        type(R.id.editText_flowRate, "10");
        type(R.id.editText_velocity, "4");
        // Type 1 switches to SCH-80 sizes, and the same flow and limit now select item 6 of that
        // list.
        Screens.select(spinner(R.id.spinner_pipeType), 1);
        assertEquals(PipeTables.steelSch80Sizes[6], text(R.id.textView_resultPipeSize));

        // Pex brings its S-series type names and metric sizes, so both size unit labels change to
        // mm.
        Screens.select(spinner(R.id.spinner_pipeMaterial), Arrays.asList(PipeTables.materialNames).indexOf("Pex"));
        SpinnerAdapter types = spinner(R.id.spinner_pipeType).getAdapter();
        assertEquals(PipeTables.sSeriesNames.length, types.getCount());
        assertEquals(PipeTables.sSeriesNames[0], types.getItem(0));
        assertEquals("mm", text(R.id.textView_resultPipeSize_unit));
        assertEquals("mm", text(R.id.textView_resultPipeSize_unit2));
        // The result comes from the size list loaded after the switch.
        assertTrue(Arrays.asList(PipeTables.pexS63Sizes).contains(text(R.id.textView_resultPipeSize)));

        // The glycol fluid reloads the temperature spinner with that fluid's own temperatures.
        Screens.select(spinner(R.id.spinner_fluidType), Arrays.asList(PipeTables.fluidNames).indexOf("25% Ethylene\nGlyc"));
        assertEquals(PipeTables.fahrenheitGlycol25Temperatures.length, spinner(R.id.spinner_temperature).getAdapter().getCount());
        String cold = text(R.id.textView_resultHeadLoss);
        assertFalse("0.00".equals(cold));
        // A new temperature changes the head loss, so temperature feeds the sizing.
        Screens.select(spinner(R.id.spinner_temperature), 4);
        assertFalse(cold.equals(text(R.id.textView_resultHeadLoss)));
    }

    @Test
    public void footerButtonsNavigate() {
        Screens.checkFooter(activity, R.id.button_footer_velocity, R.id.button_footer_headloss, R.string.headLossFragment);
    }

    @Test
    public void mainFooterButtonClosesTheScreen() {
        activity.findViewById(R.id.button_footer_modern).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inputsAreSavedOnPauseAndRestored() {
        // Copper at material position 3 and type 2; both positions are checked after the restore.
        Screens.select(spinner(R.id.spinner_pipeMaterial), Arrays.asList(PipeTables.materialNames).indexOf("Copper"));
        Screens.select(spinner(R.id.spinner_pipeType), 2);
        type(R.id.editText_flowRate, "30");
        // Focusing head loss first clears the velocity, so head loss drives the sizing.
        activity.findViewById(R.id.editText_headloss).requestFocus();
        type(R.id.editText_headloss, "3");
        String[] result = firstResult();
        // Makes sure there is a real result to compare after the restore.
        assertFalse("NA".equals(result[0]));
        controller.pause().stop().destroy();

        activity = Screens.classic(R.string.velocityFragment).get();
        assertEquals(3, spinner(R.id.spinner_pipeMaterial).getSelectedItemPosition());
        assertEquals(2, spinner(R.id.spinner_pipeType).getSelectedItemPosition());
        assertEquals("30", text(R.id.editText_flowRate));
        assertEquals("3", text(R.id.editText_headloss));
        // An identical row shows that the head-loss mode was restored along with the values.
        assertArrayEquals(result, firstResult());
    }
}
