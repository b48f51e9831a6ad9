/*
 * Stand-in (stubs/) for the ACRA fork that this app was written for, which can't be had.
 */
package org.acra;

import org.acra.annotation.ReportsCrashes;

/**
 * The application's @ReportsCrashes values, of which the user id can be changed at run time.
 */
public class ACRAConfiguration {

    private final ReportsCrashes mAnnotation;

    private int mUid;

    ACRAConfiguration(ReportsCrashes annotation) {
        mAnnotation = annotation;
        mUid = annotation.uid();
    }

    public void setUid(int uid) {
        mUid = uid;
    }

    int getUid() {
        return mUid;
    }

    ReportsCrashes getAnnotation() {
        return mAnnotation;
    }
}
