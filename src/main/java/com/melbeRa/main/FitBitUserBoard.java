/*
 * Shows a board of steps, calories and weight with progress bars, for a period picked from a
 * three-tab gallery of Today, Weekly and Monthly. onCreate first draws any cached board through
 * handleResponse. When a connection exists it then starts YourAsyncTaskUserboard, which fetches
 * the selected period, caches the raw answer and calls handleResponse again. handleResponse fills
 * the views and starts YourAsyncTask, which downloads the user image from the shared ImageUrl
 * field. The prev and next buttons move the gallery selection and fetch again.
 */
package com.melbeRa.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.melbeRa.objModel.UserBoardTodayBean;
import com.melbeRa.util.AppConstants;
import com.melbeRa.util.AppUtility;
import com.melbeRa.util.CacheUtils;
import com.melbeRa.util.ImageLoader;
import com.melbeRa.util.PreferenceUtils;
import com.melbeRa.webService.BariAppParser;
import com.melbeRa.webService.CommonPostMethodBarriapp;
import com.melbeRa.webService.PostMethodInterface;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class FitBitUserBoard extends BaseActivity {

	Gallery today_userboard_gallery;
	ImageView today_userboard_gall_overlapll, userboard_header_row_image_fitbit;
	Button fitbit_next_btn, fitbit_pre_btn, userboard_weight_edttxt,
			userboard_calories_edttxt, userboard_steps_edtxt,fitbit_next;
	TextView row_userboard_text, userboard_username_txt, userboard_time_txt,
			userboard_stepgoals_txt, userboard_caloriesgoal_txt,
			userboard_weight_startweighttxt;

	ProgressBar step_adprogress_progressBar, calories_adprogress_progressBar,
			weight_adprogress_progressBar;

	ImageLoader imageloader;

	ArrayList<UserBoardTodayBean> GetResponceArray = null;
	String GetResponceForParse = "";

	LinearLayout FitBitinflate;
	LinearLayout FitBitBasell;
	FrameLayout base_LY_top_fitbit;
	ImageView call_btn;

	String start_Weight = "";
	String targetWeight = "";
	/**
	 * Start weight minus current weight. It is kept across handleResponse calls, so when no start
	 * weight is stored it holds the last value computed, 0 at first.
	 */
	float weight_Remindr = 0f;
	private int value, value1, value2;

	/**
	 * Tab labels, whose indexes match the gallery positions and the period names that
	 * YourAsyncTaskUserboard compares against.
	 */
	String strUserBoardday[] = new String[] { "Today", "Weekly", "Monthly" };

	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		
		base_LY_top.setVisibility(View.GONE);

		FitBitBasell = (LinearLayout) findViewById(R.id.baseLinearLayout);
		FitBitinflate = (LinearLayout) getLayoutInflater().inflate(
				R.layout.fitbit_monthly_weekly, null);
		FitBitBasell.addView(FitBitinflate);

		today_userboard_gall_overlapll = (ImageView) FitBitBasell
				.findViewById(R.id.today_userboard_gall_overlapll);

		fitbit_pre_btn = (Button) FitBitBasell.findViewById(R.id.fitbit_pre_btn);
		fitbit_next_btn = (Button) FitBitBasell
				.findViewById(R.id.fitbit_next_btn);

		userboard_header_row_image_fitbit = (ImageView) FitBitBasell
				.findViewById(R.id.userboard_header_row_image_fitbit);
		userboard_username_txt = (TextView) FitBitBasell
				.findViewById(R.id.userboard_username_txt);
		userboard_time_txt = (TextView) FitBitBasell
				.findViewById(R.id.userboard_time_txt);
		userboard_stepgoals_txt = (TextView) FitBitBasell
				.findViewById(R.id.userboard_stepgoals_txt);
		userboard_weight_startweighttxt = (TextView) FitBitBasell
				.findViewById(R.id.userboard_weight_startweighttxt);
		userboard_steps_edtxt = (Button) FitBitBasell
				.findViewById(R.id.userboard_steps_edtxt);
		userboard_calories_edttxt = (Button) FitBitBasell
				.findViewById(R.id.userboard_calories_edttxt);
		userboard_weight_edttxt = (Button) FitBitBasell
				.findViewById(R.id.userboard_weight_edttxt);
		userboard_caloriesgoal_txt = (TextView) FitBitBasell
				.findViewById(R.id.userboard_caloriesgoal_txt);
		today_userboard_gallery = (Gallery) FitBitBasell
				.findViewById(R.id.today_userboard_gallery);

		step_adprogress_progressBar = (ProgressBar) FitBitBasell
				.findViewById(R.id.step_adprogress_progressBar);
		calories_adprogress_progressBar = (ProgressBar) FitBitBasell
				.findViewById(R.id.calories_adprogress_progressBar);
		weight_adprogress_progressBar = (ProgressBar) FitBitBasell
				.findViewById(R.id.weight_adprogress_progressBar);

		FlurryAgent.logEvent("User Board Information");

		FitBitGetScreen.intentFlagNoThanks = false;
		base_LY_top_fitbit = (FrameLayout) FitBitBasell.findViewById(R.id.base_LY_top_fitbit);

		today_userboard_gallery.setAdapter(new GalleryAdapter());

		today_userboard_gall_overlapll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		imageloader = new ImageLoader(getApplicationContext());

		start_Weight = PreferenceUtils.getUserStartWeight(this);
		targetWeight = PreferenceUtils.getUserTargetWeight(this);
		// The cache is read first so a stored board shows at once; the same field later receives
		// the fetched list.
		GetResponceArray = CacheUtils.getUserBoardData(this);

		// show cached data first, if any
		if (GetResponceArray != null && GetResponceArray.size() > 0) {
			handleResponse(GetResponceArray);
		}

		// Without a connection the message appears only when there is nothing cached to show. With
		// one, the fetch runs even over cached data, which then stays on screen with no spinner.
		if (AppUtility.isConnectivityAvailable(this)) {
			new YourAsyncTaskUserboard().execute();
		} else if (GetResponceArray == null || GetResponceArray.size() == 0) {
			AppUtility
					.showDoalogPopUp(this,
							"The application requires working internet connection.");
		}
		// The status is set as soon as the fetch has been started, not when it completes.
		PreferenceUtils.setUserFitBitStatus(this, "1");
	}

	/**
	 * Loops over each item and writes the same views on every pass, so the last item's values are
	 * what remain, and one image download starts per item. Every step sits in one try, so a null
	 * list or a value Float.valueOf cannot parse stops the pass there, with earlier views already
	 * set.
	 */
	private void handleResponse(ArrayList<UserBoardTodayBean> ResponceArray) {

		try {
			if (ResponceArray.size() != 0) {
				for (int i = 0; i < ResponceArray.size(); i++) {
					float currentWeight = 0;
					float step = 0;
					float step_Goals = 0;
					float target = 0;

					float caloriestarget = 0;
					float caloriesStep = 0;
					float caloriesStep_Goals = 0;

					userboard_username_txt.setText(ResponceArray.get(i)
							.getUsername());
					
					 // With the fitbit status on, the sync time and goals are shown; with it off,
					 // those texts are cleared and the bars are driven by the step count further
					 // down.
					 if(PreferenceUtils.getfitbit_status(FitBitUserBoard.this)) { 
						 
					String str = ResponceArray.get(i).getLast_sync();
					 
					 if (str==null || str.equals("null")) {
						 userboard_time_txt.setText("Tracker Synced " + "null" +" at " + "null");
					} else {

									// Splitting on T gives the date part and the time part, whose
									// first five characters are hh:mm. A value without a T makes
									// strdate[1] throw, which ends the pass through the outer
									// catch.
									String[] strdate=str.split("T");
		
									userboard_time_txt.setText("Tracker Synced " + strdate[0]
											+" at " +  strdate[1].substring(0, 5)  );
					}
					 }else { userboard_time_txt.setText(""); }

					userboard_steps_edtxt.setText(ResponceArray.get(i)
							.getStep());
					
					 if(PreferenceUtils.getfitbit_status(FitBitUserBoard.this)) {
					userboard_stepgoals_txt.setText("OF GOAL "
							+ ResponceArray.get(i).getStepgoal());
					userboard_caloriesgoal_txt.setText("OF GOAL "
							+ ResponceArray.get(i).getCaloriesgoal());
					userboard_weight_startweighttxt.setText("OF GOAL "
							+ targetWeight);
					 }else { userboard_weight_startweighttxt.setText("");
					 userboard_stepgoals_txt.setText("");
					 userboard_caloriesgoal_txt.setText("");}

					userboard_calories_edttxt.setText(ResponceArray.get(i)
							.getCalories());
					userboard_weight_edttxt.setText(ResponceArray.get(i)
							.getWeight());

					String strImageUrl = ResponceArray.get(i).getUserimage();
					ImageUrl = strImageUrl;
				

					if (ResponceArray.get(i).getWeight() != null
							&& !ResponceArray.get(i).getWeight().equals("null")) {
						currentWeight = Float.valueOf(ResponceArray.get(i)
								.getWeight());

					}

					if (ResponceArray.get(i).getStep() != null) {
						step = Float.valueOf(ResponceArray.get(i).getStep());

					}
					if (ResponceArray.get(i).getStepgoal() != null
							&& !ResponceArray.get(i).getStepgoal()
									.equals("null")) {
						step_Goals = Float.valueOf(ResponceArray.get(i)
								.getStepgoal());

					}
					// Percent of goal, e.g. 5000 steps of 10000 gives 50. With no goal, 0/0 gives
					// NaN and steps over 0 give Infinity, which are reset to 0 below.
					target = (step * 100) / step_Goals;

					if (String.valueOf(target).equals("NaN") || Float.isInfinite(target))
						target = 0f;

					if (ResponceArray.get(i).getCalories() != null
							&& !ResponceArray.get(i).getCalories()
									.equals("null")) {
						caloriesStep = Float.valueOf(ResponceArray.get(i)
								.getCalories());

					}
					if (ResponceArray.get(i).getCaloriesgoal() != null
							&& !ResponceArray.get(i).getCaloriesgoal().equals("null")) {
						caloriesStep_Goals = Float.valueOf(ResponceArray.get(i)
								.getCaloriesgoal());

					}
					// The same percent rule applies to calories: for example, 600 of a 2000 goal
					// gives 30, and the NaN or Infinity from a zero goal becomes 0.
					caloriestarget = (caloriesStep * 100) / caloriesStep_Goals;
					if (String.valueOf(caloriestarget).equals("NaN") || Float.isInfinite(caloriestarget))
						caloriestarget = 0f;

					// Weight lost so far: for example, a start of 90 and a current weight of 85
					// give 5. When no start weight is stored this step is skipped and the field
					// keeps its previous value.
					if (start_Weight != null) {
						float start = Float.valueOf(start_Weight);

						weight_Remindr = start - currentWeight;
					}

					// Each bar's max is its width in pixels, so progress is the percent scaled to
					// pixels: 50 percent on a 400-pixel bar sets 200 of 400. Before layout the
					// widths are 0, so a draw from onCreate leaves max and progress at 0 until a
					// later call.
					float stepBarWidth = step_adprogress_progressBar.getWidth();
					float caloriesBarWidth = calories_adprogress_progressBar
							.getWidth();
					float weightBarWidth = weight_adprogress_progressBar.getWidth();

					step_adprogress_progressBar.setMax((int) stepBarWidth);
					calories_adprogress_progressBar.setMax((int) caloriesBarWidth);
					weight_adprogress_progressBar.setMax((int) weightBarWidth);

					float final_target = 0, final_caloriestarget = 0, final_currentWeight = 0;
					if(PreferenceUtils.getfitbit_status(FitBitUserBoard.this)) { 
						 
							final_target = (target * stepBarWidth) / 100;
							final_caloriestarget = (caloriestarget * caloriesBarWidth) / 100;
							// The weight remainder is scaled as if it were a percent: 5 on a
							// 400-pixel bar gives 20.
							final_currentWeight = (weight_Remindr * weightBarWidth) / 100;
					 }else { 
			
							 // Integer division by 10000 keeps only whole ten-thousands, so 25000
							 // gives 2 and 9999 gives 0. Text that is not an int throws
							 // NumberFormatException and ends the pass.
							 value = Integer.parseInt(userboard_steps_edtxt.getText().toString());
								 
							value1 = Integer.parseInt(userboard_steps_edtxt.getText().toString());
							value2 = Integer.parseInt(userboard_steps_edtxt.getText().toString());
							 
							final_target = value/10000;
							final_caloriestarget = value1/10000;
							final_currentWeight = value2/10000;
						
					 }
					
					step_adprogress_progressBar.setProgress((int) final_target);
					calories_adprogress_progressBar
							.setProgress((int) final_caloriestarget);
					weight_adprogress_progressBar
							.setProgress((int) final_currentWeight);

					try {

						// Starts one download per item, and each one writes the header image when
						// it finishes, so the last to finish is the image that remains.
						new YourAsyncTask().execute();

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Three fixed tabs with no backing items, so getItem and getItemId return placeholders.
	 * getView also rewires prev/next, which move the gallery's selection.
	 */
	public class GalleryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return strUserBoardday.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Inflates a fresh row on each call without reusing convertView, and points the shared
		 * row_userboard_text field at it. It also resets both buttons' clickability and listeners,
		 * so their state follows whichever row was drawn last.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			LayoutInflater mInflater = (LayoutInflater) getBaseContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View rowView = mInflater.inflate(R.layout.row_userboard_gallery,
					parent, false);

			row_userboard_text = (TextView) rowView
					.findViewById(R.id.row_userboard_text);

			row_userboard_text.setText(strUserBoardday[position]);

			if (row_userboard_text.getText().equals("Today")) {

				fitbit_next_btn.setClickable(true);
			} else {
				fitbit_next_btn.setClickable(true);
			}

			// Monthly is the last index, where pre cannot move any further.
			if (row_userboard_text.getText().equals("Monthly")) {
				fitbit_pre_btn.setClickable(false);
			} else {
				fitbit_pre_btn.setClickable(true);
			}
			// Pre moves to the next tab, toward Monthly at index 2, and fetches again; at the last
			// index it does nothing.
			fitbit_pre_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int selected = today_userboard_gallery.getSelectedItemPosition();
					if (selected < strUserBoardday.length - 1) {
						today_userboard_gallery.setSelection(selected + 1);

						new YourAsyncTaskUserboard().execute();

					}
				}
			});
			// Next moves back toward Today at index 0 and fetches again; at 0 it does nothing. The
			// new task reads the selection in onPreExecute, after setSelection has already run.
			fitbit_next_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int selected = today_userboard_gallery.getSelectedItemPosition();
					if (selected > 0) {
						today_userboard_gallery.setSelection(selected - 1);

						new YourAsyncTaskUserboard().execute();

					}

				}
			});

			return rowView;
		}
	}

	/**
	 * Written by handleResponse on the UI thread and read by YourAsyncTask in its background step.
	 */
	String ImageUrl = "";

	/**
	 * Downloads and decodes the image at ImageUrl off the UI thread, then sets it on the header
	 * image. Any failure, including an empty or malformed URL, is swallowed and leaves bm null,
	 * and that null is what onPostExecute passes on.
	 */
	class YourAsyncTask extends AsyncTask<Void, Void, Void> {

		Bitmap bm;

		protected void onPreExecute() {

		}

		protected Void doInBackground(Void... params) {

			try {
				URL aURL = new URL(ImageUrl);
				URLConnection conn = aURL.openConnection();
				conn.connect();
				InputStream is = conn.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(is);
				bm = BitmapFactory.decodeStream(bis);
				bis.close();
				is.close();

			} catch (Exception e) {
				
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {

			try {
				userboard_header_row_image_fitbit.setImageBitmap(bm);

			} catch (Exception e) {

			}

		}
	}

	/**
	 * Fetches board data for the period selected in the gallery. The spinner shows only when
	 * nothing is on screen yet.
	 */
	class YourAsyncTaskUserboard extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;
		private String period;

		protected void onPreExecute() {
			// The selection is read here on the UI thread, and Math.max maps the -1 that Gallery
			// returns when nothing is selected to Today.
			period = strUserBoardday[Math.max(0, today_userboard_gallery.getSelectedItemPosition())];

			if (GetResponceArray == null || GetResponceArray.size() == 0)
				_ProgressDialog = ProgressDialog.show(FitBitUserBoard.this, "",
						"Loading", true); // (activity,title,message,indeterminent)

		}

		protected Void doInBackground(Void... params) {

			try {
				PostMethodInterface mmh = new CommonPostMethodBarriapp();
				// The today request always runs. For Monthly or Weekly its answer is then replaced
				// by that period's own request, so Today takes one call and the other periods take
				// two.
				GetResponceForParse = mmh.user_board_today("49",
						AppConstants.USER_ID);

				if (period.equals("Monthly")) {

					GetResponceForParse = mmh.user_board_monthly("49",
							AppConstants.USER_ID);

				}
				if (period.equals("Weekly")) {

					GetResponceForParse = mmh.user_board_weekly("49",
							AppConstants.USER_ID);

				}

				// Parsed on the background thread into the shared field that onPostExecute passes
				// to handleResponse. If a request throws, parsing is skipped and the field keeps
				// its earlier list.
				GetResponceArray = getUserBoardToday(GetResponceForParse);

				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);

			} catch (Exception e) {

				e.printStackTrace();
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			// The dialog is only created when nothing was cached, so it may be null here.
			if (_ProgressDialog != null && _ProgressDialog.isShowing()) {
				_ProgressDialog.dismiss();
			}
			// The raw string is stored before drawing, so CacheUtils.getUserBoardData can show it
			// on the next open. A failed first request leaves it "" and the cache as it was.
			if (!GetResponceForParse.equals(""))
				CacheUtils.setUserBoardData(FitBitUserBoard.this,GetResponceForParse);
			handleResponse(GetResponceArray);

		}
	}

	/**
	 * The board's answer as BariAppParser.getUserBoardToday parses it.
	 */
	public ArrayList<UserBoardTodayBean> getUserBoardToday(String JsonString) {
		return new BariAppParser().getUserBoardToday(JsonString);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Set here and cleared in onStop, so the shared flag reads true while this screen is
		// started.
		MyApplication.isAppInForeground = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		MyApplication.isAppInForeground = false;
	}

}
