package com.raldarel.browser.ui.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.easy.browser.R;

/**
 * Activity for editing history.
 */
public class EditHistory extends Activity implements View.OnClickListener {
	private EditText name = null;
	private EditText url = null;
	private Button submit = null;
	private Button cancel = null;
	
	private History history = null;
	private HistoryDao historyDao = null;
	
	//When the Activitiy is created.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come before setContentView, because requesting a window feature after the content
		// is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.edit_history);
		
		// Init related classed.
		history = new History();
		historyDao = new HistoryDao(this);
		
		// Init buttons.
		submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(this);
		cancel = (Button) findViewById(R.id.cancel);
		cancel.setOnClickListener(this);
		
		// Get related parameters from the intent.
		Intent intent = getIntent();
		// Missing extras come back as null, and history keeps them as null.
		String historyUrl = intent.getStringExtra("url");
		String historyTitle = intent.getStringExtra("title");
		byte[] icon = intent.getByteArrayExtra("icon");
		
		history.url = historyUrl;
		history.name = historyTitle;
		history.icon = icon;
		
		// Display the context.
		name = (EditText) findViewById(R.id.name);
		url = (EditText) findViewById(R.id.url);
		name.setText(historyTitle);
		url.setText(historyUrl);
	}
	
	//When clicking the buttons
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.submit:
			    // Saves the name and url as the fields now hold them. The table has no unique key, so
			    // this adds a row rather than replacing one.
			    history.name = name.getText().toString();
			    history.url = url.getText().toString();
			    historyDao.insert(history);
			    finish();
			    break;
			case R.id.cancel:
				finish();
				break;
		}
	}
}
