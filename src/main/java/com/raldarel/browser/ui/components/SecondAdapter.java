/*
 * List adapter that shows each item's "text" entry in an inflated row, colouring some rows by
 * position. A nonzero mType and a zero mType choose different header spacing. Both use the VIP
 * position ids from Constants.
 */
package com.raldarel.browser.ui.components;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easy.browser.R;
import com.raldarel.browser.constants.Constants;

import java.util.HashMap;
import java.util.List;

public class SecondAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;

	private List<HashMap<String, Object>> mList = null;

	private int mType = 0;

	public SecondAdapter(Context context,
			List<HashMap<String, Object>> list_item, int aType) {
		mList = list_item;
		layoutInflater = LayoutInflater.from(context);
		mType = aType;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A row is inflated only when no recycled view is given. Every branch below sets the text,
		// so a reused row never shows stale content.
		if (convertView == null) {

			convertView = layoutInflater.inflate(R.layout.second, null);

		}
		TextView siteText = (TextView) convertView
				.findViewById(R.id.second_text);

		// Branch order matters: the header test runs first, so a VIP id that also hits the header
		// pattern gets the header colour.
		if (mType != 0) {
			// Positions 0, 5, 10 and so on are coloured #9EB1D9. Each item needs a non-null "text"
			// value, or toString() throws.
			if (position % 5 == 0) {
				siteText.setText(Html.fromHtml("<font color=" + "#9EB1D9"
						+ ">" + this.mList.get(position).get("text").toString()
						+ "</font>"));
			} else if (position == Constants.SECOND_WEB_TEXT_HIGH_VIP_IDS[0]) {
				siteText.setText(Html.fromHtml("<font color=" + "#FF3300"
						+ ">" + this.mList.get(position).get("text").toString()
						+ "</font>"));
			} else if (position == Constants.SECOND_WEB_TEXT_VIP_IDS[0]
					|| position == Constants.SECOND_WEB_TEXT_VIP_IDS[1]) {
				siteText.setText(Html.fromHtml("<font color=" + "#97C853"
						+ ">" + this.mList.get(position).get("text").toString()
						+ "</font>"));
			} else {
				siteText.setText(this.mList.get(position).get("text")
						.toString());
			}
		} else {

			// Only positions 0, 4, 8, 12, 16 and 20 get the #9EB1D9 colour; position 24 falls
			// through to the later checks.
			if (position % 4 == 0 && position <= 20) {
				siteText.setText(Html.fromHtml("<font color=" + "#9EB1D9"
						+ ">" + this.mList.get(position).get("text").toString()
						+ "</font>"));
			} else if (position == Constants.SECOND_WEB_TEXT_HIGH_VIP_IDS[0]) {
				siteText.setText(Html.fromHtml("<font color=" + "#FF3300"
						+ ">" + this.mList.get(position).get("text").toString()
						+ "</font>"));
			} else if (position == Constants.SECOND_WEB_TEXT_VIP_IDS[0]
					|| position == Constants.SECOND_WEB_TEXT_VIP_IDS[1]) {
				siteText.setText(Html.fromHtml("<font color=" + "#97C853"
						+ ">" + this.mList.get(position).get("text").toString()
						+ "</font>"));
			} else {
				siteText.setText(this.mList.get(position).get("text")
						.toString());
			}
		}

		return convertView;
	}

}
