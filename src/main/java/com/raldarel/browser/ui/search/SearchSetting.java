/*
 * Shows four search choices, each as a row with a radio button, and saves the chosen index through
 * SearchProvider. On creation it ticks the button at the stored index. A click on a row or on its
 * button maps to an index from 0 to 3, and setCheck ticks that button, clears the others and saves
 * the index. The cancel area closes the screen.
 */
package com.raldarel.browser.ui.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.easy.browser.R;

import java.util.ArrayList;
import java.util.List;

public class SearchSetting extends Activity implements View.OnClickListener
{

	private RelativeLayout firstLay = null;
	private RelativeLayout secondLay = null;
	private RelativeLayout thirdLay = null;
	private RelativeLayout fourLay = null;

	private LinearLayout cancel = null;

	private RadioButton rb1 = null;
	private RadioButton rb2 = null;
	private RadioButton rb3 = null;
	private RadioButton rb4 = null;

	/**
	 * The list position is the index that is saved and read, so rb1 to rb4 must be added in order
	 * to map to 0 to 3.
	 */
	private List<RadioButton> rbts = new ArrayList<RadioButton>();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_setting);

		firstLay = (RelativeLayout) findViewById(R.id.first_lay);
		secondLay = (RelativeLayout) findViewById(R.id.second_lay);
		thirdLay = (RelativeLayout) findViewById(R.id.third_lay);
		fourLay = (RelativeLayout) findViewById(R.id.four_lay);

		firstLay.setOnClickListener(this);
		secondLay.setOnClickListener(this);
		thirdLay.setOnClickListener(this);
		fourLay.setOnClickListener(this);

		cancel = (LinearLayout) findViewById(R.id.cancel);
		cancel.setOnClickListener(this);

		rb1 = (RadioButton) findViewById(R.id.radiobutton1);
		rb1.setOnClickListener(this);
		rb2 = (RadioButton) findViewById(R.id.radiobutton2);
		rb2.setOnClickListener(this);
		rb3 = (RadioButton) findViewById(R.id.radiobutton3);
		rb3.setOnClickListener(this);
		rb4 = (RadioButton) findViewById(R.id.radiobutton4);
		rb4.setOnClickListener(this);

		rbts.add(rb1);
		rbts.add(rb2);
		rbts.add(rb3);
		rbts.add(rb4);
		// The saved index picks the list entry directly; with nothing saved it is 0, so the first
		// button starts ticked.
		rbts.get(SearchProvider.instance(this).getSearch()).setChecked(true);
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			// Each row shares a case with its radio button, so a tap anywhere in the row selects
			// the same index.
			case R.id.first_lay:
			case R.id.radiobutton1:
				setCheck(0);
				break;

			case R.id.second_lay:
			case R.id.radiobutton2:

				setCheck(1);
				break;

			case R.id.third_lay:
			case R.id.radiobutton3:
				setCheck(2);
				break;

			case R.id.four_lay:

			case R.id.radiobutton4:
				setCheck(3);
				break;

			case R.id.cancel:
				finish();
				break;

			default:
				break;
		}

	}

	private void setCheck(int which)
	{
		// An index outside the list does nothing, which leaves the ticks and the saved value
		// unchanged.
		if (rbts != null && rbts.size() > 0 && (which >= 0) && which < rbts.size())
		{
			int size = rbts.size();
			for (int i = 0; i < size; i++)
			{
				if (which == i)
				{
					rbts.get(i).setChecked(true);
					// Only the matching index reaches this line, so each valid click writes once.
					SearchProvider.instance(this).setSearch(which);
				}
				else
					rbts.get(i).setChecked(false);
			}

		}
	}

}
