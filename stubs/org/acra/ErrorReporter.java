/*
 * Stand-in (stubs/) for the ACRA fork that this app was written for, which can't be had.
 */
package org.acra;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import org.acra.annotation.ReportsCrashes;
import org.acra.collector.CrashReportData;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Stores a report of each uncaught exception, tells the user of it, and mails the stored reports.
 */
public class ErrorReporter implements Thread.UncaughtExceptionHandler {

    /**
     * Reports are stored under names with this ending; other private files are not reports.
     */
    static final String REPORT_EXTENSION = ".stacktrace";

    /**
     * The screen that takes the user's comment on a report: the fork opened the app's own.
     */
    static final String FEEDBACK_ACTIVITY = "com.raldarel.browser.feedback.FeedBackActivity";

    private static final String CHANNEL_ID = "acra";

    private static final int NOTIFICATION_ID = 666;

    private final Application mContext;

    private final ACRAConfiguration mConfig;

    private final Thread.UncaughtExceptionHandler mPrevious;

    private final Date mAppStartDate = new Date();

    ErrorReporter(Application context, ACRAConfiguration config,
            Thread.UncaughtExceptionHandler previous) {
        mContext = context;
        mConfig = config;
        mPrevious = previous;
    }

    Thread.UncaughtExceptionHandler getPrevious() {
        return mPrevious;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        String fileName = System.currentTimeMillis() + REPORT_EXTENSION;
        try {
            new CrashReportPersister(mContext).store(collect(e), fileName);
            if (mConfig.getAnnotation().mode() == ReportingInteractionMode.NOTIFICATION) {
                notify(fileName);
            }
        } catch (IOException ioe) {
            Log.e(ACRA.LOG_TAG, "Could not store the crash report", ioe);
        }
        if (mPrevious != null) {
            mPrevious.uncaughtException(thread, e);
        }
    }

    private CrashReportData collect(Throwable e) {
        CrashReportData data = new CrashReportData();
        for (ReportField field : mConfig.getAnnotation().customReportContent()) {
            String value = collect(field, e);
            if (value != null) {
                data.put(field, value);
            }
        }
        return data;
    }

    /**
     * The value of one field, or null for a field that can't be read on the device.
     */
    private String collect(ReportField field, Throwable e) {
        switch (field) {
            case STACK_TRACE:
                StringWriter writer = new StringWriter();
                e.printStackTrace(new PrintWriter(writer));
                return writer.toString();
            case USER_APP_START_DATE:
                return format(mAppStartDate);
            case USER_CRASH_DATE:
                return format(new Date());
            case USER_ID:
                return String.valueOf(mConfig.getUid());
            case PACKAGE_NAME:
                return mContext.getPackageName();
            case FILE_PATH:
                return mContext.getFilesDir().getAbsolutePath();
            case APP_VERSION_CODE:
            case APP_VERSION_NAME:
                try {
                    PackageInfo info = mContext.getPackageManager()
                            .getPackageInfo(mContext.getPackageName(), 0);
                    return field == ReportField.APP_VERSION_NAME ? info.versionName
                            : String.valueOf(info.versionCode);
                } catch (PackageManager.NameNotFoundException nnfe) {
                    return null;
                }
            case PHONE_MODEL:
                return Build.MODEL;
            case BRAND:
                return Build.BRAND;
            case ANDROID_VERSION:
                return Build.VERSION.RELEASE;
            case BUILD:
                return Build.DISPLAY;
            case TOTAL_MEM_SIZE:
                return String.valueOf(dataStat().getTotalBytes());
            case AVAILABLE_MEM_SIZE:
                return String.valueOf(dataStat().getAvailableBytes());
            default:
                // LOGCAT, CUSTOM_DATA, USER_COMMENT and USER_EMAIL fall here in this stub, so they
                // never appear in a stored report, unlike public ACRA, which collects logcat
                // output and the custom data the app puts in.
                return null;
        }
    }

    private static StatFs dataStat() {
        return new StatFs(Environment.getDataDirectory().getPath());
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(date);
    }

    private void notify(String fileName) {
        ReportsCrashes conf = mConfig.getAnnotation();
        NotificationManager manager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                mContext.getText(conf.resNotifTitle()), NotificationManager.IMPORTANCE_DEFAULT));
        Intent intent = new Intent().setClassName(mContext, FEEDBACK_ACTIVITY)
                .putExtra("REPORT_FILE_NAME", fileName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notification notification = new Notification.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(conf.resNotifIcon())
                .setTicker(mContext.getText(conf.resNotifTickerText()))
                .setContentTitle(mContext.getText(conf.resNotifTitle()))
                .setContentText(mContext.getText(conf.resNotifText()))
                .setContentIntent(PendingIntent.getActivity(mContext, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Mails every stored report to the configured address and deletes it; a report stays when no
     * mail app takes it. This stand-in keeps no silent or approval state, so every stored report
     * is sent whatever the flags say.
     */
    public void startSendingReports(boolean onlySendSilentReports, boolean approveReportsFirst) {
        CrashReportPersister persister = new CrashReportPersister(mContext);
        for (String fileName : mContext.fileList()) {
            if (!fileName.endsWith(REPORT_EXTENSION)) {
                continue;
            }
            try {
                CrashReportData data = persister.load(fileName);
                StringBuilder body = new StringBuilder();
                for (Map.Entry<ReportField, String> entry : data.entrySet()) {
                    body.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
                }
                Intent intent = new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + mConfig.getAnnotation().mailTo()))
                        .putExtra(Intent.EXTRA_SUBJECT,
                                mContext.getPackageName() + " Crash Report")
                        .putExtra(Intent.EXTRA_TEXT, body.toString())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                mContext.deleteFile(fileName);
            } catch (IOException | ActivityNotFoundException e) {
                Log.e(ACRA.LOG_TAG, "Could not send the crash report " + fileName, e);
            }
        }
    }
}
