/*
 * A singleton that becomes the default uncaught-exception handler once initConfig has run. On a
 * crash it writes the stack trace to a timestamped file under the app's private files directory,
 * then passes the throwable on to the handler that was installed before it.
 */
package com.garrolor.safe.mvp.app.utils.filereader;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 程序崩溃时的处理: writes the stack trace of an uncaught exception to
 * files/crash/crash-<time>.log, then lets the previous handler end the process.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final ExceptionHandler instance = new ExceptionHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private File crashDir;

    private ExceptionHandler() {
    }

    public static ExceptionHandler getInstance() {
        return instance;
    }

    public void initConfig(Context context) {
        crashDir = new File(context.getFilesDir(), "crash");
        // The check stops a repeat call from storing this handler as its own predecessor, which
        // would make uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            // The mkdirs result is ignored; if the directory is still missing, the FileWriter
            // below fails and that failure is only logged.
            crashDir.mkdirs();
            // Names have one-second resolution, so two crashes in the same second share a file
            // name and FileWriter overwrites the first.
            String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
            PrintWriter pw = new PrintWriter(new FileWriter(new File(crashDir, "crash-" + time + ".log")));
            ex.printStackTrace(pw);
            pw.close();
        } catch (Exception e) {
            Log.e("ExceptionHandler", "crash log not written", e);
        }
        // Passing the throwable on lets the earlier handler do its usual work; when none was
        // recorded, nothing more happens here.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
