package co.altato.ultimatepipesize.activity;

import android.content.Intent;

/**
 * Runnable run after the splash screen; it starts MainActivity, then finishes the splash so Back
 * does not return to it.
 */
class SplashNavigationTask implements Runnable
{
	final SplashActivity	activity;

	SplashNavigationTask(final SplashActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		Intent startapp = new Intent(activity, MainActivity.class);

		activity.startActivity(startapp);
		activity.finish();
	}

}
