/*
 * Click handler that opens the social page through openFacebookPage, passing the About activity
 * itself as the context for the package lookup.
 */
package co.altato.ultimatepipesize.activity;

import android.view.View;

class FacebookClickListener implements View.OnClickListener
{
	final AboutActivity	aboutActivity;

	FacebookClickListener(final AboutActivity aboutActivity)
	{
		this.aboutActivity = aboutActivity;
	}

	@Override
	public void onClick(final View v)
	{
		aboutActivity.openFacebookPage(aboutActivity);
	}

}
