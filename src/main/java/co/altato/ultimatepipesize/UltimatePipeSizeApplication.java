/*
 * Installs CrashHandler as the default handler for uncaught exceptions on every thread, then
 * registers the weather-icons font module, both before any activity is created.
 */
package co.altato.ultimatepipesize;

import android.app.Application;

import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.WeathericonsModule;

public class UltimatePipeSizeApplication extends Application{

    @Override
    public void onCreate(){
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        // The {wi_...} label texts are weather-icons tokens.
        Iconify.with(new WeathericonsModule());
    }
}
