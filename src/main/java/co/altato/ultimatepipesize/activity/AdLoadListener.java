package co.altato.ultimatepipesize.activity;

import android.util.Log;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;

/**
 * Each callback logs or acts inside its own catch, so a failure in one never reaches the ad
 * library.
 */
class AdLoadListener extends b_2 {
    final MainActivity activity;

    AdLoadListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void a() {
        try {
            // Uses a new request built from default builder settings each time.
            this.activity.interstitialAd.a(new d_2.a_2().a());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void a(int i) {
        try {
            Log.i("Ads", "onAdFailedToLoad");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void c() {
        try {
            Log.i("Ads", "onAdLeftApplication");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void d() {
        try {
            // Runs before the log line, so an exception here skips the "onAdLoaded" log.
            this.activity.maybeShowAds();
            Log.i("Ads", "onAdLoaded");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void e() {
        try {
            Log.i("Ads", "onAdOpened");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
