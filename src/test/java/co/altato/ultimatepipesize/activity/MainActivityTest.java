/*
 * Exercises MainActivity's wheel screen. As the tests use them, col1 picks the fluid, col2 the
 * temperature, col3 the material, col4 the type, col7 the size, col6 the flow, col8 the head loss
 * and col9 the velocity. A radio group sets the calculation mode. In the starting pressure-drop
 * mode, flow and size are inputs and the last two wheels are read-only outputs. In head-loss or
 * velocity mode, the chosen limit gives one flow per size, held in computedValues, and the flow
 * and size wheels move together. Wheels are driven through Screens.scroll and read through
 * Screens.current, and expected values come from PipeCalculator and PipeTables.
 */
package co.altato.ultimatepipesize.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;
import android.widget.TextView;

import co.altato.ultimatepipesize.R;
import co.altato.ultimatepipesize.data.PipeCalculator;
import co.altato.ultimatepipesize.data.PipeCalculator.CalculationType;
import co.altato.ultimatepipesize.data.PipeTables;
import co.altato.ultimatepipesize.data.PreferenceHelper;

import java.util.Arrays;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept for the pause and resume cycles in the save and unit tests.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startMainScreen() {
        Screens.setUp();
        // setup takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private WheelView wheel(int id) {
        return activity.findViewById(id);
    }

    /**
     * Finds a value in a generated double table with a 1e-9 tolerance, since exact equality can
     * miss values built by arithmetic. Throws AssertionError so that a missing value fails the
     * test and names the value.
     */
    private static int indexOf(double[] values, double value) {
        for (int i = 0; i < values.length; i++) {
            if (Math.abs(values[i] - value) < 1e-9) {
                return i;
            }
        }
        throw new AssertionError("no " + value);
    }

    @Test
    public void pressureDropModeGivesHeadLossAndVelocity() {
        // Size and flow are both inputs in the starting pressure-drop mode.
        Screens.scroll(wheel(R.id.col7), Arrays.asList(PipeTables.steelSch40Sizes).indexOf("1"));
        Screens.scroll(wheel(R.id.col6), indexOf(PipeTables.createFlowRates(), 10));

        // The same 1" steel at a flow of 10 as on the classic screen gives 7.26 and 3.71.
        assertEquals("7.26", Screens.current(wheel(R.id.col8)));
        assertEquals("3.71", Screens.current(wheel(R.id.col9)));
        // Output wheels are disabled so they can't be scrolled in this mode.
        assertFalse(wheel(R.id.col8).isEnabled());
        assertFalse(wheel(R.id.col9).isEnabled());
    }

    @Test
    public void headLossModeGivesOneFlowPerSizeInStepWithTheSizeWheel() {
        activity.findViewById(R.id.radio_headLoss).performClick();
        // The click sets calcMode directly and enables the head-loss wheel as an input.
        assertEquals(CalculationType.PipeSizeHeadLoss, activity.calcMode);
        assertTrue(wheel(R.id.col8).isEnabled());
        // Picks a limit of 4 from the ft/100ft head-loss table.
        Screens.scroll(wheel(R.id.col8), indexOf(PipeTables.getFootPer100FootHeadLosses(), 4));

        int size = Arrays.asList(PipeTables.steelSch40Sizes).indexOf("1");
        Screens.scroll(wheel(R.id.col7), size);
        // The flow wheel's row follows the size wheel's row, since there is one computed flow per
        // size.
        assertEquals(size, wheel(R.id.col6).getCurrentItem());
        double flow = Double.parseDouble(Screens.current(wheel(R.id.col6)));
        // The flow shown for 1" SCH-40 gives the chosen head loss.
        assertEquals(4.0, PipeCalculator.pressureDrop("Steel", "Water", 45, 1.049, flow), 0.05);
        assertEquals(String.format("%.2f", PipeCalculator.velocityFromFlow(1.049, flow, PipeTables.VelocityUnit.FeetPerSecond)),
                Screens.current(wheel(R.id.col9)));

        // Scrolling the flow wheel moves the size wheel to the same row.
        Screens.scroll(wheel(R.id.col6), size + 2);
        // The size wheel follows the flow wheel's row.
        assertEquals(size + 2, wheel(R.id.col7).getCurrentItem());
        double bore = PipeTables.steelSch40Diameters[size + 2];
        // computedValues holds the unrounded flow for each size position; its velocity must match
        // the velocity wheel.
        assertEquals(String.format("%.2f", PipeCalculator.velocityFromFlow(bore, activity.computedValues[size + 2],
                PipeTables.VelocityUnit.FeetPerSecond)), Screens.current(wheel(R.id.col9)));
    }

    @Test
    public void velocityModeGivesOneFlowPerSizeAndTheHeadLoss() {
        activity.findViewById(R.id.radio_velocity).performClick();
        // Velocity mode enables the velocity wheel as an input.
        assertTrue(wheel(R.id.col9).isEnabled());
        Screens.scroll(wheel(R.id.col9), indexOf(PipeTables.getFeetPerSecondVelocities(), 4));

        int size = Arrays.asList(PipeTables.steelSch40Sizes).indexOf("2");
        Screens.scroll(wheel(R.id.col7), size);
        assertEquals(size, wheel(R.id.col6).getCurrentItem());
        double bore = PipeTables.steelSch40Diameters[size];
        // The expected flow is recomputed from the bore and the velocity limit of 4.
        double flow = PipeCalculator.flowRate(bore, 4);
        assertEquals(String.format("%.2f", flow), Screens.current(wheel(R.id.col6)));
        assertEquals(String.format("%.2f", PipeCalculator.pressureDrop("Steel", "Water", 45, bore, flow)),
                Screens.current(wheel(R.id.col8)));

        // Scrolling the flow wheel shows the head loss of the size it moves to.
        Screens.scroll(wheel(R.id.col6), size + 1);
        // The size moved to keeps the same velocity limit, so its flow and head loss are
        // recomputed from its own bore.
        bore = PipeTables.steelSch40Diameters[size + 1];
        assertEquals(String.format("%.2f", PipeCalculator.pressureDrop("Steel", "Water", 45, bore, PipeCalculator.flowRate(bore, 4))),
                Screens.current(wheel(R.id.col8)));
    }

    /**
     * Head loss at a flow of 10, formatted to two decimals as the wheels show it.
     */
    private String headLoss(String material, String fluid, double temperature, double bore) {
        return String.format("%.2f", PipeCalculator.pressureDrop(material, fluid, temperature, bore, 10));
    }

    @Test
    public void materialTypeAndFluidChangesRefreshTheirLists() {
        // Flow 10, type 1, size 20 and temperature row 11 are set high so that the shorter lists
        // that follow must clamp them.
        Screens.scroll(wheel(R.id.col6), indexOf(PipeTables.createFlowRates(), 10));
        Screens.scroll(wheel(R.id.col4), 1);
        Screens.scroll(wheel(R.id.col7), 20);
        Screens.scroll(wheel(R.id.col2), 11);

        // Shorter type and size lists pull their wheels back to their last items.
        Screens.scroll(wheel(R.id.col3), Arrays.asList(PipeTables.materialNames).indexOf("Pex-Al-Pex"));
        // The type wheel now lists the ASTM standard names.
        assertEquals(Arrays.asList(PipeTables.astmStandardNames), Screens.rows(wheel(R.id.col4)));
        // The size wheel, pulled back to item 6, shows rows 4 to 6, and the head loss uses item
        // 6's bore.
        assertEquals(Arrays.asList(PipeTables.astmF1281Sizes).subList(4, 7), Screens.rows(wheel(R.id.col7)));
        assertEquals("Size\n(mm)", ((TextView) activity.findViewById(R.id.textView_col7)).getText().toString());
        // 190 is the temperature held at row 11 of the water list.
        assertEquals(headLoss("Pex-Al-Pex", "Water", 190, PipeTables.astmF1281Diameters[6]), Screens.current(wheel(R.id.col8)));

        Screens.scroll(wheel(R.id.col3), Arrays.asList(PipeTables.materialNames).indexOf("Pex"));
        Screens.scroll(wheel(R.id.col4), 2);
        // sizeName holds the size names of the selected type; Pex type 2 gives the S4 list.
        assertArrayEquals(PipeTables.pexS4Sizes, activity.sizeName);
        assertEquals(headLoss("Pex", "Water", 190, PipeTables.pexS4Diameters[6]), Screens.current(wheel(R.id.col8)));

        // Fluid row 1 loads the 25% glycol temperatures, and the temperature wheel lands inside
        // that list at 200.
        Screens.scroll(wheel(R.id.col1), 1);
        assertEquals(Arrays.asList(PipeTables.fahrenheitGlycol25Temperatures).subList(2, 5), Screens.rows(wheel(R.id.col2)));
        assertEquals(headLoss("Pex", "25% Ethylene\nGlyc", 200, PipeTables.pexS4Diameters[6]), Screens.current(wheel(R.id.col8)));
    }

    @Test
    public void modeAndSelectionsAreSavedOnPauseAndRestored() {
        // Velocity mode with velocity row 3 and material row 3; all three are checked after a
        // restart.
        activity.findViewById(R.id.radio_velocity).performClick();
        Screens.scroll(wheel(R.id.col9), 3);
        Screens.scroll(wheel(R.id.col3), 3);
        // Stopping and restarting the same instance keeps the wheel's position.
        controller.pause().stop();
        controller.start().resume();
        assertEquals(3, wheel(R.id.col9).getCurrentItem());

        // A fresh instance has to read the saved mode and wheel positions.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(CalculationType.PipeSizeVelocity, again.calcMode);
        assertEquals(R.id.radio_velocity, ((RadioGroup) again.findViewById(R.id.radioGroup_calcMode)).getCheckedRadioButtonId());
        assertEquals(3, ((WheelView) again.findViewById(R.id.col9)).getCurrentItem());
        assertEquals(3, ((WheelView) again.findViewById(R.id.col3)).getCurrentItem());
    }

    @Test
    public void unitSettingsChangeValuesAndLabels() {
        // Stores "1" for flow, temperature and velocity; the labels below show m3/h and m/s, and
        // the temperatures switch to the Celsius water list.
        PreferenceHelper.setStringPreference(activity, activity.getString(R.string.pref_key_flow_rate), "1");
        PreferenceHelper.setStringPreference(activity, activity.getString(R.string.pref_key_temperature), "1");
        PreferenceHelper.setStringPreference(activity, activity.getString(R.string.pref_key_velocity), "1");
        // A pause and resume cycle makes the activity read the preferences again.
        controller.pause().stop().start().resume();

        assertEquals("Flow Rate\n(m3/h)", ((TextView) activity.findViewById(R.id.textView_col6)).getText().toString());
        assertEquals("Fluid Velocity\n(m/s)", ((TextView) activity.findViewById(R.id.textView_col9)).getText().toString());
        assertEquals(PipeTables.celsiusWaterTemperatures[0], Screens.current(wheel(R.id.col2)));
        // Scales the first m3/h flow by the test's factor into the flow that velocityFromFlow
        // takes, then expects the velocity in m/s.
        double flowGpm = PipeTables.createCubicMeterPerHourFlowRates()[0] * 4.4033465;
        assertEquals(String.format("%.2f", PipeCalculator.velocityFromFlow(PipeTables.steelSch40Diameters[0], flowGpm,
                PipeTables.VelocityUnit.MetersPerSecond)), Screens.current(wheel(R.id.col9)));
    }
}
