/*
 * Drives the app's screens under Robolectric: graph tabs, the map list, recipes, the settings and
 * navigation buttons, alarm dialogs, web pages and titled screens. Each test builds an activity
 * and acts on its views. It then reads the outcome from shadows: started intents, dialogs,
 * drawables, loaded URLs, or the data written through CacheUtils. Network-backed screens are fed
 * by the inherited service. waitUntil polls asynchronous loads, and idle runs queued main-thread
 * work.
 */
package com.melbeRa.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melbeRa.util.CacheUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

public class ScreensTest extends AppTestBase {

	/** Records the ringtones played instead of playing them. */
	@Implements(Ringtone.class)
	public static class PlayedRingtone {
		/**
		 * Static, so it outlives a single test; setUp clears it so each test counts only its own
		 * plays.
		 */
		static List<Uri> played = new ArrayList<>();
		/**
		 * The ringtone being shadowed, read in play() to record which sound it was built for.
		 */
		@RealObject Ringtone self;

		@Implementation
		protected void play() {
			played.add(self.getUri());
		}
	}

	private SharedPreferences prefs;

	@Before
	public void setUp() {
		// The graph screen's "state" flag lives in the default preferences.
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		PlayedRingtone.played.clear();
	}

	@Test
	public void graphTabsSwapTheGraphAndHighlightAndBackClearsState() {
		// Seeds "state" as true. The false read after the back press therefore shows that the
		// screen wrote it, since true is also the fallback of that read.
		prefs.edit().putBoolean("state", true).commit();
		// Two weights, 10 and 60 days old, so the cache holds entries for the graph to draw.
		CacheUtils.setGraphData(app, "{\"response\":{\"Graph\":[{\"date\":\"" + daysAgo(10) + "\",\"weight\":\"212.5\"},"
				+ "{\"date\":\"" + daysAgo(60) + "\",\"weight\":\"215\"}]}}");
		LineGraphWithRegionActivity a = Robolectric.buildActivity(LineGraphWithRegionActivity.class).setup().get();
		int[] tabs = { R.id.oneMonth_Button, R.id.threeMonth_Button, R.id.sixMonth_Button, R.id.oneYear_Button, R.id.all_Button };
		int[] off = { R.drawable.tab_first, R.drawable.tab_second, R.drawable.tab_third, R.drawable.tab_four, R.drawable.tab_five };
		int[] on = { R.drawable.tab_first_selected, R.drawable.tab_second_selected, R.drawable.tab_third_selected,
				R.drawable.tab_four_selected, R.drawable.tab_five_selected };
		String[] types = { "oneMonth", "threeMonth", "sixMonth", "oneYear", "allGraph" };
		// Step 0 checks the tab shown on open, without a click. Each later step clicks one tab,
		// and the last one returns to the first tab, so switching is checked in both directions.
		int[] order = { 0, 1, 2, 3, 4, 0 };
		for (int n = 0; n < order.length; n++) {
			int t = order[n];
			if (n > 0)
				a.findViewById(tabs[t]).performClick();
			// Lets the fragment transaction commit before the container is read.
			idle();
			Fragment graph = a.getSupportFragmentManager().findFragmentById(R.id.container);
			assertEquals(types[t], graph.getArguments().getString("graphType"));
			// The new graph's view must sit directly in the container.
			assertEquals(a.findViewById(R.id.container), graph.getView().getParent());
			// Exactly one tab, the current one, shows its selected drawable; after the sixMonth
			// click, only tab_third_selected appears.
			for (int j = 0; j < tabs.length; j++)
				assertEquals(types[t] + " tab " + j, j == t ? on[j] : off[j],
						shadowOf(a.findViewById(tabs[j]).getBackground()).getCreatedFromResId());
		}
		a.findViewById(R.id.sebase_layout_back_imageview).performClick();
		assertFalse(prefs.getBoolean("state", true));
		assertTrue(a.isFinishing());
	}

	@Test
	public void mapListsLocationsOpensGeoAndShowsCacheOffline() throws Exception {
		MapViewPage map = Robolectric.buildActivity(MapViewPage.class).setup().get();
		ListView list = map.findViewById(R.id.pre_of_diet_listview);
		// The list fills asynchronously from the service, so the test polls for both rows.
		waitUntil(() -> rows(list).size() == 2);
		assertEquals(Arrays.asList("Main Clinic", "North Office"), rows(list));
		assertEquals("MAP", ((TextView) map.findViewById(R.id.pre_op_header)).getText().toString());
		list.performItemClick(null, 0, 0);
		Intent geo = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, geo.getAction());
		// The geo query label is the title, thirty spaces and the address, with spaces encoded as
		// %20 and commas as %2C.
		String label = ("Main Clinic" + " ".repeat(30) + "12 Harbour Road, Suite 4").replace(" ", "%20").replace(",", "%2C");
		// The coordinates appear twice: as the geo point, and again ahead of the label in the
		// query.
		assertEquals("geo:-37.8136,144.9631?q=-37.8136,144.9631(" + label + ")", geo.getData().toString());

		// offline the answer cached above fills the list, with no notice
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Clears earlier dialogs, so a null latest dialog means this offline open showed no
		// notice.
		ShadowAlertDialog.reset();
		MapViewPage cached = Robolectric.buildActivity(MapViewPage.class).setup().get();
		assertEquals(Arrays.asList("Main Clinic", "North Office"), rows(cached.findViewById(R.id.pre_of_diet_listview)));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void mapRefreshReachesTheListOnTheMainThreadAndAFailedOneKeepsTheCache() throws Exception {
		String old = "{\"response\":{\"Map\":[{\"title\":\"Old Office\",\"address\":\"1 Old Road\",\"latitude\":\"1\",\"longitude\":\"2\"}]}}";
		CacheUtils.setMapData(app, old);
		List<Runnable> queued = new ArrayList<>();
		// The background half of each AsyncTask is held in queued instead of running, so the test
		// chooses when it runs.
		ShadowPausedAsyncTask.overrideExecutor(queued::add);
		ListView list = Robolectric.buildActivity(MapViewPage.class).setup().get().findViewById(R.id.pre_of_diet_listview);
		// Before any refresh runs, the list shows the cached entry.
		assertEquals(Arrays.asList("Old Office"), rows(list));
		// Runs only the background half of the refresh. The list and adapter counts must still
		// agree afterwards, so that half leaves the adapter's data alone. The new rows arrive only
		// once idle runs the main-thread half.
		queued.remove(0).run();
		assertEquals(list.getCount(), list.getAdapter().getCount());
		idle();
		assertEquals(Arrays.asList("Main Clinic", "North Office"), rows(list));

		// With the service stopped the refresh fails, and it must leave the cached map data in
		// place.
		service.stop();
		CacheUtils.setMapData(app, old);
		Robolectric.buildActivity(MapViewPage.class).setup();
		// The first held task was already taken, so index 0 is now the second screen's refresh.
		queued.remove(0).run();
		idle();
		assertEquals("Old Office", CacheUtils.getMapData(app).get(0).getTitle());
	}

	@Test
	public void recipesClosedWhileLoadingCloseTheirDialog() {
		List<Runnable> queued = new ArrayList<>();
		// Holding the loading task keeps the screen in its loading state with its dialog up.
		ShadowPausedAsyncTask.overrideExecutor(queued::add);
		ActivityController<RecipesListActivity> recipes = Robolectric.buildActivity(RecipesListActivity.class).setup();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// Destroying the screen mid-load must dismiss the dialog. Running the held task afterwards
		// checks that its late result does not fail on the destroyed screen.
		recipes.pause().stop().destroy();
		assertFalse(loading.isShowing());
		queued.remove(0).run();
		idle();
	}

	@Test
	public void recipeTapOpensDetailsShowingIt() throws Exception {
		RecipesListActivity recipes = Robolectric.buildActivity(RecipesListActivity.class).setup().get();
		ListView list = recipes.findViewById(R.id.recipes_listview);
		waitUntil(() -> rows(list).size() == 3);
		assertEquals(Arrays.asList("Egg White Omelette", "Chicken Broth", "Protein Shake"), rows(list));
		// Position 1 is the second row, Chicken Broth; its recipe, ingredient and picture reach
		// the next screen as extras.
		list.performItemClick(null, 1, 1);
		Intent next = shadowOf(recipes).peekNextStartedActivity();
		assertEquals("Simmer everything for an hour and strain.", next.getStringExtra("recipe"));
		assertEquals("1 chicken breast, 1 carrot, 1 celery stick, 1 l water", next.getStringExtra("ingredient"));
		assertEquals("http://clinic.example/images/broth.png", next.getStringExtra("picture"));
		// the picture is fetched from the stand-in instead of the clinic's host
		next.putExtra("picture", service.baseUrl() + "picture");
		RecipesDetails details = opened(recipes, RecipesDetails.class);
		assertEquals("Chicken Broth", ((TextView) details.findViewById(R.id.sebase_layout_title_textview)).getText().toString());
		// Texts come in view-tree order, so the ingredients come before the method.
		List<String> texts = texts(details.findViewById(R.id.sebase_layout_content), new ArrayList<>());
		assertEquals(Arrays.asList("1 chicken breast, 1 carrot, 1 celery stick, 1 l water", "Simmer everything for an hour and strain."), texts);
		// Child 0 of the content is the picture, which loads asynchronously from the service.
		ImageView picture = (ImageView) ((ViewGroup) details.findViewById(R.id.sebase_layout_content)).getChildAt(0);
		waitUntil(() -> picture.getDrawable() != null);
	}

	@Test
	public void settingsButtonsOpenTheirScreens() throws Exception {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Each button is clicked, and its screen is checked with opened before the next click.
		settings.findViewById(R.id.setting_page_notification).performClick();
		opened(settings, PushNotificationPage.class);
		settings.findViewById(R.id.setting_page_ParsonalInfobtn).performClick();
		opened(settings, MeAndMysergery.class);
		settings.findViewById(R.id.setting_page_termsAndcondition).performClick();
		opened(settings, TermAndConditionPage.class);
		settings.findViewById(R.id.setting_devices_app).performClick();
		opened(settings, DevicesAndapp.class);
	}

	@Test
	public void secondBaseBackSettingsAndHome() throws Exception {
		AboutUs back = Robolectric.buildActivity(AboutUs.class).setup().get();
		// Back on a screen built on the second base layout finishes it.
		back.findViewById(R.id.sebase_layout_back_imageview).performClick();
		assertTrue(back.isFinishing());

		AboutUs page = Robolectric.buildActivity(AboutUs.class).setup().get();
		page.findViewById(R.id.sebase_layout_my_setting_imageview).performClick();
		opened(page, SettingActivity.class);
		// Settings opens on top, and the page stays open.
		assertFalse(page.isFinishing());
		page.findViewById(R.id.sebase_layout_my_Home_imageview).performClick();
		Intent home = shadowOf(page).peekNextStartedActivity();
		int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
		// Masking keeps only these two flags, so any other flags on the intent don't affect the
		// check.
		assertEquals(flags, home.getFlags() & flags);
		assertTrue(page.isFinishing());
		opened(page, DashboardActivity.class);
	}

	@Test
	@Config(shadows = PlayedRingtone.class)
	public void alertDialogShowsReminderOrTimerWithSoundAndOkCloses() {
		// The reminder sound is addressed by package and raw resource id. Registering it with
		// ShadowMediaPlayer at 1000 ms lets a media player prepare that source.
		Uri sound = Uri.parse("android.resource://com.melbeRa.main/" + R.raw.reminder);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
		// A vitaminAlarm shows the title Reminder with the message extra, and plays the sound
		// once.
		MyAlertDialog vitamin = alert("vitaminAlarm", "Take your B12");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Reminder", shadowOf(dialog).getTitle().toString());
		assertEquals("Take your B12", shadowOf(dialog).getMessage().toString());
		assertEquals(Arrays.asList(sound), PlayedRingtone.played);
		// OK dismisses the dialog and, after idle, finishes the activity.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertTrue(vitamin.isFinishing());

		// A timerAlarm uses another title and the app_icon_client icon. played grows to two
		// entries because the list spans the whole test.
		MyAlertDialog timer = alert("timerAlarm", "Time to drink");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Baritastic Timer", shadowOf(dialog).getTitle().toString());
		assertEquals("Time to drink", shadowOf(dialog).getMessage().toString());
		ImageView icon = dialog.findViewById(android.R.id.icon);
		assertEquals(R.drawable.app_icon_client, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals(Arrays.asList(sound, sound), PlayedRingtone.played);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertTrue(timer.isFinishing());
	}

	@Test
	@Config(shadows = PlayedRingtone.class)
	public void alertDialogShowsNothingForNoOrAnotherFrom() {
		// Neither a missing from extra nor an unknown one shows a dialog or plays a sound.
		Robolectric.buildActivity(MyAlertDialog.class).setup();
		alert("somethingElse", "Hello");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(PlayedRingtone.played.isEmpty());
	}

	@Test
	public void webPagesLoadTheUrlTheyAreHanded() {
		// Each row holds the activity class, the extra key it reads its URL from, and that URL.
		Object[][] pages = { { BariWebViewActivity.class, "B_KEY_URL", "http://clinic.example/recipes/" },
				{ SupportGroupFb.class, "fburl", "http://clinic.example/support/" },
				{ SupportGroupFbFalse.class, "fburl", "https://www.facebook.com/clinic.example" } };
		for (Object[] page : pages) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) page[0];
			Intent intent = new Intent(app, cls).putExtra((String) page[1], (String) page[2]);
			Activity web = Robolectric.buildActivity(cls, intent).setup().get();
			// The WebView is the first child of the content area.
			WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.sebase_layout_content)).getChildAt(0);
			assertEquals(cls.getSimpleName(), page[2], shadowOf(view).getLastLoadedUrl());
		}
	}

	@Test
	public void titledScreenShowsTheDashboardTitle() {
		// The screen reads its title from this static when it is built, so the value must be set
		// first.
		DataPasser.CURRENT_TITLE = "OUR PHYSICIANS";
		ContactSurgenActivity screen = Robolectric.buildActivity(ContactSurgenActivity.class).setup().get();
		assertEquals("OUR PHYSICIANS", ((TextView) screen.findViewById(R.id.sebase_layout_title_textview)).getText().toString());
	}

	private MyAlertDialog alert(String from, String message) {
		// The from extra picks the kind of dialog, and message supplies its text.
		Intent intent = new Intent(app, MyAlertDialog.class).putExtra("from", from).putExtra("message", message);
		return Robolectric.buildActivity(MyAlertDialog.class, intent).setup().get();
	}

	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		// A null adapter gives an empty list, so waitUntil can poll before the list has an
		// adapter. Each row is built fresh with a null convertView.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.bari_row_text)).getText().toString());
		return rows;
	}

	private static List<String> texts(View view, List<String> out) {
		// Visits depth-first, parent before children, so texts keep their order in the view tree.
		if (view instanceof TextView)
			out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), out);
		return out;
	}

	private static String daysAgo(int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, -days);
		// Same yyyy-MM-dd form the graph cache uses; Locale.US keeps the digits independent of the
		// default locale.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
	}
}
