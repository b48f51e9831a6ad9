/*
 * Shows a list of feedback choices loaded from a string array and ties the chosen one to an ACRA
 * crash report. The report file is named by the launching intent's REPORT_FILE_NAME extra. Tapping
 * an item records the choice in Constants.feedBackContent, writes the comment and email into that
 * report, starts sending reports and closes the screen. The cancel text closes the screen without
 * touching the report.
 */
package com.raldarel.browser.feedback;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.easy.browser.R;
import com.raldarel.browser.BaseActivity;
import com.raldarel.browser.constants.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.acra.ACRA;
import org.acra.CrashReportPersister;
import org.acra.ReportField;
import org.acra.collector.CrashReportData;

/**
 * 反馈的二级节目
 */

public class FeedBackActivity extends BaseActivity {

	private ListView feedBackList = null;
	private ArrayList<HashMap<String, Object>> listItem = null;
	private String[] menuItems = null;

	private TextView feed_back_cancel = null;

	private SharedPreferences prefs;

	private EditText userComment;

	private EditText userEmail;

	String mReportFileName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_back);

		// Extract report file name
		mReportFileName = getIntent().getStringExtra("REPORT_FILE_NAME");
		// finish() only asks for the activity to close, so the rest of onCreate still runs after
		// it.
		if (mReportFileName == null)
			finish();

		feedBackList = (ListView) this.findViewById(R.id.feed_back);
		feed_back_cancel = (TextView) findViewById(R.id.feed_back_cancel);

		feed_back_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		menuItems = getResources().getStringArray(R.array.feed_back_menu);

		listItem = new ArrayList<HashMap<String, Object>>();

		// Each title goes into its own map under "ItemTitle", the key that the SimpleAdapter below
		// binds to feed_back_id.
		for (int i = 0; i < menuItems.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemTitle", menuItems[i]);
			listItem.add(map);
		}

		SimpleAdapter sa = new SimpleAdapter(this, listItem,
				R.layout.feed_back_item, new String[] { "ItemTitle" },
				new int[] { R.id.feed_back_id });

		feedBackList.setAdapter(sa);

		feedBackList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {

				// listItem was built one-to-one in menuItems order, so the clicked position
				// indexes the title array directly.
				Constants.feedBackContent = menuItems[position];

				String sComment = userComment != null ? userComment.getText()
						.toString() : "";

				// Set user email on app preferences if supported
				String sEmail = "";
				// The email is saved under "acra.user.email" only when both prefs and the email
				// field exist; otherwise an empty string goes into the report.
				if (prefs != null && userEmail != null) {
					sEmail = userEmail.getText().toString();
					final SharedPreferences.Editor editor = prefs.edit();
					editor.putString("acra.user.email", sEmail);
					editor.commit();
				}

				// Write comment to crash report
				final CrashReportPersister persister = new CrashReportPersister(
						getApplicationContext());
				try {
					// If no report can be loaded, a new report is used, so the comment and email
					// fields are always written.
					CrashReportData existingreport = persister
							.load(mReportFileName);
					if (existingreport == null)
						existingreport = new CrashReportData();

					existingreport.put(ReportField.USER_COMMENT, sComment);
					existingreport.put(ReportField.USER_EMAIL, sEmail);

					// The report is written back before sending starts, so the sender reads the
					// file with the user's fields in it; an IOException leaves the file as it was,
					// and sending still starts.
					persister.store(existingreport, mReportFileName);
				} catch (IOException e) {
				}

				// Send crash report
				ACRA.getErrorReporter().startSendingReports(false, true);
				finish();

			}
		});
	}
}
