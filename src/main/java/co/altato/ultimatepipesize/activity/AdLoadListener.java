/*
 * Reacts to interstitial ad events for MainActivity. Closing an ad requests a new one, and a
 * loaded ad is handed to the activity to decide whether to show it. The other events are only
 * logged. Each callback catches and prints its own exceptions, so an ad error is not thrown back
 * to the caller.
 */
package co.altato.ultimatepipesize.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class AdLoadListener extends AdListener {
    final MainActivity activity;

    AdLoadListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onAdClosed() {
        try {
            // The reload starts as soon as an ad closes, so the next interstitial can be ready.
            // mInterstitialAd is read from the activity on every call rather than held here.
            this.activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onAdFailedToLoad(int i) {
        try {
            Log.i("Ads", "onAdFailedToLoad");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onAdLeftApplication() {
        try {
            Log.i("Ads", "onAdLeftApplication");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onAdLoaded() {
        try {
            // maybeShowAds runs before the log call, so an exception from it skips the
            // "onAdLoaded" log line.
            this.activity.maybeShowAds();
            Log.i("Ads", "onAdLoaded");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onAdOpened() {
        try {
            Log.i("Ads", "onAdOpened");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
