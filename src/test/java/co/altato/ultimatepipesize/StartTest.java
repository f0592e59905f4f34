/*
 * Checks the launch path under Robolectric. The manifest launcher must be SplashActivity, and
 * CrashHandler must already be installed. The splash must finish and start MainActivity after its
 * delay. MainActivity's eight wheels must all have rows, the first wheel must show Water, and the
 * weather-icon token in one label must have been replaced by its icon.
 */
package co.altato.ultimatepipesize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import co.altato.ultimatepipesize.activity.MainActivity;
import co.altato.ultimatepipesize.activity.SplashActivity;

import java.time.Duration;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheMainScreenWithItsWheelsFilled() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        // Robolectric creates the application before the test body runs, so the application's
        // onCreate has already set this handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Advances the fake clock two seconds, past the one-second splash delay, so the navigation
        // task has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        int[] wheels = {R.id.col1, R.id.col2, R.id.col3, R.id.col4, R.id.col6, R.id.col7, R.id.col8, R.id.col9};
        // A wheel with no children means its adapter supplied no rows.
        for (int id : wheels) {
            WheelView wheel = main.findViewById(id);
            assertTrue(wheel.getChildCount() > 0);
        }
        // Row 0 of the first wheel; its item layout holds a TextView with the id text.
        TextView fluid = (TextView) ((WheelView) main.findViewById(R.id.col1)).getChildAt(0).findViewById(R.id.text);
        assertEquals("Water", fluid.getText().toString());
        // Iconify's weather-icons module turns the token into the degree sign.
        assertFalse(((TextView) main.findViewById(R.id.textView_col2)).getText().toString().contains("{wi_"));
    }
}
