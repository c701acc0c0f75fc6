/*
 * Sets the shared base layout, looks up its bars and icons into fields for subclasses, and wires
 * the back arrow. Subclasses call super.onCreate first so these fields are set before they use
 * them.
 */
package com.melbeRa.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Base screen with a top bar, a content area and a bottom bar. Subclasses add their layout to the
 * content area (baseLinearLayout). The back arrow closes the screen.
 */
public class BaseActivity extends Activity {

	LinearLayout base_LY_top, ll_BaseWorking, ll_base_bottom;
	ImageView imageViewBack, imageViewBack2, imgViewGal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById, or every lookup below returns null.
		setContentView(R.layout.base_layout);

		base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);
		ll_BaseWorking = (LinearLayout) findViewById(R.id.baseLinearLayout);
		ll_base_bottom = (LinearLayout) findViewById(R.id.base_LY_bottom);
		imageViewBack = (ImageView) findViewById(R.id.base_layout_back_imageview);
		imageViewBack2 = (ImageView) findViewById(R.id.base_layout_back2_imageview);
		imgViewGal = (ImageView) findViewById(R.id.base_layout_gal_imageview);

		// Only the back arrow gets a listener here; finish() closes this screen and returns to the
		// one below it.
		imageViewBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
