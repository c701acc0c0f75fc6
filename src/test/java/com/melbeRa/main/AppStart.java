/*
 * Starts the service from the data file, points the app at it and signs in user 7. It then
 * launches whatever activity the manifest names as launcher and idles for about three seconds.
 * Finally it prints the visible text, including any showing dialog, and saves a PNG of the window.
 * It asserts nothing and only reports what the start screen shows.
 */
package com.melbeRa.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melbeRa.stub.ClinicService;
import com.melbeRa.util.AppConstants;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start (README): runs the launcher screen under Robolectric against the clinic service
 * stand-in, prints the screen's visible text and writes target/screenshots/start.png. Left out of
 * the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		ClinicService service = ClinicService.start(new File("stubs/service/clinic-data.json"));
		// Must be set before the activity starts, because every post reads this static base URL.
		AppConstants.BASE_URL = service.baseUrl();
		Context app = RuntimeEnvironment.getApplication();
		// as a signed-in user has it
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("user_id", "7").commit();

		// The launcher is taken from the manifest rather than named here, so the test follows
		// whatever screen the app launches with.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Thirty rounds of a 100 ms sleep plus a main-looper idle take about three seconds. This
		// lets background work finish and its posted results run, since the paused looper runs
		// nothing posted until idle().
		for (int i = 0; i < 30; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}

		View root = activity.getWindow().getDecorView();
		System.out.println("== " + launcher.getSimpleName() + " ==");
		printText(root);
		// A dialog has its own window outside the activity's decor view, so its text is printed
		// separately.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
			printText(dialog.getWindow().getDecorView());

		File dir = new File("target/screenshots");
		dir.mkdirs();
		// setup() has laid out the decor view by this point. A zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(new File(dir, "start.png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: target/screenshots/start.png");
		service.stop();
	}

	private static void printText(View view) {
		// Skips INVISIBLE and GONE views together with their whole subtree, and prints text
		// depth-first in child order.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printText(((ViewGroup) view).getChildAt(i));
	}
}
