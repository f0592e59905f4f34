/*
 * Click listener that sends every click, from whatever view, to MainActivity.openSettings.
 */
package co.altato.ultimatepipesize.activity;

import android.view.View;

/**
 * Click handler that only forwards to the activity's settings screen.
 */
class SettingsClickListener implements View.OnClickListener
{
	final MainActivity	activity;

	/**
	 * Keeps the activity for as long as this listener is attached.
	 */
	SettingsClickListener(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		activity.openSettings();
	}

}
