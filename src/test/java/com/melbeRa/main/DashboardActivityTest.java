/*
 * Drives DashboardActivity against the ClinicService answers for app 49. It covers the menu and
 * its cache, this month's notifications, offline notices, where each menu row leads, the steps
 * challenge, the plus-button arc menu, the header buttons, and GCM registration and push.
 * AsyncTasks are moved onto one background thread and counted, so settle() can wait for every task
 * and then idle the main looper to deliver results. Expected values are read from the same data
 * file the service serves, so editing that file changes what the tests expect.
 */
package com.melbeRa.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.*;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.*;

import com.capricorn.ArcMenu;
import com.google.android.gcm.GCMRegistrar;
import com.melbeRa.objModel.LocalEventBean;
import com.melbeRa.util.CacheUtils;
import com.melbeRa.util.PreferenceUtils;
import com.mybariatric.solution.activity.nutrition.NutritionTrackerHome;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.YearMonth;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class DashboardActivityTest extends AppTestBase {
	private static final String OFFLINE = "The application requires working internet connection.";
	private JSONObject data;
	private final Set<Class<?>> started = new HashSet<>();
	private final AtomicInteger tasks = new AtomicInteger();
	private final ExecutorService serial = Executors.newSingleThreadExecutor();

	@Before
	public void setUp() throws Exception {
		// apps.49 of the data file supplies the expected menu names, notifications and page URLs.
		data = new JSONObject(Files.readString(DATA.toPath())).getJSONObject("apps").getJSONObject("49");
		// This static flag survives between tests, and the steps test expects it to start false.
		MyApplication.isForDashBoard = false;
		// AsyncTasks run on a real thread, counted for settle()
		ShadowPausedAsyncTask.overrideExecutor(r -> {
			// The task is counted before it is queued, so settle() sees it even before it starts.
			// The single thread runs tasks one at a time in submission order.
			tasks.incrementAndGet();
			serial.execute(() -> {
				r.run();
				tasks.decrementAndGet();
			});
		});
	}

	@After
	public void tearDown() throws Exception {
		// JUnit runs this before AppTestBase.stopService, so no task is still calling the service
		// when it stops.
		settle();
		serial.shutdown();
	}

	// lets the AsyncTasks finish and their results reach the screen
	private void settle() throws InterruptedException {
		// waitUntil ends with an idle, so onPostExecute work posted by finished tasks has run when
		// this returns.
		waitUntil(() -> tasks.get() == 0);
	}

	private DashboardActivity dashboard() throws Exception {
		DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		settle();
		return a;
	}

	private static ListView list(Activity a) {
		return a.findViewById(R.id.dashboard_LY_Bottom_listView);
	}

	private static String text(View row) {
		return ((TextView) row.findViewById(R.id.dashboard_listitem_LY_top_textView)).getText().toString();
	}

	private static View row(Activity a, String label) {
		ListView list = list(a);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a fresh row each time. The matched label
			// picks the row, and its top layout is the view that gets clicked.
			View v = list.getAdapter().getView(i, null, list);
			if (label.equals(text(v)))
				return v.findViewById(R.id.dashboard_listitem_LY_top);
		}
		throw new AssertionError("no row " + label);
	}

	private static String notice() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when no dialog is showing, which is what assertNull(notice()) relies on.
		return d != null && d.isShowing() ? shadowOf(d).getMessage().toString() : null;
	}

	private static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	// the intent names a declared screen, which then starts (once per class)
	private Intent open(Intent i, Class<? extends Activity> screen) throws Exception {
		declared(i, screen);
		// The intent is checked on every call, but each screen class is built only once per test.
		// That screen must have put a view into its content frame.
		if (started.add(screen)) {
			Activity s = Robolectric.buildActivity(screen, i).setup().get();
			assertTrue(((ViewGroup) s.findViewById(android.R.id.content)).getChildCount() > 0);
		}
		return i;
	}

	@Test
	public void homeMenuCachedMonthNotificationsAndOfflineNotice() throws Exception {
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network the dashboard shows the offline notice on start. The saved
		// network info is restored for the rest of the test.
		shadowOf(cm).setActiveNetworkInfo(null);
		Robolectric.buildActivity(DashboardActivity.class).setup();
		assertEquals(OFFLINE, notice());
		shadowOf(cm).setActiveNetworkInfo(online);

		DashboardActivity a = dashboard();
		ListView list = list(a);
		JSONArray menu = data.getJSONArray("MainMenu");
		assertEquals(menu.length(), list.getAdapter().getCount());
		for (int i = 0; i < menu.length(); i++) {
			String label = menu.getJSONObject(i).getString("name");
			View v = list.getAdapter().getView(i, null, list);
			assertEquals(label, text(v));
			// The icon name comes from the label: it is lowercased, each run of non-letters
			// becomes _, and dash_ is prefixed, so Before & After expects dash_before_after.
			int icon = app.getResources().getIdentifier("dash_" + label.toLowerCase().replaceAll("[^a-z]+", "_"), "drawable", app.getPackageName());
			assertEquals(label, icon, shadowOf(((ImageView) v.findViewById(R.id.dashboard_listitem_LY_top_imageView)).getDrawable()).getCreatedFromResId());
		}
		// Row 0 of the cached menu holds the names, so its length equals the menu size.
		assertEquals(menu.length(), CacheUtils.getDashbordData(app).get(0).length);

		// Reflection reads the private list of loaded events. Each date must start with the
		// current year and month, and the titles must be exactly those with month_offset 0, in
		// file order.
		Field f = DashboardActivity.class.getDeclaredField("localEventArray");
		f.setAccessible(true);
		List<String> titles = new ArrayList<>(), expected = new ArrayList<>();
		for (LocalEventBean e : (List<LocalEventBean>) f.get(a)) {
			titles.add(e.getTitle());
			assertTrue(e.getDate().startsWith(YearMonth.now().toString()));
		}
		JSONArray all = data.getJSONArray("notifications");
		for (int i = 0; i < all.length(); i++)
			if (all.getJSONObject(i).getInt("month_offset") == 0)
				expected.add(all.getJSONObject(i).getString("title"));
		assertEquals(expected, titles);

		// With the service stopped, a new dashboard still shows the cached menu. No offline notice
		// appears, since the network is still reported up.
		service.stop();
		assertEquals(menu.length(), list(Robolectric.buildActivity(DashboardActivity.class).setup().get()).getAdapter().getCount());
		assertNull(notice());
		// the failed refresh keeps the cached menu
		settle();
		assertEquals(menu.length(), CacheUtils.getDashbordData(app).get(0).length);
	}

	@Test
	public void menuRowsRouteByLabel() throws Exception {
		DashboardActivity a = dashboard();
		String url = "B_KEY_URL";
		JSONObject pages = data.getJSONObject("pages"), fb = pages.getJSONObject("6");
		// Each route lists the label, the expected screen, and a title flag. A flag of 1 means
		// CURRENT_TITLE becomes the upper-cased label, otherwise it stays "". Next come the
		// expected mMenuIDStr and an optional extra key and value. The last row's screen depends
		// on is_facebook of page 6.
		Object[][] routes = { { "Contact Us", ContactDoctorActivity.class, 0, "" },
				{ "Our Physicians", ContactSurgenActivity.class, 1, "" },
				{ "Calendar", CalenderPage.class, 0, "" },
				{ "Online Seminar", BariWebViewActivity.class, 0, "", url, pages.getJSONObject("5").getString("url") },
				{ "Make an Appointment", AppointmentPage.class, 1, "" },
				{ "Ask a Dietitian", AskForDitician.class, 1, "" },
				{ "Vitamins & Supplements", VitaminsListActivity.class, 1, "8" },
				{ "Recipes", BariWebViewActivity.class, 0, "", url, "http://clinic.example/recipes/" },
				{ "Weight Loss Surgery", WeightLossListActivity.class, 1, "10" },
				{ "Discharge Paperwork", DischargePaperCheckNew.class, 1, "19" },
				{ "Peri-Operative Diet", PreOpDietNewList.class, 1, "" },
				{ "Before & After", BeforeAfterPatientList.class, 1, "21" },
				{ "Map", MapViewPage.class, 0, "" },
				{ "FAQs", FaqListActivity.class, 1, "12" },
				{ "About Us", AboutUsFalse.class, 1, "13" },
				{ "Download Forms", BariWebViewActivity.class, 0, "", url, "http://clinic.example/resources/new-patient-forms/" },
				{ "Newbie Checklist", JournalActivity.class, 0, "", JournalActivity.B_fragment_Value, "NEWBIE_FIRST_FRAGMENT" },
				{ "Messages", PushMessageListActivity.class, 0, "" },
				{ "Join Us On Facebook", "1".equals(fb.getString("is_facebook")) ? SupportGroupFbFalse.class : SupportGroupFb.class, 0, "6", "fburl", fb.getString("url") } };
		for (Object[] r : routes) {
			String label = (String) r[0];
			// Both statics are cleared before each click so a value left by an earlier row cannot
			// make the check pass.
			DataPasser.CURRENT_TITLE = DashboardActivity.mMenuIDStr = "";
			row(a, label).performClick();
			settle();
			Intent i = open(next(a), (Class<? extends Activity>) r[1]);
			assertEquals(label, (Integer) r[2] == 1 ? label.toUpperCase() : "", DataPasser.CURRENT_TITLE);
			assertEquals(label, r[3], DashboardActivity.mMenuIDStr);
			if (r.length > 4)
				assertEquals(label, r[5], i.getStringExtra((String) r[4]));
		}
		// Offline, the four web-page rows show the notice, and after OK no screen starts.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		for (String label : new String[] { "Online Seminar", "Recipes", "Download Forms", "Join Us On Facebook" }) {
			row(a, label).performClick();
			assertEquals(label, OFFLINE, notice());
			press(AlertDialog.BUTTON_POSITIVE);
			assertNull(next(a));
		}
	}

	@Test
	public void stepsChallengeChoosesPopupLoginOrBoard() throws Exception {
		DashboardActivity a = dashboard();
		View steps = row(a, "Steps");
		// The first tap asks to connect a device, and yes stores yes and opens DevicesAndapp.
		// Declining on the next tap stores no and shows the wearable notice.
		steps.performClick();
		assertEquals("'Connect a device to participate in our steps challenge?", notice());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("yes", PreferenceUtils.getstep_chlng_popup(app));
		open(next(a), DevicesAndapp.class);
		steps.performClick();
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("no", PreferenceUtils.getstep_chlng_popup(app));
		assertEquals("You need to connect a wearable pedometer to use this feature.", notice());

		// Once the status is 1, a tap starts StepFitBitLogin for a result with request code 2, and
		// RESULT_OK opens FitBitUserBoard with isForDashBoard set. The next tap goes straight to
		// the board and clears the flag, and the tap after that starts the login again.
		PreferenceUtils.setUserFitBitStatus(app, "1");
		steps.performClick();
		var login = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(2, login.requestCode);
		open(login.intent, StepFitBitLogin.class);
		shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, null);
		open(next(a), FitBitUserBoard.class);
		assertTrue(MyApplication.isForDashBoard);
		steps.performClick();
		open(next(a), FitBitUserBoard.class);
		assertFalse(MyApplication.isForDashBoard);
		steps.performClick();
		open(shadowOf(a).getNextStartedActivityForResult().intent, StepFitBitLogin.class);
	}

	// opens the arc menu and taps its item p
	private static void shortcut(View opener, int p) throws Exception {
		opener.performClick();
		idle();
		Dialog d = ShadowDialog.getLatestDialog();
		ArcMenu menu = d.findViewById(R.id.arc_menu_2);
		// Waits up to about five seconds for the menu's first child to show, then expects eight
		// children, so p runs from 0 to 7. Tapping an item must close the dialog.
		waitUntil(() -> menu.getChildAt(0).getVisibility() == View.VISIBLE);
		assertEquals(8, menu.getChildCount());
		menu.getChildAt(p).performClick();
		assertFalse(d.isShowing());
	}

	@Test
	public void plusButtonNoticeThenArcMenuShortcuts() throws Exception {
		DashboardActivity a = dashboard();
		View plus = a.findViewById(R.id.home_btn_pluse);
		plus.performClick();
		// The first tap shows an intro notice and records first use. That notice's OK button opens
		// the arc menu the first time, and plus itself opens it afterwards.
		assertTrue(notice().startsWith("This nutrition tracker syncs"));
		assertTrue(PreferenceUtils.getTrackerFirstTym(app));
		String k = JournalActivity.B_fragment_Value, n = NutritionTrackerHome.B_Key_Value;
		// Each item gives the arc position and the expected screen. It then has either a view id
		// to tap in the dialog the item opens (position 5 offers aerobic or strength) or an extra
		// key with its expected value.
		Object[][] items = { { 0, LandingActivity.class }, { 1, JournalActivity.class, k, "TIMER_INSTRUCTION_FRAGMENT" },
				{ 2, NutritionTrackerHome.class, n, "Summary_Module" }, { 3, NutritionTrackerHome.class, n, "Water_Module" },
				{ 4, NutritionTrackerHome.class, n, "Food_Diary_Module" }, { 5, ExerciseActivity.class, R.id.textView_aerobic },
				{ 5, StrengthActivity.class, R.id.textView_strength }, { 6, WeighMe.class },
				{ 7, JournalActivity.class, k, "JOURNAL_First" } };
		View opener = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE);
		for (Object[] it : items) {
			shortcut(opener, (Integer) it[0]);
			opener = plus;
			if (it.length == 3)
				ShadowDialog.getLatestDialog().findViewById((Integer) it[2]).performClick();
			Intent i = open(next(a), (Class<? extends Activity>) it[1]);
			if (it.length == 4)
				assertEquals(it[3], i.getStringExtra((String) it[2]));
		}
		// Once eat_to_eat_time is stored, the timer item opens TIMER_MAIN_FRAGMENT instead of the
		// instruction fragment.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("eat_to_eat_time", 120).commit();
		shortcut(plus, 1);
		assertEquals("TIMER_MAIN_FRAGMENT", next(a).getStringExtra(k));
	}

	@Test
	public void journeyAndTimelineOpenAndBackCloses() throws Exception {
		DashboardActivity a = dashboard();
		a.findViewById(R.id.home_my_journey).performClick();
		open(next(a), MyJourneyScreenFirst.class);
		a.findViewById(R.id.home_timeLine_btn).performClick();
		open(next(a), TimeLineGallery.class);
		a.findViewById(R.id.base_layout_back_imageview).performClick();
		// The back image finishes the dashboard.
		assertTrue(a.isFinishing());
	}

	private void handle(Intent i, BooleanSupplier done) throws Exception {
		assertEquals(GCMIntentService.class.getName(), i.getComponent().getClassName());
		// Runs the service as the system would, create and then one start command, and waits for
		// its effect.
		Robolectric.buildService(GCMIntentService.class, i).create().startCommand(0, 1);
		waitUntil(done);
	}

	@Test
	public void pushRegistrationAndMessage() throws Exception {
		dashboard();
		// The first dashboard asks GCM to register, and handling that intent stores its
		// registration_id. A second dashboard then starts no new registration.
		Intent reg = shadowOf(app).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTRATION", reg.getAction());
		handle(reg, () -> !GCMRegistrar.getRegistrationId(app).isEmpty());
		assertEquals(reg.getStringExtra("registration_id"), GCMRegistrar.getRegistrationId(app));
		dashboard();
		assertNull(shadowOf(app).getNextStartedService());

		String pkg = app.getPackageName();
		// Imitates an incoming GCM message addressed to this package. The service the receiver
		// starts is run by handle until one notification is posted.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(pkg).addCategory(pkg).putExtra("message", "Clinic closed Friday"));
		idle();
		NotificationManager nm = app.getSystemService(NotificationManager.class);
		handle(shadowOf(app).getNextStartedService(), () -> shadowOf(nm).size() == 1);
		Notification note = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("Clinic closed Friday", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Tapping the notification must lead to PushMessageListActivity.
		open(shadowOf(note.contentIntent).getSavedIntent(), PushMessageListActivity.class);
	}
}
