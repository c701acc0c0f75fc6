/*
 * Decodes the image file synchronously in onCreate and adds it to the content area.
 */
package com.melbeRa.main;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Shows one timeline photo, the image file at the extra "ImagePath".
 */
public class FullScreenActivity extends SecondBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView imageView = new ImageView(this);
		// decodeFile returns null when the file is missing or can't be decoded, which leaves the
		// view blank.
		imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("ImagePath")));
		((LinearLayout) findViewById(R.id.sebase_layout_content)).addView(imageView);
	}
}
