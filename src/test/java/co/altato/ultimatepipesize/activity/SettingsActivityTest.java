/*
 * Opens SettingsActivity the way the main screen does: it clicks the settings button and builds
 * the activity from the intent that click started. Tests then drive the PreferenceFragment's list
 * preferences through their dialogs. Each choice is checked by the preference summary, by the
 * typed unit that PreferenceHelper reads back, and by a classic screen's unit labels. The reset
 * menu item and the home button are driven through the shadow's menu clicks.
 */
package co.altato.ultimatepipesize.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.widget.ListView;
import android.widget.TextView;

import co.altato.ultimatepipesize.R;
import co.altato.ultimatepipesize.data.PipeTables;
import co.altato.ultimatepipesize.data.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SettingsActivity activity;
    private PreferenceFragment fragment;

    @Before
    public void openSettingsFromTheMainScreen() {
        Screens.setUp();
        // setup brings the main screen to resumed so that its settings button can be clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fab_setting).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Confirms the button targets SettingsActivity before that same intent is used to build
        // it.
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        Screens.settle();
        // The preference fragment is hosted in the content view.
        fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private ListPreference preference(int key) {
        // The cast fails if the key names anything but a list preference.
        return (ListPreference) fragment.findPreference(activity.getString(key));
    }

    /** Clicks the preference's row, then the entry in the dialog it opens. */
    private void choose(int row, int entry) {
        // row is the preference's position in the fragment's list and entry the choice's position
        // in the dialog.
        ListView list = fragment.getView().findViewById(android.R.id.list);
        list.performItemClick(null, row, list.getItemIdAtPosition(row));
        // The latest dialog is the one this row's click just opened.
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(null, entry, choices.getItemIdAtPosition(entry));
        // The list posts its dismiss to the dialog's decor view, which does not run here.
        ShadowDialog.getLatestDialog().dismiss();
        // Settling lets the change reach the summary and storage before the asserts.
        Screens.settle();
    }

    @Test
    public void choosingAUnitStoresItAndShowsItAsSummary() {
        // The summaries before any choice.
        assertEquals("gpm", preference(R.string.pref_key_flow_rate).getSummary().toString());
        assertEquals("ft/s", preference(R.string.pref_key_velocity).getSummary().toString());

        // Row 0 is the flow rate, and its entry 2 is L/s.
        choose(0, 2);
        assertEquals("L/s", preference(R.string.pref_key_flow_rate).getSummary().toString());
        assertEquals(PipeTables.FlowUnit.LiterPerSecond, PreferenceHelper.getFlowRateUnit(activity));
        // Row 1 is the head loss, and its entry 3 is Pa/m.
        choose(1, 3);
        assertEquals(PipeTables.PressureGradientUnit.PascalPerMeter, PreferenceHelper.getHeadLossUnit(activity));

        // The classic screens follow the units.
        ClassicActivity classic = Screens.classic(R.string.headLossFragment).get();
        // The classic screen reads the units when it is created, so it shows the stored ones.
        assertEquals("L/s", ((TextView) classic.findViewById(R.id.textView_flowRate_unit)).getText().toString());
        assertEquals("Pa/m", ((TextView) classic.findViewById(R.id.textView_resultHeadLoss_unit)).getText().toString());
    }

    @Test
    public void resetPutsEveryUnitBackToTheFirstAndUpCloses() {
        // Rows 2 and 3, temperature and velocity, move off their first entries so that the reset
        // has something to undo.
        choose(2, 1);
        choose(3, 1);
        assertEquals(PipeTables.TemperatureUnit.Centigrade, PreferenceHelper.getTemperatureUnit(activity));

        // Reset sets every summary and stored unit back to the first entry.
        shadowOf(activity).clickMenuItem(R.id.action_reset);
        assertEquals("Fahrenheit", preference(R.string.pref_key_temperature).getSummary().toString());
        assertEquals("ft/s", preference(R.string.pref_key_velocity).getSummary().toString());
        assertEquals(PipeTables.TemperatureUnit.Fahrenheit, PreferenceHelper.getTemperatureUnit(activity));
        assertEquals(PipeTables.VelocityUnit.FeetPerSecond, PreferenceHelper.getVelocityUnit(activity));

        // The up button finishes the settings screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
