/*
 * Click listener that passes every click to the MainActivity it holds by calling openAbout,
 * whatever view was clicked.
 */
package co.altato.ultimatepipesize.activity;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final MainActivity activity;

    AboutClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Every click opens About, whatever view was clicked.
     */
    public void onClick(View view) {
        this.activity.openAbout();
    }
}
