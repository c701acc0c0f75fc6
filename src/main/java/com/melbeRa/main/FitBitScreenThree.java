/*
 * Shows one screen inside BaseActivity's container with its top bar hidden, and its next button
 * opens FitBitChallangeYourselfPage.
 */
package com.melbeRa.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class FitBitScreenThree extends BaseActivity {


	Button fitbit_three_next_btn;
	LinearLayout FitBitinflate;
	LinearLayout FitBitBasell; 
	ImageView call_btn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		base_LY_top.setVisibility(View.GONE); 
		
		FitBitBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);	
		FitBitinflate = (LinearLayout) getLayoutInflater().inflate(
				R.layout.fit_bit_screen_three, null);
		FitBitBasell.addView(FitBitinflate);
		
		fitbit_three_next_btn=(Button)FitBitBasell.findViewById(R.id.fitbit_three_next_btn);
		
		fitbit_three_next_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Unlike the choice screen, this one is not finished, so Back from the next page
				// returns here.
				Intent i=new Intent(FitBitScreenThree.this,FitBitChallangeYourselfPage.class); 
			
				startActivity(i);
			}
		});
	}
}
