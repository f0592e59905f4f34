/*
 * Click handler that calls the About activity's sendContactEmail, which opens a chooser for an
 * email with a prefilled subject and body.
 */
package co.altato.ultimatepipesize.activity;

import android.view.View;

class ContactUsClickListener implements View.OnClickListener
{
	final AboutActivity	aboutActivity;

	ContactUsClickListener(final AboutActivity aboutActivity)
	{
		this.aboutActivity = aboutActivity;
	}

	@Override
	public void onClick(final View v)
	{
		aboutActivity.sendContactEmail();
	}

}
