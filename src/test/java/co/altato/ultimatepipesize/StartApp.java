/*
 * Runs the launcher, splash and main flow under Robolectric with native graphics on a fixed 360 by
 * 640 dp xhdpi screen. Each stage's decor view is drawn to a PNG. It prints whether the splash
 * finished, which activity the splash started, and where each file was written.
 */
package co.altato.ultimatepipesize;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import co.altato.ultimatepipesize.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric, its host here: launches the manifest's launcher activity, lets
 * the splash hand over to the main screen, agrees to the privacy page as a first-time user would,
 * and writes a screenshot of each screen to target/screenshots. Run it with the README's start
 * command; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Sets up PicassoProvider before any activity starts, as StartTest does too.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is read from the manifest rather than named here, so a change of launcher
        // activity is picked up without editing this code.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Class.forName returns Class<?>, so the cast is unchecked; it assumes the manifest's
        // launcher entry is an Activity.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherClass =
                (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        // setup() drives create, start, post-create, resume and visible, so the splash is laid out
        // and has a size before its screenshot.
        Activity splash = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        screenshot(splash, "splash");

        // Two seconds of fake time pass the splash delay, so the task it posted runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Robolectric records the started intent but does not launch it, so the main screen is
        // built from that intent by hand.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash finished: " + splash.isFinishing() + ", next: " + next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs work posted during setup before the privacy page is captured.
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(main, "main-privacy");

        main.findViewById(R.id.button_agree).performClick();
        // Lets work posted by the click run before the final screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screenshot(main, "main");
    }

    /**
     * Draws the decor view into an ARGB_8888 bitmap of its laid-out size and writes it as a PNG
     * under target/screenshots, relative to the working directory. A view that is not yet laid out
     * has zero width, and createBitmap then throws.
     */
    private static void screenshot(Activity activity, String name) throws IOException {
        android.view.View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screenshots", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
