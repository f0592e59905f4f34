/*
 * Click handler on the main screen that opens ClassicActivity with an extra asking for the
 * head-loss calculator.
 */
package co.altato.ultimatepipesize.activity;

import android.content.Intent;
import android.view.View;

import co.altato.ultimatepipesize.R;

class HeadLossClickListener implements View.OnClickListener
{
	final MainActivity	activity;

	HeadLossClickListener(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		Intent intent = new Intent(activity, ClassicActivity.class);
		// The extra's key is the classicAction string and its value the headLossFragment string,
		// so the receiver gets resource text rather than an id.
		intent.putExtra(activity.getResources().getString(R.string.classicAction), activity.getResources()
				.getString(R.string.headLossFragment));

		activity.startActivity(intent);
	}

}
