package co.altato.ultimatepipesize.activity;

import android.view.View;

import com.google.android.gms.ads.d_2;

import co.altato.ultimatepipesize.R;

class RewardedVideoClickListener implements View.OnClickListener {
    final MainActivity activity;

    RewardedVideoClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * A click takes exactly one branch. The same p() call is also reached from
     * ConfirmDialogListener's positive button.
     */
    public void onClick(View view) {
        if (!this.activity.rewardedAd.I()) {
            this.activity.rewardedAd.a(this.activity.getResources().getString(R.string.rewarded_video_id), new d_2.a_2().a());
        } else {
            this.activity.rewardedAd.p();
        }
    }
}
