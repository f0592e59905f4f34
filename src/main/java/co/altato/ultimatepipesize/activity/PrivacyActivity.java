/*
 * Shows the privacy policy in a WebView, either the hosted page or a bundled asset copy. When
 * online, it loads the remote page and sets a preference flag separate from the FAQ's. When
 * offline, that flag chooses between the cached remote page and the asset file. Because the flag
 * is set only when online, a device that has never been online here gets the asset.
 */
package co.altato.ultimatepipesize.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.altato.ultimatepipesize.R;
import co.altato.ultimatepipesize.data.PreferenceHelper;

public class PrivacyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        // The "PRIVACY" analytics event is logged on every onCreate, before the page request.
        logSelectContent(PrivacyActivity.this, "PRIVACY");

        loadPrivacyPage();
    }

    private void loadPrivacyPage() {
        WebView webView = (WebView) findViewById(R.id.webView);
        // Caching is configured before loading, so a later offline visit can use the cached remote
        // page.
        webView.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Offline, LOAD_CACHE_ELSE_NETWORK reuses the
        // remote page if it was requested before; otherwise the bundled asset loads.
        if (!isNetworkConnected()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            if (PreferenceHelper.isPrivacyLoaded(PrivacyActivity.this)) {
                webView.loadUrl("https://calc-help.example/privacy");
                return;
            } else {
                webView.loadUrl("file:///android_asset/privacy/index.htm");
                return;
            }
        }
        webView.loadUrl("https://calc-help.example/privacy");
        // The flag is set right after the request is issued, without waiting for the page to
        // finish loading.
        PreferenceHelper.setPrivacyLoaded(PrivacyActivity.this, true);
    }
}
