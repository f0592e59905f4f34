/*
 * Shows one of two calculator layouts, chosen by a string extra on the launching intent, and then
 * loads a banner ad into it. The pause, resume and destroy overrides pass each lifecycle step on
 * to that ad view.
 */
package co.altato.ultimatepipesize.activity;

import android.os.Bundle;

import co.altato.ultimatepipesize.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class ClassicActivity extends BaseActivity {

	/**
	 * Assigned only in loadAds. Until then it is null, which is why every lifecycle method checks
	 * it.
	 */
	private AdView adView;

	/**
	 * Load and initialize the ads
	 */
	private void loadAds(){
		MobileAds.initialize(this, this.getResources().getString(R.string.ad_initialize_id));

		adView = (AdView)this.findViewById(R.id.ad_view);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra must be present, because equals is called on it directly. Its value is matched
		// against two resource strings to pick the layout.
		String action = getIntent().getStringExtra(getString(R.string.classicAction));
		if(action.equals(getString(R.string.headLossFragment))){
			setContentView(R.layout.activity_delta_p);
		}else if(action.equals(getString(R.string.velocityFragment))){
			setContentView(R.layout.activity_sizing);
		}
		// This must run after setContentView, because loadAds looks up ad_view inside whichever
		// layout was just set.
		loadAds();
	}
	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		// The ad is paused before super.onPause and resumed after super.onResume, so it runs only
		// while the activity is active.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
}
