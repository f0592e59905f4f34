/*
 * Hosts a preference screen for four unit choices: flow rate, head loss, temperature and velocity.
 * The fragment inflates the preferences and looks up the four lists. It fills their summaries and
 * stored values from the saved units, then attaches one change listener to each list. The action
 * bar's reset item reaches the fragment through a static field, and the home item closes the
 * activity. Summaries assume each stored value is an index into its list's entries.
 */
package co.altato.ultimatepipesize.activity;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.Menu;
import android.view.MenuItem;

import co.altato.ultimatepipesize.R;
import co.altato.ultimatepipesize.data.PreferenceHelper;

public class SettingsActivity extends BaseActivity {
    /**
     * This is static so onOptionsItemSelected can reach the fragment built in onCreate. Each
     * onCreate replaces it with a new instance.
     */
    private static SettingsFragment settingsFragment;

    private void enableHomeButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        settingsFragment = new SettingsFragment();
        // The fragment replaces android.R.id.content and supplies the whole screen; no layout is
        // set.
        getFragmentManager().beginTransaction().replace(android.R.id.content, settingsFragment).commit();
        logSelectContent(SettingsActivity.this, "Setting");
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // Home-as-up is turned on when the menu is created, not in onCreate.
        enableHomeButton();
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_reset:
                // Reset writes index 0 for all four units, and the activity stays open.
                settingsFragment.refreshPreferences(true);
                break;
        }
        // The superclass handler runs for every item, including home and reset.
        return super.onOptionsItemSelected(menuItem);
    }

    public static class SettingsFragment extends PreferenceFragment {
        /**
         * These are assigned in onCreate and read by refreshPreferences. Being static, they refer
         * to the most recently created fragment's preferences.
         */
        private static ListPreference flowRatePref;
        private static ListPreference headLossPref;
        private static ListPreference temperaturePref;
        private static ListPreference velocityPref;

        /**
         * obj must print as an integer index into the list's entries. For example, "2" shows the
         * third entry. A non-numeric value throws NumberFormatException, and an out-of-range index
         * throws ArrayIndexOutOfBoundsException. A preference that is not a list gets no summary
         * change, but its value is still stored as a string under its key.
         */
        final void updatePreferenceSummary(Preference preference, Object obj) {
            if (preference instanceof ListPreference) {
                preference.setSummary(((ListPreference) preference).getEntries()[Integer.parseInt(obj.toString())]);
            }
            PreferenceHelper.setStringPreference(getActivity(), preference.getKey(), obj.toString());
        }

        public void refreshPreferences(boolean reset) {
            // Zero is the reset value. With reset true, every index stays 0 and selects the first
            // entry of each list.
            int flowRateIdx = 0, headLossIdx = 0, temperatureIdx = 0, velocityIdx = 0;
            try {
                if (!reset) {
                    // The saved unit's ordinal is used as the entry index. The summary shows the
                    // right unit only if the enum's constant order matches the order of the list's
                    // entries.
                    flowRateIdx = PreferenceHelper.getFlowRateUnit(getActivity()).ordinal();
                    headLossIdx = PreferenceHelper.getHeadLossUnit(getActivity()).ordinal();
                    temperatureIdx = PreferenceHelper.getTemperatureUnit(getActivity()).ordinal();
                    velocityIdx = PreferenceHelper.getVelocityUnit(getActivity()).ordinal();
                }

                flowRatePref.setSummary(flowRatePref.getEntries()[flowRateIdx]);
                flowRatePref.setDefaultValue(flowRatePref.getEntries()[flowRateIdx]);
                flowRatePref.setIcon(R.drawable.ic_fan_grey600_24dp);
                // The int is boxed to an Integer whose string form is the index. That string is
                // what gets saved, so a reset stores "0" under every key.
                updatePreferenceSummary(flowRatePref, flowRateIdx);

                headLossPref.setSummary(headLossPref.getEntries()[headLossIdx]);
                headLossPref.setDefaultValue(headLossPref.getEntries()[headLossIdx]);
                headLossPref.setIcon(R.drawable.ic_run_grey600_24dp);
                updatePreferenceSummary(headLossPref, headLossIdx);

                temperaturePref.setSummary(temperaturePref.getEntries()[temperatureIdx]);
                temperaturePref.setDefaultValue(temperaturePref.getEntries()[temperatureIdx]);
                temperaturePref.setIcon(R.drawable.ic_thermometer_grey600_24dp);
                updatePreferenceSummary(temperaturePref, temperatureIdx);

                velocityPref.setSummary(velocityPref.getEntries()[velocityIdx]);
                velocityPref.setDefaultValue(velocityPref.getEntries()[velocityIdx]);
                velocityPref.setIcon(R.drawable.ic_speedometer_grey600_24dp);
                updatePreferenceSummary(velocityPref, velocityIdx);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // The preferences must be inflated before findPreference can return them.
            addPreferencesFromResource(R.xml.preferences);
            flowRatePref = (ListPreference) findPreference(getResources().getString(R.string.pref_key_flow_rate));
            headLossPref = (ListPreference) findPreference(getResources().getString(R.string.pref_key_head_loss));
            temperaturePref = (ListPreference) findPreference(getResources().getString(R.string.pref_key_temperature));
            velocityPref = (ListPreference) findPreference(getResources().getString(R.string.pref_key_velocity));

            // This runs before the listeners are attached, so the listeners react only to later
            // user changes.
            refreshPreferences(false);

            flowRatePref.setOnPreferenceChangeListener(new SettingsPreferenceChangeListener(this));
            headLossPref.setOnPreferenceChangeListener(new HeadLossPreferenceChangeListener(this));
            temperaturePref.setOnPreferenceChangeListener(new TemperaturePreferenceChangeListener(this));
            velocityPref.setOnPreferenceChangeListener(new VelocityPreferenceChangeListener(this));
        }
    }
}
