/*
 * Preference listener that refreshes the settings fragment's summary for the changed preference,
 * using the incoming value, and always accepts the change.
 */
package co.altato.ultimatepipesize.activity;

import android.preference.Preference;

/**
 * Same behaviour as SettingsPreferenceChangeListener, registered as a separate listener instance.
 */
class HeadLossPreferenceChangeListener implements Preference.OnPreferenceChangeListener
{
	/**
	 * The settings fragment that owns the summary shown for each preference; held for as long as
	 * this listener is registered.
	 */
	final SettingsActivity.SettingsFragment	settingsFragment;

	HeadLossPreferenceChangeListener(final SettingsActivity.SettingsFragment settingsFragment)
	{
		this.settingsFragment = settingsFragment;
	}

	@Override
	public boolean onPreferenceChange(final Preference preference, final Object value)
	{
		// This runs before the value is saved, so the new value is passed rather than read back.
		settingsFragment.updatePreferenceSummary(preference, value);
		// Returning true lets the preference store the new value.
		return true;
	}

}
