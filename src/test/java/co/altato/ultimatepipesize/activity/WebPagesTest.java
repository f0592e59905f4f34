/*
 * Checks the WebView pages. FaqActivity and PrivacyActivity load an online page when a network is
 * active, and otherwise fall back to the cache or a page bundled in the assets. MainActivity
 * covers itself with the privacy page until the agree button is clicked. Offline is simulated by
 * clearing the shadow ConnectivityManager's active network, which the activities read when they
 * start. PreferenceHelper flags record that the FAQ was loaded and that the privacy page was
 * agreed, and later instances read them.
 */
package co.altato.ultimatepipesize.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import co.altato.ultimatepipesize.R;
import co.altato.ultimatepipesize.data.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private Context context;

    @Before
    public void setUp() {
        Screens.setUp();
        context = RuntimeEnvironment.getApplication();
    }

    private void goOffline() {
        // With no active network info, the pages behave as offline.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    @Test
    public void faqPageLoadsOnlineAndFromTheCacheOffline() {
        FaqActivity online = Robolectric.buildActivity(FaqActivity.class).setup().get();
        // A successful online load sets the FAQ-loaded flag.
        assertEquals("https://calc-help.example", shadowOf(webView(online)).getLastLoadedUrl());
        assertTrue(PreferenceHelper.isFaqLoaded(context));

        goOffline();
        // The second instance is built offline, after the first one has set the loaded flag.
        WebView offline = webView(Robolectric.buildActivity(FaqActivity.class).setup().get());
        assertEquals("https://calc-help.example", shadowOf(offline).getLastLoadedUrl());
        // Offline it loads the same address but cache-first, so the copy from the online load can
        // be shown.
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, offline.getSettings().getCacheMode());
    }

    @Test
    public void privacyPageIsTheBundledPageOfflineWhenNeverLoadedOnline() throws Exception {
        goOffline();
        // The privacy page was never loaded online in this test, so the bundled page is used.
        PrivacyActivity offline = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals("file:///android_asset/privacy/index.htm", shadowOf(webView(offline)).getLastLoadedUrl());
        // Opening the assets proves the bundled pages ship; open throws IOException if one is
        // missing, hence throws Exception.
        assertNotNull(offline.getAssets().open("privacy/index.htm"));
        assertNotNull(offline.getAssets().open("faq/faq.htm"));
    }

    @Test
    public void privacyPageCoversTheMainScreenUntilAgreed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets posted work run before the visibilities are read.
        Screens.settle();
        assertEquals(View.VISIBLE, webView(main).getVisibility());
        assertEquals("http://docs.example/privacy", shadowOf(webView(main)).getLastLoadedUrl());
        // The about and settings views stay hidden while the privacy page covers the screen.
        assertTrue(main.about.getVisibility() != View.VISIBLE);
        assertTrue(main.settings.getVisibility() != View.VISIBLE);

        // Agreeing hides the page and its button, shows about and settings, and stores the
        // agreement.
        main.findViewById(R.id.button_agree).performClick();
        Screens.settle();
        assertEquals(View.GONE, webView(main).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.button_agree).getVisibility());
        assertEquals(View.VISIBLE, main.about.getVisibility());
        assertEquals(View.VISIBLE, main.settings.getVisibility());
        assertTrue(PreferenceHelper.isPrivacyAgreed(main));

        // A new instance reads the stored agreement and keeps the page hidden.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, webView(next).getVisibility());
    }

    @Test
    public void firstRunOfflineShowsTheBundledPrivacyPage() {
        goOffline();
        // With no network on a first run, the main screen falls back to the bundled privacy page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("file:///android_asset/privacy/index.htm", shadowOf(webView(main)).getLastLoadedUrl());
    }
}
