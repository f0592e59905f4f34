/*
 * Tests ad and analytics behaviour by reading log messages under the AdView, Ads and
 * FirebaseAnalytics tags while driving calculations through the flow wheel. It covers the banner
 * following its screen's lifecycle, and one interstitial per 21 calculations counted in the static
 * BaseActivity.calculationCount shared by all screens. It also covers a rewarded video turning
 * pop-up ads off, and the logging of each screen and mode change.
 */
package co.altato.ultimatepipesize.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import co.altato.ultimatepipesize.R;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsAnalyticsTest {

    @Before
    public void setUp() {
        Screens.setUp();
        // The count is static: a fresh process starts at 1, whatever the tests before ran.
        BaseActivity.calculationCount = 1;
    }

    /**
     * Collects the message of every log entry under the tag, in order, so that lifecycle sequences
     * can be compared as whole lists.
     */
    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Counts only onAdOpened messages, that is, interstitials actually displayed; loads and closes
     * are not counted.
     */
    private static int interstitialsShown() {
        int shown = 0;
        for (String message : log("Ads")) {
            shown += message.equals("onAdOpened") ? 1 : 0;
        }
        return shown;
    }

    /** Scrolls the flow wheel one step and back: two calculations. */
    private static void calculateTwice(MainActivity main) {
        WheelView flow = main.findViewById(R.id.col6);
        Screens.scroll(flow, 1);
        Screens.scroll(flow, 0);
        Screens.settle();
    }

    @Test
    public void bannerFollowsItsScreen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Setup's resume and the later resume each log resume, each pause logs pause, stop logs
        // nothing and destroy logs destroy, after a single loadAd.
        main.pause().resume().pause().stop().destroy();
        assertEquals(List.of("loadAd", "resume", "pause", "resume", "pause", "destroy"), log("AdView"));

        // Cleared so the classic screen's messages are compared on their own.
        ShadowLog.clear();
        // There is no second pause or resume here, so only one pair appears in the list.
        Screens.classic(R.string.velocityFragment).pause().stop().destroy();
        assertEquals(List.of("loadAd", "resume", "pause", "destroy"), log("AdView"));
    }

    @Test
    public void interstitialShowsAfterEvery21CalculationsOnAnyScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        // From 0, ten pairs make 20 calculations and show no ad; the eleventh pair reaches 22,
        // crossing 21, and exactly one ad shows.
        BaseActivity.calculationCount = 0;
        for (int i = 0; i < 10; i++) {
            calculateTwice(main);
        }
        assertEquals(0, interstitialsShown());
        calculateTwice(main);
        assertEquals(1, interstitialsShown());
        // It closed, the next one loaded, and the count began again.
        assertTrue(main.mInterstitialAd.isLoaded());
        // The ad closed and a new one loaded, and the count started again below the threshold.
        assertTrue(BaseActivity.calculationCount < 21);

        ClassicActivity classic = Screens.classic(R.string.headLossFragment).get();
        // Set straight to 21, so a single edit on the classic screen brings the second ad, which
        // shows that the count is shared across screens.
        BaseActivity.calculationCount = 21;
        ((EditText) classic.findViewById(R.id.editText_flowRate)).setText("10");
        assertEquals(2, interstitialsShown());
    }

    @Test
    public void rewardedVideoTurnsOffPopUpAds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        View removeAds = main.findViewById(R.id.fab_remove_ads);
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        // The offer dialog is already showing after setup; pressing its positive button below
        // accepts it.
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertTrue(BaseActivity.popUpAdsRemoved);
        assertTrue(removeAds.getVisibility() != View.VISIBLE);
        // 30 is above the threshold, yet no ad shows, because pop-up ads are now off.
        BaseActivity.calculationCount = 30;
        calculateTwice(main);
        assertEquals(0, interstitialsShown());

        // Nothing is loaded after the video: a click asks for a new one.
        assertFalse(main.mRewardedVideoAd.isLoaded());
        // A click on the remove-ads button asks for a new rewarded video, and it is loaded after
        // the looper settles.
        removeAds.performClick();
        Screens.settle();
        assertTrue(main.mRewardedVideoAd.isLoaded());
    }

    @Test
    public void eachScreenAndModeChangeIsLogged() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_velocity).performClick();
        Robolectric.buildActivity(AboutActivity.class).setup();
        Robolectric.buildActivity(FaqActivity.class).setup();
        Robolectric.buildActivity(PrivacyActivity.class).setup();
        Robolectric.buildActivity(SettingsActivity.class).setup();
        Screens.classic(R.string.headLossFragment);
        Screens.classic(R.string.velocityFragment);

        // Each screen logs a message of the form "screen FIRE" followed by its name; the last two
        // names come from the two classic screens opened above.
        List<String> analytics = log("FirebaseAnalytics");
        for (String screen : new String[] {"Modern", "About", "FAQ", "PRIVACY", "Setting", "Delta", "Size"}) {
            assertTrue(screen, analytics.contains("screen FIRE " + screen));
        }
        // The velocity radio click logs a select_content event carrying the mode name.
        assertTrue(analytics.contains("event select_content Bundle[{item_name=FIRE PipeSizeVelocity}]"));
    }
}
