/*
 * Stand-in (stubs/) for the ACRA fork that this app was written for, which can't be had: only the
 * attributes that LadyApplication sets.
 */
package org.acra.annotation;

import org.acra.ReportField;
import org.acra.ReportingInteractionMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Crash reporting settings of an Application, read by ACRA.init.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ReportsCrashes {
    String mailTo() default "";

    String formKey();

    ReportingInteractionMode mode() default ReportingInteractionMode.SILENT;

    int resNotifTickerText() default 0;

    int resNotifTitle() default 0;

    int resNotifText() default 0;

    int resNotifIcon() default android.R.drawable.stat_notify_error;

    int resDialogText() default 0;

    int resDialogTitle() default 0;

    int resDialogCommentPrompt() default 0;

    int resDialogOkToast() default 0;

    int uid() default 0;

    ReportField[] customReportContent() default {};
}
