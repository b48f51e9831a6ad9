/*
 * Sets up ACRA crash reporting for the whole app process: the class annotation declares the report
 * mode, the string and icon resources and the report fields, and onCreate starts ACRA so those
 * settings take effect.
 */
package com.raldarel.browser;

import android.app.Application;

import com.easy.browser.R;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

/**
 * Notification mode reports a crash through a status-bar notification built from the resNotif
 * values, with the resDialog strings for the follow-up dialog; customReportContent limits which
 * fields each report collects.
 */
@ReportsCrashes(mailTo = "crash-reports@example.com", formKey = "", mode = ReportingInteractionMode.NOTIFICATION, resNotifTickerText = R.string.launcher_crash_notif_ticker_text, resNotifTitle = R.string.launcher_crash_notif_title, resNotifText = R.string.launcher_crash_notif_text, resNotifIcon = android.R.drawable.stat_notify_error, resDialogText = R.string.launcher_crash_dialog_text, resDialogTitle = R.string.launcher_crash_dialog_title, resDialogCommentPrompt = R.string.launcher_crash_dialog_comment_prompt, resDialogOkToast = R.string.launcher_crash_dialog_ok_toast, uid = 0, customReportContent = {
        ReportField.APP_VERSION_CODE, ReportField.APP_VERSION_NAME,
        ReportField.PACKAGE_NAME, ReportField.FILE_PATH,
        ReportField.PHONE_MODEL, ReportField.BRAND, ReportField.ANDROID_VERSION,
        ReportField.BUILD, ReportField.TOTAL_MEM_SIZE,
        ReportField.AVAILABLE_MEM_SIZE, ReportField.CUSTOM_DATA,
        ReportField.USER_APP_START_DATE, ReportField.USER_CRASH_DATE,
        ReportField.STACK_TRACE, ReportField.LOGCAT, ReportField.USER_ID })
/**
 * Application that sets up ACRA crash reporting
 */
public class LadyApplication extends Application {

	@Override
	public void onCreate() {
		// The framework requires the superclass call before any app setup.
		super.onCreate();

		// The following line triggers the initialization of ACRA
		ACRA.init(this);
		// Runs after init so it acts on the configuration that init has just set up.
		ACRA.getConfig().setUid(0);
	}
}
