package co.altato.ultimatepipesize.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that starts PrivacyActivity from the About activity with an explicit intent,
 * leaving the About screen open beneath it.
 */
class PrivacyClickListener implements View.OnClickListener
{
	final AboutActivity	aboutActivity;

	PrivacyClickListener(final AboutActivity aboutActivity)
	{
		this.aboutActivity = aboutActivity;
	}

	@Override
	public void onClick(final View v)
	{
		Intent surfaceV = new Intent(aboutActivity, PrivacyActivity.class);
		aboutActivity.startActivity(surfaceV);
	}

}
