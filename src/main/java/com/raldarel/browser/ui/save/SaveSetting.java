/*
 * Settings screen with two radio buttons, one per stored flag. It loads their state from
 * SaveProvider on start and flips a flag each time its row or button is tapped. Each flip is
 * written to SaveProvider at once and the inverse value is pushed to a CustomWebView through
 * SaveInterface, so cancel only has to finish the activity.
 */
package com.raldarel.browser.ui.save;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.easy.browser.R;
import com.raldarel.browser.ui.components.CustomWebView;

import java.util.ArrayList;
import java.util.List;

public class SaveSetting extends Activity implements OnClickListener{
	private RelativeLayout firstLay = null;
	private RelativeLayout secondLay = null;
	private LinearLayout cancel = null;
	private RadioButton rb1 = null;
	private RadioButton rb2 = null;
	private List<RadioButton> rbts = new ArrayList<RadioButton>();
	/**
	 * check[0] and check[1] track rb1 (image) and rb2 (advert) and drive what setCheck shows and
	 * stores.
	 */
	private boolean[] check = new boolean[2];
	private SaveInterface saveInterface = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.save_setting);
		
		firstLay = (RelativeLayout)findViewById(R.id.first_lay);
		secondLay = (RelativeLayout)findViewById(R.id.second_lay);
		firstLay.setOnClickListener(this);
		secondLay.setOnClickListener(this);
		cancel = (LinearLayout)findViewById(R.id.cancel);
		cancel.setOnClickListener(this);
		rb1 = (RadioButton)findViewById(R.id.radiobutton1);
		rb1.setOnClickListener(this);
		rb2 = (RadioButton)findViewById(R.id.radiobutton2);
		rb2.setOnClickListener(this);
		
		rbts.add(rb1);
		rbts.add(rb2);
		
		check[0] = SaveProvider.instance(this).getImage();
		check[1] = SaveProvider.instance(this).getAdvert();
		rbts.get(0).setChecked(check[0]);
		rbts.get(1).setChecked(check[1]);
		
		// saveInterface is a CustomWebView constructed here with this activity as its Context.
		saveInterface = new CustomWebView(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.cancel:
			// Nothing is pending here; every change was already committed in setCheck.
			this.finish();
			break;
		case R.id.first_lay:
			if(check[0] == false){
				check[0] = true;
			}else if(check[0] == true){
				check[0] = false;
			}
			setCheck(0);
			break;
			
		// Tapping a RadioButton can only check it, so the flag is flipped here and setCheck sets
		// the button's real state, which lets it be unchecked too.
		case R.id.radiobutton1:
			if(check[0] == false){
				check[0] = true;
			}else if(check[0] == true){
				check[0] = false;
			}
			setCheck(0);
			break;
			
		case R.id.second_lay:
			if(check[1] == false){
				check[1] = true;
			}else if(check[1] == true){
				check[1] = false;
			}
			setCheck(1);
			break;
		case R.id.radiobutton2:
			if(check[1] == false){
				check[1] = true;
			}else if(check[1] == true){
				check[1] = false;
			}
			setCheck(1);
			break;
		}
	}
	
	/**
	 * Only indexes 0 and 1 do anything. Example: check[0] turning true checks rb1, stores image
	 * true and calls setImage(false).
	 */
	private void setCheck(int num){
		if(rbts != null && rbts.size() > 0 && num >= 0 && num < rbts.size()){
			if(check[num] == false){
				rbts.get(num).setChecked(false);
				if(num == 0){
					SaveProvider.instance(this).setImage(false);
					saveInterface.setImage(true);
				}else if(num == 1){
					SaveProvider.instance(this).setAdvert(false);
					// The stored flags mean "No images" and "No adverts", so saveInterface gets
					// their opposite.
					saveInterface.setAdvert(true);
				}
			}else if(check[num] == true){
				rbts.get(num).setChecked(true);
				if(num == 0){
					SaveProvider.instance(this).setImage(true);
					saveInterface.setImage(false);
				}else if(num == 1){
					SaveProvider.instance(this).setAdvert(true);
					saveInterface.setAdvert(false);
				}
			}
		}
	}

}
