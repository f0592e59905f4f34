/*
 * After creation, posts SplashNavigationTask for this activity to the main thread's Handler, to
 * run after a fixed delay.
 */
package co.altato.ultimatepipesize.activity;

import android.os.Bundle;
import android.os.Handler;

/**
 * Launcher screen: shows the background briefly, then SplashNavigationTask opens MainActivity.
 */
public class SplashActivity extends BaseActivity
{
	/**
	 * In milliseconds; the start tests advance the looper by two seconds to get past it.
	 */
	private static final long	SPLASH_DELAY_MS	= 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		new Handler().postDelayed(new SplashNavigationTask(this), SPLASH_DELAY_MS);
	}
}
