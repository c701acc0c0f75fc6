/*
 * Provides shared setup for screen tests. Before each test it starts a fresh ClinicService from
 * the data file and points the app's base URL and signed-in user at it, and after each test it
 * stops the service. Subclasses also get main-looper helpers and assertions that a started intent
 * names a declared activity.
 */
package com.melbeRa.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.melbeRa.stub.ClinicService;
import com.melbeRa.util.AppConstants;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** User 7 signed in, against the clinic service stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static final File DATA = new File("stubs/service/clinic-data.json");
	protected ClinicService service;
	protected Application app;

	@Before
	public void startService() throws Exception {
		service = ClinicService.start(DATA);
		AppConstants.BASE_URL = service.baseUrl();
		app = RuntimeEnvironment.getApplication();
		// User 7 is set both in the default preferences and in AppConstants.USER_ID, so code
		// reading either one sees the same user.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("user_id", "7").commit();
		AppConstants.USER_ID = "7";
	}

	@After
	public void stopService() {
		service.stop();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// Polls up to 200 times at 25 ms, about five seconds, idling the main looper each round so
		// posted results land. A last idle and check follow, so a condition met on the final round
		// still passes.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			idle();
		}
		idle();
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Asserts that the intent names screen, declared in the manifest. */
	protected Intent declared(Intent intent, Class<? extends Activity> screen) throws Exception {
		assertNotNull(screen.getSimpleName(), intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// getActivityInfo throws NameNotFoundException for an activity missing from the manifest,
		// which fails the test.
		assertNotNull(app.getPackageManager().getActivityInfo(intent.getComponent(), 0));
		return intent;
	}

	/** Asserts that from started screen, declared in the manifest, and starts it from that intent. */
	protected <T extends Activity> T opened(Activity from, Class<T> screen) throws Exception {
		// getNextStartedActivity removes the intent it returns, so each call checks the next
		// start. A null intent fails with the screen's name.
		return Robolectric.buildActivity(screen, declared(shadowOf(from).getNextStartedActivity(), screen)).setup().get();
	}
}
