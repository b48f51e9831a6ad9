/*
 * Supplies the popup menu's rows from a list of strings, giving every row the same text color and
 * a view inflated from the menu_item layout.
 */
package com.raldarel.browser.ui.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easy.browser.R;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {
	private ArrayList<String> mList;
	private int mTextColor;
	private Context mContext;
	public MenuAdapter(Context context, ArrayList<String> lists,int textColor) {
		mList = lists;
		mContext = context;
		mTextColor = textColor;
	}

	public int getCount() {
		return mList.size();
	}

	/**
	 * Returns null for every position, so callers get no item object and must work from the
	 * position or getItemId, which equals it.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; the convertView passed in is overwritten and never
		// reused.
		convertView = View.inflate(mContext, R.layout.menu_item, null);
		TextView text = (TextView)convertView.findViewById(R.id.menu_text);
		text.setTextColor(mTextColor);
		// Only positions 0 to 4 get text; any later row stays blank.
		switch (position) {
		case 0:
			text.setText(mList.get(position));
			break;
		case 1:
			text.setText(mList.get(position));
			break;
		case 2:
			text.setText(mList.get(position));
			break;
		case 3:
			text.setText(mList.get(position));
			break;
		case 4:
			text.setText(mList.get(position));
			break;
		default:
			break;
		}
		return convertView;
	}
}
