/*
 * Plays MainActivity's rewarded video when the user confirms the dialog.
 */
package co.altato.ultimatepipesize.activity;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ConfirmDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * The int argument is the dialog button constant that was pressed.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        // Any other button does nothing.
        if (i == DialogInterface.BUTTON_POSITIVE) {
            this.activity.mRewardedVideoAd.show();
        }
    }
}
