/*
 * Click listener for the privacy page's agree button. It hides the web view and the button, shows
 * the activity's about and settings controls, and records the agreement in PreferenceHelper.
 */
package co.altato.ultimatepipesize.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import co.altato.ultimatepipesize.data.PreferenceHelper;

/**
 * Hides the privacy web view and its Agree button, then stores the privacy agreement flag.
 */
class PrivacyAgreeClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Button agreeButton;
    final WebView webView;

    PrivacyAgreeClickListener(MainActivity mainActivity, WebView webView, Button agreeButton) {
        this.activity = mainActivity;
        this.webView = webView;
        this.agreeButton = agreeButton;
    }

    public void onClick(View view) {
        this.webView.setVisibility(View.GONE);
        this.agreeButton.setVisibility(View.GONE);
        // The about and settings controls are shown as soon as the privacy page is hidden.
        this.activity.about.show();
        this.activity.settings.show();
        // Set only after the views are hidden; a throw in an earlier call skips storing it.
        PreferenceHelper.setPrivacyAgreed(this.activity, true);
    }
}
