/*
 * Shows the stored history as a list and swaps between three button bars as rows are selected.
 * init inflates the page, wires the buttons and loads rows from HistoryDao through setAdapter, and
 * refresh reloads the list after a clear or delete. Long-clicking highlights a row and records its
 * view, url and title in three parallel lists. The bars change by exit animations whose listener
 * brings in the next bar: btn_1 with no selection, btn_2 after one long-click, btn_3 after a
 * further one. Exit is handed to whatever HistoryListener was given to setListener.
 */
package com.raldarel.browser.ui.history;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.easy.browser.R;
import com.raldarel.browser.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class is the layout of the history page.
 */
public class HistoryLayout extends FrameLayout implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnTouchListener, View.OnClickListener{
	private FrameLayout historyLayout = null;
	private Context mContext = null;
	private ListView historyList = null;
	/**
	 * Holds one map per row with icon, name and url keys, in the same order as historys, so a list
	 * position indexes both.
	 */
	private ArrayList<HashMap<String, Object>> listItem = null;
	private List<History> historys = null;
	
	private LinearLayout btn_1 = null;
	private LinearLayout btn_2 = null;
	private LinearLayout btn_3 = null;
	
	/**
	 * selects, selectUrls and selectTitles grow together on each long-click, so index i in one
	 * matches index i in the others until clearSelects empties all three.
	 */
	private List<View> selects = null;
	private List<String> selectUrls = null;
	private List<String> selectTitles = null;
	
	private HistoryListener mListener = null;
	
	// For the history buttons.
	private Button exit = null;
	private Button cancel = null;
	private Button clear = null;
	private Button delete = null;
	private Button deletes = null;
	private Button edit = null;
	
	// For the history database.
	private HistoryDao historyDao = null;
	private HistoryItemAdapter listItemAdapter = null;
	
	public HistoryLayout(Context context) {
		super(context);
		mContext = context;
		init();
	}
	
	public HistoryLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}
	
	public void setListener(HistoryListener listener) {
		this.mListener = listener;
	}
	
	private void init() {
		LayoutInflater mLayoutInflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// The page is inflated without a parent and then added here, so the findViewById calls
		// below search inside it.
		historyLayout = (FrameLayout) mLayoutInflater.inflate(R.layout.history, null);
		addView(historyLayout);
		historyLayout.setOnTouchListener(this);
		
		btn_1 = (LinearLayout) findViewById(R.id.btn_1);
		btn_2 = (LinearLayout) findViewById(R.id.btn_2);
		btn_3 = (LinearLayout) findViewById(R.id.btn_3);
		historyList = (ListView) findViewById(R.id.history_list);
		
		// Hide the history page.
		exit = (Button) findViewById(R.id.exit);
		exit.setOnClickListener(this);
		
		cancel = (Button) findViewById(R.id.cancel);
		cancel.setOnClickListener(this);
		clear = (Button) findViewById(R.id.clear);
		clear.setOnClickListener(this);
		delete = (Button) findViewById(R.id.delete);
		delete.setOnClickListener(this);
		deletes = (Button) findViewById(R.id.deletes);
		deletes.setOnClickListener(this);
		edit = (Button) findViewById(R.id.edit);
		edit.setOnClickListener(this);

		selects = new ArrayList<View>();
		selectUrls = new ArrayList<String>();
	    selectTitles = new ArrayList<String>();
	    historyDao = new HistoryDao(mContext);
	    setAdapter();
	    historyList.setOnItemClickListener(this);
	    historyList.setOnItemLongClickListener(this);
	}
	
	// Reload the history list.
	public void refresh() {
		setAdapter();
		listItemAdapter.notifyDataSetChanged();
	}
	
	// Read the history database to the new views.
	private void setAdapter() {
		// Builds fresh data and a new adapter on each call, so list positions match historys after
		// every reload.
		historys = historyDao.query();
		listItem = new ArrayList<HashMap<String, Object>>();		
		for(int i = 0; i < historys.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			// The stored icon bytes are turned into a bitmap for the row's icon key.
			map.put("icon", BitmapUtil.getBitmapFromByte(historys.get(i).icon));
			map.put("name", historys.get(i).name);
			map.put("url", historys.get(i).url);
			listItem.add(map);
		}
		listItemAdapter = new HistoryItemAdapter(mContext, listItem);
		historyList.setAdapter(listItemAdapter);
	}
	
	// When items in the history list are clicked.
	@Override
	public void onItemClick(AdapterView<?> list, View view, int position, long id) {
		
		// First remove focus for the current clicked history item.
		view.setBackgroundResource(0);

		// Move the items from selected items.
		selects.remove(view);
		// remove(Object) drops only the first equal entry and does nothing if the value was never
		// added, so a plain click on an unselected row only clears its background.
		selectUrls.remove(historys.get(position).url);
		selectTitles.remove(historys.get(position).name);
		
		// When clicking another item when copy/edit/delete buttons are coming out.
		if (btn_2.getVisibility() == VISIBLE) {
			// Code 2 makes the listener bring btn_1 back once btn_2 has slid out.
			animateExit(btn_2, 2);
		}
		
		// Go back to normal buttons 
		// if there are no other items are clicked.
		if (btn_3.getVisibility() == VISIBLE && selects.size() == 0) {
			animateExit(btn_3, 2);
		}
	}
	
	public void animateEnter(View view) {
		Animation mBtnEnter = AnimationUtils.loadAnimation(getContext(), R.anim.buttonbar_enter);
		view.setVisibility(VISIBLE);
		view.startAnimation(mBtnEnter);
	}
    
	public void animateExit(View view, int num) {
		Animation mBtnExit = AnimationUtils.loadAnimation(getContext(), R.anim.buttonbar_exit);
		// The view is set GONE before its animation starts, so its visibility already reads as
		// hidden while it slides out. The code given to the listener picks which bar enters at the
		// end.
		view.setVisibility(GONE);
		view.startAnimation(mBtnExit);
		mBtnExit.setAnimationListener(new BtnAnimationListener(num));
	}
	
	// When items in the history list are long-clicked.
	@Override
	public boolean onItemLongClick(AdapterView<?> list, View view, int position, long id) {
		// Highlight the focused history
		view.setBackgroundResource(R.drawable.appfunc_menu_item_selected);
		
		// Add the current highlighted item.
		selects.add(view);
		selectUrls.add(historys.get(position).url);
		selectTitles.add(historys.get(position).name);
		
		// Call for copy/edit/delete buttons
		if(btn_1.getVisibility() == VISIBLE) {
			// First selection: btn_1 leaves and code 0 brings in btn_2.
			animateExit(btn_1, 0);
		}
		if(btn_2.getVisibility() == VISIBLE) {
			// Second selection: btn_2 leaves and code 1 brings in btn_3. Once btn_3 is showing,
			// later long-clicks only add to the lists.
			animateExit(btn_2, 1);
		}
		return true;
	}

	// When touching the non-history space.
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (btn_2.getVisibility() == VISIBLE) {
			animateExit(btn_2, 2);
		}
		if (btn_3.getVisibility() == VISIBLE) {
			animateExit(btn_3, 2);
		}
		// Returning false leaves the touch unconsumed.
		return false;
	}

	// When clicking the buttons.
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.exit: {
			// Hiding the page is left to whoever registered through setListener.
			mListener.hide();
		} break;
		case R.id.clear: {
		    historyDao.clear();
		    refresh();
		} break;
		case R.id.cancel: {
			// Clear the focus in history items.
			if (selects.size() > 0) {
				for (int i = 0; i < selects.size(); i++) {
					selects.get(i).setBackgroundResource(0);
				}
			}
			clearSelects();
			if (btn_3.getVisibility() == VISIBLE) {
				animateExit(btn_3, 2);
			}
		} break;
		case R.id.edit: {
			// Clear the focus in history items.
			if (selects.size() > 0) {
				for(int i = 0; i < selects.size(); i++) {
					selects.get(i).setBackgroundResource(0);
				}
			}
			clearSelects();
			if (btn_3.getVisibility() == VISIBLE) {
				animateExit(btn_3, 2);
			}
		} break;
		case R.id.delete: {
			for(int i = 0; i < selectUrls.size(); i++) {
				Log.i("historylog","selectUrls:"+ selectUrls.get(i));
			}
			// The single delete acts only when exactly one url is selected. Otherwise the
			// selection is kept and the list is only reloaded.
			if(selectUrls != null && selectUrls.size() == 1) {
				historyDao.deleteByUrl(selectUrls.get(0));
				selects.get(0).setBackgroundResource(0);
				clearSelects();
			}
			// Querying again makes the deleted row disappear from the list.
			refresh();
			animateExit(btn_2, 2);
		} break;
		case R.id.deletes: {
			if(selectUrls != null && selectUrls.size() > 0) {
				for(int i = 0; i < selectUrls.size(); i++) {
					// selects.get(i) pairs with selectUrls.get(i) because both lists were appended
					// together on each long-click.
					historyDao.deleteByUrl(selectUrls.get(i));
					selects.get(i).setBackgroundResource(0);
				}
				clearSelects();
			}
			refresh();
			animateExit(btn_3, 2);
		} break;
		}
	}

	// Once the highlights are cleared, no row stays selected.
	private void clearSelects() {
		// All three lists are emptied together, which keeps their indexes aligned.
		selects.clear();
		selectUrls.clear();
		selectTitles.clear();
	}

	private class BtnAnimationListener implements Animation.AnimationListener {
		/**
		 * Picks the bar to show when the exit animation ends: 0 shows btn_2, 1 shows btn_3, 2
		 * shows btn_1, and any other value shows none.
		 */
		private int mId = 0;

		BtnAnimationListener(int id) {
			this.mId = id;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (mId == 0) {
				animateEnter(btn_2);
			} else if (mId == 1) {
				animateEnter(btn_3);
			} else if (mId == 2) {
				animateEnter(btn_1);     
			} 
		}

		@Override
		public void onAnimationRepeat(Animation animation) {}

		@Override
		public void onAnimationStart(Animation animation) {}
	}
}
