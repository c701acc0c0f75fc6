/*
 * Reads the recipe from intent extras and builds its views in code under the base title bar.
 */
package com.melbeRa.main;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeRa.util.ImageLoader;

/**
 * One recipe: its name as the heading, its picture, ingredients and recipe text.
 */
public class RecipesDetails extends SecondBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		LinearLayout content = (LinearLayout) findViewById(R.id.sebase_layout_content);

		((TextView) findViewById(R.id.sebase_layout_title_textview)).setText(extras.getString("name"));
		ImageView picture = new ImageView(this);
		// The picture view is added before its download starts, so it keeps its place above the
		// text. This loader has no cache, so the picture is downloaded again each time the screen
		// is created.
		content.addView(picture);
		new ImageLoader(this).DisplayImage(extras.getString("picture"), picture);
		TextView ingredient = new TextView(this);
		ingredient.setText(extras.getString("ingredient"));
		content.addView(ingredient);
		TextView recipe = new TextView(this);
		recipe.setText(extras.getString("recipe"));
		content.addView(recipe);
	}
}
