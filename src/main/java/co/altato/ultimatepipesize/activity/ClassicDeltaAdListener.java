/*
 * Interstitial ad callbacks for ClassicDeltaPFragment's interstitial. A closed ad triggers a fresh
 * request, and a loaded ad is handed to the fragment's maybeShowInterstitial. The other callbacks
 * only log under the "Ads" tag.
 */
package co.altato.ultimatepipesize.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class ClassicDeltaAdListener extends AdListener
{
	final ClassicDeltaPFragment	fragment;

	ClassicDeltaAdListener(final ClassicDeltaPFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onAdClosed()
	{
		// Requesting a new ad after each close means the next onAdLoaded reaches
		// maybeShowInterstitial again.
		fragment.interstitial.loadAd(new AdRequest.Builder().build());

	}

	@Override
	public void onAdFailedToLoad(final int errorCode)
	{
		Log.i("Ads", "onAdFailedToLoad");
	}

	@Override
	public void onAdLeftApplication()
	{
		Log.i("Ads", "onAdLeftApplication");
	}

	@Override
	public void onAdLoaded()
	{
		fragment.maybeShowInterstitial();
		Log.i("Ads", "onAdLoaded");
	}

	@Override
	public void onAdOpened()
	{
		Log.i("Ads", "onAdOpened");
	}
}
