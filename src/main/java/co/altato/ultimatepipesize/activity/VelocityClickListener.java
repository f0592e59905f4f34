package co.altato.ultimatepipesize.activity;

import android.content.Intent;
import android.view.View;

import co.altato.ultimatepipesize.R;

/**
 * Click handler on the main screen that opens ClassicActivity with an extra asking for the
 * velocity calculator.
 */
class VelocityClickListener implements View.OnClickListener
{
	final MainActivity	activity;

	VelocityClickListener(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		Intent intent = new Intent(activity, ClassicActivity.class);
		// The key is the classicAction string and the value the velocityFragment string, both read
		// from resources at click time.
		intent.putExtra(activity.getResources().getString(R.string.classicAction), activity.getResources()
				.getString(R.string.velocityFragment));

		activity.startActivity(intent);
	}

}
