package co.altato.ultimatepipesize.activity;

import android.view.View;

/**
 * Click handler that calls openPlayStore, which opens this app's store listing and falls back to
 * the web listing.
 */
class RateAppClickListener implements View.OnClickListener
{
	final AboutActivity	aboutActivity;

	RateAppClickListener(final AboutActivity aboutActivity)
	{
		this.aboutActivity = aboutActivity;
	}

	@Override
	public void onClick(final View v)
	{
		aboutActivity.openPlayStore();
	}

}
