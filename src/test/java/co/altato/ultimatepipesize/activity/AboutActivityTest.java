/*
 * Tests AboutActivity's buttons under Robolectric. Setup reaches About the way a user would, by
 * clicking fab_info on MainActivity and building the activity from the intent that click started.
 * Each test then clicks buttons and checks the started intent's target class, action or data URI.
 * This covers mail, the store link with and without a store app, and the Facebook link with and
 * without the Facebook app installed.
 */
package co.altato.ultimatepipesize.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import co.altato.ultimatepipesize.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private AboutActivity activity;

    @Before
    public void openAboutFromTheMainScreen() {
        Screens.setUp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fab_info).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
    }

    /**
     * Returns the intent the click started; getNextStartedActivity also removes it from the queue,
     * so each click's intent is read exactly once.
     */
    private Intent click(int button) {
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void buttonsOpenThePagesAndTheMail() {
        assertEquals(PrivacyActivity.class.getName(), click(R.id.fab_privacy).getComponent().getClassName());
        assertEquals(FaqActivity.class.getName(), click(R.id.fab_guide).getComponent().getClassName());

        // The mail button wraps a SENDTO intent in a chooser; the inner intent is taken from
        // EXTRA_INTENT and its mailto address is compared.
        Intent chooser = click(R.id.fab_email);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("contact@mail.example", mail.getData().getSchemeSpecificPart());

        assertEquals("market://details?id=co.altato.ultimatepipesize", click(R.id.fab_rate).getDataString());
        // The Facebook app is not installed: its web page opens.
        assertEquals("https://www.facebook.com/ExamplePage", click(R.id.fab_facebook).getDataString());
    }

    @Test
    public void storeAndFacebookLinksFollowTheInstalledApps() {
        String web = "http://play.google.com/store/apps/details?id=co.altato.ultimatepipesize";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web store URL resolves, to a made-up browser. With activity checks on, starting
        // the market URL has no target, so the rate button must fall back to the web page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        // No store app: the store's web page opens.
        assertEquals(web, click(R.id.fab_rate).getDataString());
        // Turned off again, so the Facebook click below is not checked against resolvers.
        shadowOf(activity.getApplication()).checkActivities(false);

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        facebook.versionCode = 3002850;
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/ExamplePage", click(R.id.fab_facebook).getDataString());
    }
}
