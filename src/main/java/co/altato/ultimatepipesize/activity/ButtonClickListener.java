package co.altato.ultimatepipesize.activity;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final MainActivity activity;

    ButtonClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Every click opens About, whatever view was clicked.
     */
    public void onClick(View view) {
        this.activity.openAbout();
    }
}
