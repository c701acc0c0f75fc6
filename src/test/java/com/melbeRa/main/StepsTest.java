/*
 * Exercises the step board and the screens that lead to it. FitBitUserBoard loads steps, goal,
 * calories, weight and picture from the service, caches them through CacheUtils, and falls back on
 * that cache when offline. Its prev and next buttons move a Gallery between the Today, Weekly and
 * Monthly periods and reload the numbers. The tests switch connectivity through the
 * ConnectivityManager shadow. For failed refreshes they stop the service and run AsyncTasks
 * inline.
 */
package com.melbeRa.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melbeRa.util.CacheUtils;
import com.melbeRa.util.PreferenceUtils;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class StepsTest extends AppTestBase {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Waits on the step count, because a period's numbers load asynchronously. It then checks that
	 * the selected Gallery label and the goal line belong to that same period.
	 */
	private static void showsPeriod(FitBitUserBoard board, String period, String steps, String goal)
			throws InterruptedException {
		waitUntil(() -> text(board, R.id.userboard_steps_edtxt).equals(steps));
		assertEquals(period, ((TextView) ((Gallery) board.findViewById(R.id.today_userboard_gallery))
				.getSelectedView()).getText().toString());
		assertEquals(steps, text(board, R.id.userboard_steps_edtxt));
		assertEquals("OF GOAL " + goal, text(board, R.id.userboard_stepgoals_txt));
	}

	@Test
	public void boardShowsTodayThenPrevNextChangeThePeriod() throws Exception {
		FitBitUserBoard board = Robolectric.buildActivity(FitBitUserBoard.class).setup().get();
		// The status kept in PreferenceUtils reads true once the board is open.
		assertTrue(PreferenceUtils.getfitbit_status(app));
		showsPeriod(board, "Today", "6120", "10000");
		assertEquals("1640", text(board, R.id.userboard_calories_edttxt));
		assertEquals("96.2", text(board, R.id.userboard_weight_edttxt));
		assertEquals("Tracker Synced " + LocalDate.now() + " at 07:42", text(board, R.id.userboard_time_txt));
		ProgressBar bar = board.findViewById(R.id.step_adprogress_progressBar);
		assertTrue(bar.getMax() > 0);
		// 6120 of 10000 is 61.2 percent, scaled to the bar's max and truncated; with a max of 100
		// the progress is 61.
		assertEquals((int) (61.2f * bar.getMax() / 100), bar.getProgress());
		assertEquals("6120", CacheUtils.getUserBoardData(app).get(0).getStep());
		ImageView header = board.findViewById(R.id.userboard_header_row_image_fitbit);
		// The header picture loads asynchronously.
		waitUntil(() -> header.getDrawable() != null);
		assertNotNull(header.getDrawable());

		// prev moves from Today to Weekly and then to Monthly; next steps back to Weekly.
		board.findViewById(R.id.fitbit_pre_btn).performClick();
		showsPeriod(board, "Weekly", "36410", "70000");
		board.findViewById(R.id.fitbit_pre_btn).performClick();
		showsPeriod(board, "Monthly", "61410", "300000");
		board.findViewById(R.id.fitbit_next_btn).performClick();
		showsPeriod(board, "Weekly", "36410", "70000");
	}

	@Test
	public void boardOfflineShowsTheCachedBoardOrTheNotice() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so connectivity can be restored later.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// With no network and nothing cached, the board shows the internet notice.
		Robolectric.buildActivity(FitBitUserBoard.class).setup();
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("The application requires working internet connection.",
				shadowOf(notice).getMessage().toString());

		shadowOf(cm).setActiveNetworkInfo(online);
		Robolectric.buildActivity(FitBitUserBoard.class).setup();
		// An online open writes the board to the cache. The offline open after it then shows those
		// numbers without a notice.
		waitUntil(() -> CacheUtils.getUserBoardData(app) != null);
		shadowOf(cm).setActiveNetworkInfo(null);
		ShadowAlertDialog.reset();
		FitBitUserBoard board = Robolectric.buildActivity(FitBitUserBoard.class).setup().get();
		assertEquals("6120", text(board, R.id.userboard_steps_edtxt));
		assertEquals("OF GOAL 10000", text(board, R.id.userboard_stepgoals_txt));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// a refresh that fails keeps the cached board
		service.stop();
		shadowOf(cm).setActiveNetworkInfo(online);
		// Runs each AsyncTask at once on the calling thread, so the failed refresh has finished
		// before the cache is read.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Robolectric.buildActivity(FitBitUserBoard.class).setup();
		idle();
		assertEquals("6120", CacheUtils.getUserBoardData(app).get(0).getStep());
	}

	@Test
	public void boardWithNullCaloriesGoalAndWeightStillShowsThePicture() throws Exception {
		// A cached board whose last_sync, caloriesgoal and weight are JSON null, with its picture
		// served by the service.
		CacheUtils.setUserBoardData(app, "{\"response\":{\"FitbitStep\":[{\"username\":\"Ann\",\"improve\":\"\",\"step\":\"500\","
				+ "\"stepgoal\":\"1000\",\"userimage\":\"" + service.baseUrl() + "picture\",\"last_sync\":null,"
				+ "\"calories\":\"100\",\"caloriesgoal\":null,\"weight\":null}]}}");
		// Offline, so the board is drawn from this cache alone; the picture must still load into a
		// real bitmap despite the nulls.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		FitBitUserBoard board = Robolectric.buildActivity(FitBitUserBoard.class).setup().get();
		ImageView header = board.findViewById(R.id.userboard_header_row_image_fitbit);
		waitUntil(() -> header.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) header.getDrawable()).getBitmap() != null);
	}

	@Test
	public void fitBitMainYesOpensLoginNoOpensScreenThree() throws Exception {
		Activity main = Robolectric.buildActivity(FitBitMainActivity.class).setup().get();
		main.findViewById(R.id.fitbit_yes_btn).performClick();
		// Both answers finish this screen: yes opens FitBitLogin, and no opens FitBitScreenThree.
		assertTrue(main.isFinishing());
		assertNotNull(opened(main, FitBitLogin.class).findViewById(R.id.sebase_layout_content));
		main = Robolectric.buildActivity(FitBitMainActivity.class).setup().get();
		main.findViewById(R.id.fitbit_no_btn).performClick();
		assertTrue(main.isFinishing());
		assertNotNull(opened(main, FitBitScreenThree.class).findViewById(R.id.fitbit_three_next_btn));
	}

	@Test
	public void screenThreeNextOpensTheChallengePage() throws Exception {
		Activity three = Robolectric.buildActivity(FitBitScreenThree.class).setup().get();
		three.findViewById(R.id.fitbit_three_next_btn).performClick();
		assertNotNull(opened(three, FitBitChallangeYourselfPage.class).findViewById(R.id.sebase_layout_content));
	}
}
