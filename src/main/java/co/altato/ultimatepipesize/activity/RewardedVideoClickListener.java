package co.altato.ultimatepipesize.activity;

import android.view.View;

import com.google.android.gms.ads.AdRequest;

import co.altato.ultimatepipesize.R;

class RewardedVideoClickListener implements View.OnClickListener {
    final MainActivity activity;

    RewardedVideoClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * A click takes exactly one branch. The same show() call is also reached from
     * ConfirmDialogListener's positive button.
     */
    public void onClick(View view) {
        if (!this.activity.mRewardedVideoAd.isLoaded()) {
            this.activity.mRewardedVideoAd.loadAd(this.activity.getResources().getString(R.string.rewarded_video_id), new AdRequest.Builder().build());
        } else {
            this.activity.mRewardedVideoAd.show();
        }
    }
}
