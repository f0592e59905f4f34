package co.altato.ultimatepipesize.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Ad listener that only logs events, except where it calls into the fragment.
 */
class ClassicDeltaAdListener extends AdListener
{
	final ClassicDeltaPFragment	fragment;

	ClassicDeltaAdListener(final ClassicDeltaPFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void a()
	{
		// Passes a freshly built, empty AdRequest to the fragment's interstitial.
		fragment.interstitial.a(new AdRequest.Builder().build());

	}

	@Override
	public void onAdFailedToLoad(final int errorCode)
	{
		Log.i("Ads", "onAdFailedToLoad");
	}

	@Override
	public void c()
	{
		Log.i("Ads", "onAdLeftApplication");
	}

	@Override
	public void d()
	{
		// Shows the interstitial through the fragment before logging.
		fragment.maybeShowInterstitial();
		Log.i("Ads", "onAdLoaded");
	}

	@Override
	public void e()
	{
		Log.i("Ads", "onAdOpened");
	}
}
