/*
 * Shows the FAQ in a WebView, either the hosted page or a bundled asset copy. When online, it
 * loads the remote page and records a preference flag. When offline, that flag decides between the
 * cached remote page and the asset file. The flag is set only on the online path, so opening the
 * screen offline before any online visit shows the asset.
 */
package co.altato.ultimatepipesize.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.altato.ultimatepipesize.R;
import co.altato.ultimatepipesize.data.PreferenceHelper;

public class FaqActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        // The analytics event is logged on every onCreate, including recreation after a
        // configuration change.
        logSelectContent(FaqActivity.this, "FAQ");

        loadFaqPage();
    }

    private void loadFaqPage() {
        WebView webView = (WebView) findViewById(R.id.webView);
        // The cache path and cache settings are applied before any loadUrl call, so the remote
        // page can later be served from cache.
        webView.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // When offline, LOAD_CACHE_ELSE_NETWORK shows the remote page from cache if
        // the flag says it was requested before; otherwise the bundled asset copy is shown.
        if (!isNetworkConnected()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            if (PreferenceHelper.isFaqLoaded(FaqActivity.this)) {
                webView.loadUrl("https://calc-help.example");
                return;
            } else {
                webView.loadUrl("file:///android_asset/faq/faq.htm");
                return;
            }
        }
        webView.loadUrl("https://calc-help.example");
        // The flag is written right after the request is issued. loadUrl returns without waiting
        // for the page to finish.
        PreferenceHelper.setFaqLoaded(FaqActivity.this, true);
    }
}
