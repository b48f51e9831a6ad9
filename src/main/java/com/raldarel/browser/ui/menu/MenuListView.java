/*
 * List view hosting the popup menu, which closes its PopupWindow on outside touches and on the
 * back or menu key. Closing goes through close(), which needs setPopupWindow to have been called
 * and treats the isShow flag as a two-step toggle.
 */
package com.raldarel.browser.ui.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.PopupWindow;

public class MenuListView extends ListView  {
	private PopupWindow mPopupWindow;
	private boolean isShow = false;
	public MenuListView(Context context) {
		super(context);
	}
	
	public MenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setPopupWindow(PopupWindow mPopupWindow){
		this.mPopupWindow=mPopupWindow;
	}
	
	public void setShow(boolean b){
	    isShow = b;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches outside the rectangle from getLeft to getRight and getTop to getBottom call
		// close first; either way the event still goes to the normal list handling.
		if (event.getX() > getLeft() && event.getX() < getRight()
				&& event.getY() > getTop() && event.getY() < getBottom()) {
			return super.onTouchEvent(event);
		} else {
				close();
				return super.onTouchEvent(event);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			close();
			break;
		case KeyEvent.KEYCODE_MENU:
			close();
			break;
		default:
			break;
		}
		// Every key-up is reported handled, not only back and menu.
		return true;
	}
	
	/**
	 * When isShow is false, close only sets it to true and dismisses nothing, so the following
	 * call does the dismissing; isShow drops back to false only after a showing popup is
	 * dismissed.
	 */
	public void close(){
        if (isShow) {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                isShow = false;
            }
        } else {
            isShow = true;
        }
    }
}
