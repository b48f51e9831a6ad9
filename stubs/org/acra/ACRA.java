/*
 * Stand-in (stubs/) for the ACRA fork that this app was written for, which can't be had.
 */
package org.acra;

import android.app.Application;

import org.acra.annotation.ReportsCrashes;

/**
 * Entry point: reads the application's @ReportsCrashes and installs the ErrorReporter as the
 * handler of uncaught exceptions.
 */
public class ACRA {

    public static final String LOG_TAG = "ACRA";

    private static ACRAConfiguration sConfig;

    private static ErrorReporter sErrorReporter;

    public static void init(Application application) {
        sConfig = new ACRAConfiguration(application.getClass().getAnnotation(ReportsCrashes.class));
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // A later Application in the same process replaces the earlier reporter, not chains it.
        if (previous instanceof ErrorReporter) {
            previous = ((ErrorReporter) previous).getPrevious();
        }
        sErrorReporter = new ErrorReporter(application, sConfig, previous);
        Thread.setDefaultUncaughtExceptionHandler(sErrorReporter);
    }

    public static ACRAConfiguration getConfig() {
        return sConfig;
    }

    public static ErrorReporter getErrorReporter() {
        return sErrorReporter;
    }
}
