package co.altato.ultimatepipesize.activity;

import android.view.View;

/**
 * Click handler whose onClick does nothing; it only keeps a reference to the main activity.
 */
class MainNoOpClickListener implements View.OnClickListener
{
	final MainActivity	activity;

	MainNoOpClickListener(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
	}

}
