/*
 * Preference change handler that passes each new value to the settings fragment's
 * updatePreferenceSummary. It returns true so that the change is accepted and stored.
 */
package co.altato.ultimatepipesize.activity;

import android.preference.Preference;

class SettingsPreferenceChangeListener implements Preference.OnPreferenceChangeListener
{
	final SettingsActivity.SettingsFragment	settingsFragment;

	SettingsPreferenceChangeListener(final SettingsActivity.SettingsFragment settingsFragment)
	{
		this.settingsFragment = settingsFragment;
	}

	@Override
	public boolean onPreferenceChange(final Preference preference, final Object value)
	{
		settingsFragment.updatePreferenceSummary(preference, value);
		return true;
	}

}
