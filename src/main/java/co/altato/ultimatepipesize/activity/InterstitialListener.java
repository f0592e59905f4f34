/*
 * Ad listener that requests a new interstitial as soon as the current one closes. On every load it
 * lets the fragment decide whether to show the ad, then logs the load under the Ads tag.
 */
package co.altato.ultimatepipesize.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Ad listener of the sizing fragment's interstitial: loads the next one when it closes.
 */
class InterstitialListener extends AdListener
{
	final ClassicSizingFragment	fragment;

	InterstitialListener(final ClassicSizingFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onAdClosed()
	{
		// A fresh request right after closing keeps an ad loaded for the next time the fragment
		// shows one.
		fragment.interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public void onAdLoaded()
	{
		fragment.maybeShowInterstitial();
		Log.i("Ads", "onAdLoaded");
	}
}
