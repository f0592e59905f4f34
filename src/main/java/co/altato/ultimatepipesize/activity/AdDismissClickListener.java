package co.altato.ultimatepipesize.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import co.altato.ultimatepipesize.data.PreferenceHelper;

/**
 * Hides the web view and its dismiss button, then stores the privacy agreement flag.
 */
class AdDismissClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Button dismissButton;
    final WebView webView;

    AdDismissClickListener(MainActivity mainActivity, WebView webView, Button dismissButton) {
        this.activity = mainActivity;
        this.webView = webView;
        this.dismissButton = dismissButton;
    }

    public void onClick(View view) {
        this.webView.setVisibility(View.GONE);
        this.dismissButton.setVisibility(View.GONE);
        this.activity.about.show();
        this.activity.settings.show();
        // Set only after the views are hidden; a throw in an earlier call skips storing it.
        PreferenceHelper.setPrivacyAgreed(this.activity, true);
    }
}
