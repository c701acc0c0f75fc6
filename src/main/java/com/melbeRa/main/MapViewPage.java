/*
 * Lists map locations by title and opens a tapped one in a map app through a geo: intent. onCreate
 * inflates the list into the base layout, shows any cached locations at once, and then refreshes
 * from the network in YourAsyncTaskMap when connected. The task fetches and parses on a worker
 * thread, writes the raw response back through CacheUtils, and swaps a non-empty result into
 * GetResponceArray, which both the adapter and the click handler read by position. A progress
 * dialog appears only when nothing was cached, and an offline start with an empty cache shows a
 * connection dialog instead.
 */
package com.melbeRa.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melbeRa.objModel.Map_Bean;
import com.melbeRa.util.AppUtility;
import com.melbeRa.util.CacheUtils;
import com.melbeRa.webService.BariAppParser;
import com.melbeRa.webService.CommonPostMethodBarriapp;
import com.melbeRa.webService.ParseInterface;
import com.melbeRa.webService.PostMethodInterface;

import java.util.ArrayList;

public class MapViewPage extends BaseActivity {

	LinearLayout	recipesllContent, recipeslldesign;

	String name = "", recipe = "", picture = "";

	private PreOfDietAdapter mPreOfDietAdapter;

	/**
	 * Current locations, first from the cache and then from the network; the adapter's count and
	 * the click lookup both index into this list, so it is only ever replaced with a non-empty
	 * one.
	 */
	ArrayList<Map_Bean> GetResponceArray;
	/**
	 * Raw response text from the last request, set on the worker thread and cached in
	 * onPostExecute.
	 */
	String GetResponceForParse;
	
	ListView check_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		recipesllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		// The list layout is inflated without a parent and added into the base activity's
		// container, so its views are looked up through recipesllContent.
		recipeslldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.pre_of_diet_newlist, null);
		recipesllContent.addView(recipeslldesign);

		imageViewBack = (ImageView) findViewById(R.id.base_layout_back_imageview);
		
		check_list = (ListView) recipesllContent.findViewById(R.id.pre_of_diet_listview);
		
		TextView header_textview = (TextView) findViewById(R.id.pre_op_header);
		header_textview.setText("MAP");
		
		check_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// Positions match GetResponceArray because the adapter draws row n from the same
				// list.
				Map_Bean mapObj = GetResponceArray.get(position);
				String Latitude = mapObj.getLatitude();
				String longitude = mapObj.getLongitude();
				// Title and address are joined into one label for the map pin, separated by a run
				// of spaces.
				String title = mapObj.getTitle()+"                              "+mapObj.getAddress();
				showGoogleMap(Latitude, longitude, title);
			}
		});

		GetResponceArray = CacheUtils.getMapData(this);
		
		// The adapter is attached only when cached data exists; otherwise the task creates it once
		// fresh data arrives.
		if (GetResponceArray != null && GetResponceArray.size() > 0) {
			mPreOfDietAdapter = new PreOfDietAdapter(this);
			check_list.setAdapter(mPreOfDietAdapter);
		}
	
		// network api call
		if (AppUtility.isConnectivityAvailable(this))
			new YourAsyncTaskMap().execute();
		else if (GetResponceArray == null || GetResponceArray.size() == 0)
			AppUtility.showDoalogPopUp(this, "The application requires working internet connection.");

	}

	/********
	 * Show Google map
	 *********/
	private void showGoogleMap(String latitude ,String longitude, String clinic_name) {
		// Builds a geo URI whose query repeats the coordinates with the encoded label in
		// parentheses. For latitude 1.5, longitude 2.5 and label A B, the result is
		// geo:1.5,2.5?q=1.5,2.5(A%20B). ACTION_VIEW hands it to an installed app that handles geo
		// URIs.
		String uriBegin = "geo:" + latitude + "," + longitude;
		String query = latitude + "," + longitude + "(" + Uri.encode(clinic_name) + ")";
		String uriString = uriBegin + "?q=" + query;
		Uri uri = Uri.parse(uriString);
		Intent i = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(i);
	}

	/**
	 * Draws each location as a row showing only its title, reading the outer activity's
	 * GetResponceArray directly, so calling notifyDataSetChanged after replacing that list is
	 * enough to refresh it.
	 */
	public class PreOfDietAdapter extends BaseAdapter {

		String name = "", recipe = "", picture = "";

		Context ctx;


		public PreOfDietAdapter(Context context) {
			ctx = context;

		}

		@Override
		public int getCount() {
			return GetResponceArray.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than a bean; the click handler looks the bean up
			// in GetResponceArray.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.bari_row, parent, false);

			TextView row_text_recipes = (TextView) rowView.findViewById(R.id.bari_row_text);
			
			LinearLayout row_receips_LinLL = (LinearLayout) rowView.findViewById(R.id.row_receips_LinLL); 
			
			row_text_recipes.setText(GetResponceArray.get(position).getTitle());
			
			return rowView;
		}
	}

	/*****
	 * Async task loading the map locations
	 ****/
	class YourAsyncTaskMap extends AsyncTask<Void, Void, Void> {

		private ProgressDialog mProgressDialog;
		private ArrayList<Map_Bean> mapArray;

		@Override
		protected void onPreExecute() {
			// The spinner blocks only a first load with nothing cached; with cached rows the
			// refresh runs silently and mProgressDialog stays null.
			if (GetResponceArray == null || GetResponceArray.size() == 0)
				mProgressDialog = ProgressDialog.show(MapViewPage.this, "",
						getResources().getString(R.string.loading), true);

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				PostMethodInterface commonPost = new CommonPostMethodBarriapp();
				GetResponceForParse = commonPost.map("49");

				ParseInterface commonMethodPars = new BariAppParser();
				// Exceptions are caught below, so a failed request or parse leaves the task to
				// finish normally. The list on screen is replaced in onPostExecute.
				mapArray = commonMethodPars.getMapModelParse(GetResponceForParse);
				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);

				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// dismiss progressbar
			if (mProgressDialog != null && mProgressDialog.isShowing())
				mProgressDialog.dismiss();

			// cache data, unless the request failed
			if (GetResponceForParse != null)
				CacheUtils.setMapData(MapViewPage.this, GetResponceForParse);

			// show data
			try {
				// An empty or missing result leaves the cached list on screen. A non-empty one
				// replaces it and either creates the adapter, when the cache was empty, or
				// notifies the existing one.
				if (mapArray != null && mapArray.size() != 0) {
					GetResponceArray = mapArray;

					if (mPreOfDietAdapter == null) {
						mPreOfDietAdapter = new PreOfDietAdapter(MapViewPage.this);
						check_list.setAdapter(mPreOfDietAdapter);
					} else
						mPreOfDietAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Mirrors visibility into MyApplication's shared static flag, as the graph activity does.
		MyApplication.isAppInForeground = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		MyApplication.isAppInForeground = false;
	}

}
