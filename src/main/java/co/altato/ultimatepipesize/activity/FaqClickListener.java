/*
 * Click handler that opens FaqActivity from the About activity using an explicit intent without
 * extras, leaving the About screen on the back stack beneath it.
 */
package co.altato.ultimatepipesize.activity;

import android.content.Intent;
import android.view.View;

class FaqClickListener implements View.OnClickListener
{
	final AboutActivity	aboutActivity;

	FaqClickListener(final AboutActivity aboutActivity)
	{
		this.aboutActivity = aboutActivity;
	}

	@Override
	public void onClick(final View v)
	{
		Intent intent = new Intent(aboutActivity, FaqActivity.class);
		aboutActivity.startActivity(intent);
	}

}
