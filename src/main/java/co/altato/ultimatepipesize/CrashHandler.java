/*
 * Handles uncaught thread exceptions by printing the stack trace, then rethrowing the throwable
 * wrapped in a RuntimeException.
 */
package co.altato.ultimatepipesize;

class CrashHandler implements Thread.UncaughtExceptionHandler{
    final UltimatePipeSizeApplication app;

    CrashHandler(UltimatePipeSizeApplication app){
        this.app = app;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e){
        e.printStackTrace();
        throw new RuntimeException(e);
    }
}
