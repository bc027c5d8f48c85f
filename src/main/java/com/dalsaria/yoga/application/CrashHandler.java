/*
 * Installs itself as the process-wide default uncaught exception handler and keeps whichever
 * handler was installed before so it can pass each crash on. On a crash it logs the throwable,
 * then writes the stack trace to a timestamped .log file on a separate writer thread. The crashing
 * thread blocks on a latch until the write has been attempted, and only then hands the exception
 * to the previous handler. Nothing happens until init has been called.
 */
package com.dalsaria.yoga.application;

import android.os.Environment;
import android.os.Looper;

import com.dalsaria.xlog.XLog;
import com.dalsaria.yoga.provider.dal.file.PathConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

/**
 * Description: <CrashHandler><br>
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = CrashHandler.class.getSimpleName();

    /**
     * Previous default handler captured by init; null when none was installed, in which case a
     * crash is only logged and written to file.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static CrashHandler INSTANCE = new CrashHandler();
    }

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Call once: a second call would read this same instance back as the default handler and store
     * it in defaultHandler.
     */
    public void init() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Returns once the writer thread has written the file. The chained handler then runs.
        handleException(e);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }



    /**
     * writeCrashLog catches its own exceptions, so countDown is reached once writing has finished
     * or failed.
     */
    private void handleException(final Throwable throwable) {
        XLog.e(TAG, throwable);
        final CountDownLatch written = new CountDownLatch(1);
        new Thread() {
            @Override
            public void run() {
                // Looper.loop comes after countDown, so the writer thread stays in its loop; the
                // latch, not the end of the thread, is what signals that the file is done.
                Looper.prepare();
                writeCrashLog(throwable);
                written.countDown();
                Looper.loop();
            }
        }.start();
        try {
            written.await();
        } catch (InterruptedException e) {
            // On interrupt the flag is restored and the method returns early, so the chained
            // handler may run before the file exists.
            Thread.currentThread().interrupt();
        }
    }


    private void writeCrashLog(final Throwable throwable) {
        StringBuilder info = new StringBuilder();
        StringWriter stringWriter = new StringWriter();
        PrintWriter writer = new PrintWriter(stringWriter);
        throwable.printStackTrace(writer);
        // Walks getCause until null, appending each cause's trace after the top-level trace.
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(writer);
            cause = cause.getCause();
        }
        writer.close();
        String result = stringWriter.toString();
        info.append(result);
        try {
            long timestamp = System.currentTimeMillis();
            // The name is the formatted local time, a dash, epoch milliseconds and ".log", so two
            // crashes in the same second still get different names.
            String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date());
            String fileName = time + "-" + timestamp + ".log";
            // When external storage is not mounted nothing is written, and only the earlier XLog
            // entry remains.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // fileName is appended to path with no separator, so any separator between them
                // must come from APP_CRASH.path.
                String path = getCrashDir() + PathConstants.ROOT.path + PathConstants.APP_CRASH.path;
                File dir = new File(path);
                if (!dir.exists()) {
                    // The result of mkdirs is ignored; if the directory cannot be made,
                    // FileOutputStream throws and the catch below logs it.
                    dir.mkdirs();
                }
                try (FileOutputStream fos = new FileOutputStream(path + fileName)) {
                    fos.write(info.toString().getBytes());
                }
            }
        } catch (Exception e) {
            // Failures are swallowed here so that uncaughtException still reaches the chained
            // handler.
            XLog.e(TAG, e);
        }
    }


    /**
     * Returns the external storage root when it is mounted and the app cache directory otherwise,
     * each with a trailing separator; the cache branch needs YogaApplication.instance to be set.
     */
    private String getCrashDir() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
                Environment.getExternalStorageDirectory().toString() + File.separator :
                YogaApplication.instance.getCacheDir().getAbsoluteFile() + File.separator;
    }
}
