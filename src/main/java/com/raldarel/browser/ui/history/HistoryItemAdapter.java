package com.raldarel.browser.ui.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easy.browser.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One history_item row per map, showing its "icon" Bitmap, "name" and "url".
 */
public class HistoryItemAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<HashMap<String, Object>> mList;

    public HistoryItemAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
        mContext = context;
        mList = list;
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

    /**
     * A row handed back is reused, so the rows that HistoryLayout keeps as selected stay the ones
     * shown when the list is laid out again.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.history_item, null);
        }
        HashMap<String, Object> item = mList.get(position);
        ((ImageView) convertView.findViewById(R.id.icon)).setImageBitmap((Bitmap) item.get("icon"));
        ((TextView) convertView.findViewById(R.id.name)).setText((String) item.get("name"));
        ((TextView) convertView.findViewById(R.id.url)).setText((String) item.get("url"));
        return convertView;
    }
}
