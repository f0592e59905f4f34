package co.altato.ultimatepipesize.activity;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ConfirmDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // -1 is DialogInterface.BUTTON_POSITIVE; any other button does nothing.
        if (i == -1) {
            this.activity.mRewardedVideoAd.show();
        }
    }
}
