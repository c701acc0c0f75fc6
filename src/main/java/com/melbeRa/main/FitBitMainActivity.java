/*
 * Shows a two-button choice inside the container that BaseActivity supplies, with its top bar
 * hidden. Yes opens FitBitLogin and no opens FitBitScreenThree. Either way this screen finishes
 * first, so Back does not return to it.
 */
package com.melbeRa.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class FitBitMainActivity extends BaseActivity{

	Button fitbit_no_btn,fitbit_yes_btn; 
	RelativeLayout FitBitinflate;
	LinearLayout FitBitBasell; 
	ImageView call_btn;
	
	SharedPreferences myPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		base_LY_top.setVisibility(View.GONE); 
		
		// The screen's layout is inflated and appended to baseLinearLayout, so the buttons can
		// only be looked up in that container after addView.
		FitBitBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);	
		FitBitinflate = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.fit_bit_main, null);
		FitBitBasell.addView(FitBitinflate);
		
		fitbit_yes_btn = (Button) FitBitBasell.findViewById(R.id.fitbit_yes_btn);
		fitbit_no_btn = (Button) FitBitBasell.findViewById(R.id.fitbit_no_btn);
		
		myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
	
	
		fitbit_yes_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent i=new Intent(FitBitMainActivity.this,FitBitLogin.class); 
				// finish only marks this activity to close, so startActivity still runs from it
				// and the finished screen leaves the back stack.
				finish(); 
				startActivity(i);
				
			}
		});

		fitbit_no_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
					  Intent i=new Intent(FitBitMainActivity.this,FitBitScreenThree.class); 
					  finish();
					  startActivity(i); 
			}
		});
	}
}
