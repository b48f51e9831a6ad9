/*
 * Drives crash reporting from start to end: an uncaught exception makes a stored report and a
 * notification, the notification opens FeedBackActivity, and choosing a category mails the report
 * and deletes its file. The helpers must run in order, since chooseCategory needs the intent that
 * tapping the notification produced.
 */
package com.raldarel.browser.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.ListView;

import com.easy.browser.R;
import com.raldarel.browser.constants.Constants;

import java.util.List;

import org.acra.CrashReportPersister;
import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Crashes the app and taps the notification; gives the screen that opens.
     */
    private Intent crashAndTapTheNotification() throws Exception {
        // Calls the handler the application installed as default directly, so the test thread does
        // not die and the report is written at once.
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        List<Notification> notifications =
                shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // Exactly one notification is expected, so a second report or a leftover notification
        // would fail here.
        assertEquals(1, notifications.size());
        assertEquals(app.getString(R.string.launcher_crash_notif_title),
                shadowOf(notifications.get(0)).getContentTitle());
        // Sending the PendingIntent starts its activity, and Robolectric records it for
        // getNextStartedActivity.
        notifications.get(0).contentIntent.send();
        return shadowOf(app).getNextStartedActivity();
    }

    private FeedBackActivity chooseCategory(Intent intent, int position) {
        // setup runs the activity through create, start and resume, so its list is filled before
        // the click.
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        ((ListView) feedback.findViewById(R.id.feed_back)).performItemClick(null, position, position);
        return feedback;
    }

    @Test
    public void anUncaughtExceptionStoresAReportWhoseNotificationOpensFeedback() throws Exception {
        Intent feedback = crashAndTapTheNotification();
        assertEquals(FeedBackActivity.class.getName(), feedback.getComponent().getClassName());
        CrashReportData report = new CrashReportPersister(app)
                .load(feedback.getStringExtra("REPORT_FILE_NAME"));
        assertTrue(report.get(ReportField.STACK_TRACE).contains("boom"));
        // The report's fields are read back from the file named in the intent, which shows the
        // report was stored and not only kept in memory.
        assertEquals("0", report.get(ReportField.USER_ID));
        assertEquals("com.easy.browser", report.get(ReportField.PACKAGE_NAME));
        assertEquals("1.0", report.get(ReportField.APP_VERSION_NAME));
        assertTrue(report.containsKey(ReportField.USER_CRASH_DATE));
    }

    @Test
    public void choosingACategoryWritesTheCommentAndMailsTheReport() throws Exception {
        Intent intent = crashAndTapTheNotification();
        FeedBackActivity feedback = chooseCategory(intent, 1);
        // The chosen category's text is copied into the shared Constants.feedBackContent field.
        assertEquals(app.getResources().getStringArray(R.array.feed_back_menu)[1],
                Constants.feedBackContent);
        assertTrue(feedback.isFinishing());

        // The mail is sent to the report address through ACTION_SENDTO.
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:crash-reports@example.com", mail.getDataString());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The comment and email fields are sent empty, followed by the stack trace.
        assertTrue(body, body.contains("USER_COMMENT=\n") && body.contains("USER_EMAIL=\n")
                && body.contains("boom"));
        // A null load shows that the report file is deleted once it has been mailed.
        assertNull(new CrashReportPersister(app).load(intent.getStringExtra("REPORT_FILE_NAME")));
    }

    @Test
    public void aMissingReportIsStartedAfreshAndCancelOrNoReportCloses() {
        Intent intent = new Intent(app, FeedBackActivity.class)
                .putExtra("REPORT_FILE_NAME", "gone.stacktrace");
        // A report name with no file behind it still sends mail, whose body holds only the two
        // empty fields.
        chooseCategory(intent, 0);
        assertEquals("USER_COMMENT=\nUSER_EMAIL=\n",
                shadowOf(app).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        // Cancel closes the screen without sending anything.
        feedback.findViewById(R.id.feed_back_cancel).performClick();
        assertTrue(feedback.isFinishing());

        Intent noReport = new Intent(app, FeedBackActivity.class);
        // Without a report name the screen finishes as soon as it is set up.
        assertTrue(Robolectric.buildActivity(FeedBackActivity.class, noReport).setup().get().isFinishing());
    }
}
