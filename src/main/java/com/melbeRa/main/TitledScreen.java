/*
 * Heads every subclass screen with DataPasser.CURRENT_TITLE, read once in onCreate, so callers
 * must set it before starting the screen.
 */
package com.melbeRa.main;

import android.os.Bundle;
import android.widget.TextView;

/**
 * A screen headed by the title the dashboard set in DataPasser.CURRENT_TITLE.
 */
public class TitledScreen extends SecondBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.sebase_layout_title_textview)).setText(DataPasser.CURRENT_TITLE);
	}
}
