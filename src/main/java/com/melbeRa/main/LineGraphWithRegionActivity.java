/*
 * Hosts a five-tab graph screen: each tab button swaps the container for a fresh NewGraphFragment
 * built from a period key and restyles the tab backgrounds. The back image stores a false state
 * through PreferenceUtils and closes the screen. onCreate binds the views, routes every click to
 * this activity's onClick, and opens on the one-month tab. onClick pairs each button with a
 * selector index and a fragment key, so the two must stay in step. onStart and onStop mirror the
 * activity's visibility into MyApplication's static foreground flag.
 */
package com.melbeRa.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.melbeRa.util.PreferenceUtils;

public class LineGraphWithRegionActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Tab buttons and the back image, bound in onCreate; onClick compares the clicked view against
	 * these fields by identity, so they must be assigned before any click can arrive.
	 */
	private Button allButton;
	private ImageView back_imageview;
	private Button oneMonthButton;
	private Button oneYearButton;
	private Button sixMonthButton;
	private Button threeMonthButton;
	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_graph);
		oneMonthButton = (Button) findViewById(R.id.oneMonth_Button);
		threeMonthButton = (Button) findViewById(R.id.threeMonth_Button);
		sixMonthButton = (Button) findViewById(R.id.sixMonth_Button);
		oneYearButton = (Button) findViewById(R.id.oneYear_Button);
		allButton = (Button) findViewById(R.id.all_Button);
		back_imageview = (ImageView) findViewById(R.id.sebase_layout_back_imageview);

		oneMonthButton.setOnClickListener(this);
		threeMonthButton.setOnClickListener(this);
		sixMonthButton.setOnClickListener(this);
		oneYearButton.setOnClickListener(this);
		allButton.setOnClickListener(this);
		back_imageview.setOnClickListener(this);
		// Runs on every creation, including recreation from a saved state, so the screen always
		// reopens on the one-month tab and replaces whatever fragment the container held.
		selector(1);
		moveToFragment("oneMonth");

	}

	@Override
	public void onClick(View v) {
		if (v == oneMonthButton) {
			selector(1);
			moveToFragment("oneMonth");
		} else if (v == threeMonthButton) {
			selector(2);
			// threemonth
			moveToFragment("threeMonth");

		} else if (v == sixMonthButton) {
			selector(3);
			// sixMonth
			moveToFragment("sixMonth");

		} else if (v == oneYearButton) {
			selector(4);
			// oneyear
			moveToFragment("oneYear");

		} else if (v == allButton) {
			selector(5);
			// AllGraph
			moveToFragment("allGraph");

		} else if (v == back_imageview) {
			// Only this branch touches the stored state; the tab branches leave it as it is.
			PreferenceUtils.setstate(LineGraphWithRegionActivity.this, false);
			LineGraphWithRegionActivity.this.finish();
		}

	}

	/**
	 * Builds a new NewGraphFragment from the key and replaces the container's content in one
	 * committed transaction. No back-stack entry is added, so the system back key leaves the
	 * activity rather than returning to the previous tab, and that path does not call
	 * PreferenceUtils.setstate. The null check skips the swap if the factory returns null.
	 */
	private void moveToFragment(String graphType) {
		Fragment newContent = null;
		newContent = NewGraphFragment.newInstance(graphType);
		if (newContent != null) {
			FragmentManager fm = this.getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fm.beginTransaction();
			fragmentTransaction.replace(R.id.container, newContent);
			fragmentTransaction.commit();
		}
	}

	/**
	 * Highlights one tab: pos 1 to 5 map to one month, three months, six months, one year and all,
	 * in that order. The chosen button gets its _selected drawable and the other four get their
	 * plain one, while any other value changes nothing. For example, selector(3) leaves only
	 * sixMonthButton on tab_third_selected.
	 */
	private void selector(int pos) {
		if (pos == 1) {
			oneMonthButton.setBackgroundResource(R.drawable.tab_first_selected);
			threeMonthButton.setBackgroundResource(R.drawable.tab_second);
			sixMonthButton.setBackgroundResource(R.drawable.tab_third);
			oneYearButton.setBackgroundResource(R.drawable.tab_four);
			allButton.setBackgroundResource(R.drawable.tab_five);
		} else if (pos == 2) {
			oneMonthButton.setBackgroundResource(R.drawable.tab_first);
			threeMonthButton
					.setBackgroundResource(R.drawable.tab_second_selected);
			sixMonthButton.setBackgroundResource(R.drawable.tab_third);
			oneYearButton.setBackgroundResource(R.drawable.tab_four);
			allButton.setBackgroundResource(R.drawable.tab_five);
		} else if (pos == 3) {
			oneMonthButton.setBackgroundResource(R.drawable.tab_first);
			threeMonthButton.setBackgroundResource(R.drawable.tab_second);
			sixMonthButton.setBackgroundResource(R.drawable.tab_third_selected);
			oneYearButton.setBackgroundResource(R.drawable.tab_four);
			allButton.setBackgroundResource(R.drawable.tab_five);
		} else if (pos == 4) {
			oneMonthButton.setBackgroundResource(R.drawable.tab_first);
			threeMonthButton.setBackgroundResource(R.drawable.tab_second);
			sixMonthButton.setBackgroundResource(R.drawable.tab_third);
			oneYearButton.setBackgroundResource(R.drawable.tab_four_selected);
			allButton.setBackgroundResource(R.drawable.tab_five);
		} else if (pos == 5) {
			oneMonthButton.setBackgroundResource(R.drawable.tab_first);
			threeMonthButton.setBackgroundResource(R.drawable.tab_second);
			sixMonthButton.setBackgroundResource(R.drawable.tab_third);
			oneYearButton.setBackgroundResource(R.drawable.tab_four);
			allButton.setBackgroundResource(R.drawable.tab_five_selected);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Static flag shared through MyApplication, true from this activity's start until its
		// stop.
		MyApplication.isAppInForeground = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		MyApplication.isAppInForeground = false;
	}

}
