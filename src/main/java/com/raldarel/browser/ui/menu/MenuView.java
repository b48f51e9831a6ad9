/*
 * Builds a five-entry popup menu from string resources, shows it near the bottom-right corner of a
 * parent view at a size scaled to the screen, and turns each item click into an activity launch or
 * a process exit. The constructor prepares the list view and its adapter once. Each show() wraps
 * that same list view in a new PopupWindow and hands the window over, so MenuListView.close() can
 * dismiss it. isShowing() and close() act on the window from the latest show().
 */
package com.raldarel.browser.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.PopupWindow;

import com.easy.browser.R;
import com.raldarel.browser.feedback.FeedBackActivity;
import com.raldarel.browser.ui.save.SaveSetting;
import com.raldarel.browser.ui.search.SearchSetting;
import com.raldarel.browser.utils.DrawUtils;

import java.util.ArrayList;

public class MenuView implements OnItemClickListener {
	/**
	 * Array order sets the row positions that onItemClick maps to actions by index 0 to 4.
	 */
	public static final int[] APPDRAWER_MENU_ALL_TEXTS = new int[] { R.string.menuitem_createfolder, R.string.menuitem_hide_tilt,
		R.string.menuitem_appfuncSetting, R.string.menuitem_apps_mananement, R.string.type };
	private Drawable mItemSelectedBg, mMenuBgV, mMenuDividerV;
	private MenuListView mListView;
	private Activity mActivity;
	private PopupWindow mPopupWindow;
	private View mParent;
	private int mTextColor = 0xff000000;
	/**
	 * Screen size divided by a 480 by 800 reference, filled in by show().
	 */
	private float scaleW = 0, scaleH = 0;
	public MenuView(Activity mActivity, View mParent) {
		super();
		this.mActivity = mActivity;
		this.mParent = mParent;
		mListView = new MenuListView(mActivity);
		initialize();
	}
    
	private void initialize(){
		ArrayList<String> menuItemTexts = new ArrayList<String>();
		for (int id : APPDRAWER_MENU_ALL_TEXTS) {
			menuItemTexts.add(mActivity.getString(id));
		}
		MenuAdapter adapter = new MenuAdapter(mActivity, menuItemTexts,
				mTextColor);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		mItemSelectedBg = mActivity.getResources().getDrawable(R.drawable.menu_item_background);
		mMenuBgV = mActivity.getResources().getDrawable(R.drawable.allapp_menu_bg_vertical);
		mMenuDividerV = mActivity.getResources().getDrawable(R.drawable.allfunc_allapp_menu_line);
		// The selector is applied only when the drawable loaded.
		if (mItemSelectedBg != null)
			mListView.setSelector(mItemSelectedBg);
		mListView.setLayoutParams(lp);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
		mListView.setAlwaysDrawnWithCacheEnabled(true);
		mListView.setSelectionAfterHeaderView();
		mListView.setSmoothScrollbarEnabled(true);
	}
    
	public void show(){
		DrawUtils.resetDensity(mActivity);
		// Example: a 720 by 1280 screen gives scaleW 1.5 and scaleH 1.6, so the popup is 300 px
		// wide and sits 112 px above the bottom edge.
		scaleW = (float)(1.0 * DrawUtils.sWidthPixels / 480);
		scaleH = (float)(1.0 * DrawUtils.sHeightPixels / 800);
		mPopupWindow = new PopupWindow(mListView, (int)(200 * scaleW), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mListView.setPopupWindow(mPopupWindow);
		mListView.setCacheColorHint(0);
		mListView.setBackgroundDrawable(mMenuBgV);
		mListView.setDivider(mMenuDividerV);
		mPopupWindow.setAnimationStyle(R.style.AnimationZoom);
		// The window is shown while not focusable, then made focusable; update() applies that
		// change to the window already on screen.
		mPopupWindow.setFocusable(false);
		mPopupWindow.showAtLocation(mParent, Gravity.BOTTOM|Gravity.RIGHT, 0, (int)(70 * scaleH));
		mPopupWindow.setFocusable(true);
		mPopupWindow.update();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The id equals the row position because MenuAdapter.getItemId returns the position.
		if (id == 0) {
			openSet();
		}else if (id == 1) {
			openFeedBack();
		}else if (id == 2) {
			openSaveSetting();
		}else if (id == 3) {
			// System.exit ends the process, so the close() below is not reached for this row.
			System.exit(0);
		}else if (id == 4) {
			openSearchSetting();
		}
		mListView.close();
	}
	
	private void openSearchSetting(){
		Intent intent = new Intent();
		intent.setClass(mActivity, SearchSetting.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mActivity.startActivity(intent);
	}
	
	private void openFeedBack(){
		Intent intent = new Intent();
		intent.setClass(mActivity, FeedBackActivity.class);
		intent.putExtra("REPORT_FILE_NAME", "");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mActivity.startActivity(intent);
	}
	private void openSaveSetting(){
		Intent intent = new Intent();
		intent.setClass(mActivity, SaveSetting.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mActivity.startActivity(intent);
	}

	private void openSet(){
		// Opens the system settings screen; unlike the other launches it sets no NEW_TASK flag.
		Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
		mActivity.startActivity(intent);
	}
	
	public void close() {
		mListView.close();
	}
	
	public void setShow(boolean b){
	    mListView.setShow(b);
	}
	
	/**
	 * False before the first show().
	 */
	public boolean isShowing(){
		return mPopupWindow != null && mPopupWindow.isShowing();
	}
}
