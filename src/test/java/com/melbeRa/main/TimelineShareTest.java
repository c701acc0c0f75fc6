/*
 * Covers the journey timeline and sharing. TimeLineGallery shows 14 slots backed by files named
 * pos<index>-<label>.png in the MelbeRa folder on external storage. An empty slot reads "add
 * picture" and a filled one is blank; tapping a slot opens either the take-picture drawer or the
 * view and delete drawer. ShareActivity builds its strip from the static bitmap and text arrays in
 * AppConstants, saves captures as Bari_<digits>.png, and shares by e-mail or Facebook. Journey
 * pointers set a level that is kept in PreferenceUtils and posted to the service, and the tests
 * read it back through CommonPostMethodBarriapp.
 */
package com.melbeRa.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.LoginActivity;
import com.facebook.widget.WebDialog;
import com.melbeRa.stub.ClinicService;
import com.melbeRa.util.AppConstants;
import com.melbeRa.util.CacheUtils;
import com.melbeRa.util.PreferenceUtils;
import com.melbeRa.webService.CommonPostMethodBarriapp;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics, so bitmaps are decoded, drawn and compressed with real pixels.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimelineShareTest extends AppTestBase {
	private File dir;

	@Before
	public void setUp() {
		// Storage must be mounted and the folder must exist before the timeline reads or writes
		// slot files.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		dir = new File(Environment.getExternalStorageDirectory(), "MelbeRa");
		dir.mkdirs();
	}

	@After
	public void tearDown() {
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
	}

	private static File png(File file) throws Exception {
		// Written with ImageIO: a 30 by 40 RGB image that Android can decode from disk.
		ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}

	private static String slot(Activity timeline, int i) {
		Gallery g = timeline.findViewById(R.id.myjourney_layout_gallery_timeline);
		// Builds row i afresh through the adapter, so it reflects the current state of the slots.
		View row = g.getAdapter().getView(i, null, g);
		return ((TextView) row.findViewById(R.id.row_myjourneyTextView_txt_add_image)).getText().toString();
	}

	private static void tap(Activity timeline, int i) {
		Gallery g = timeline.findViewById(R.id.myjourney_layout_gallery_timeline);
		// Selects first and lets the selection settle, so the click lands on the row that is now
		// selected.
		g.setSelection(i);
		idle();
		g.performItemClick(g.getSelectedView(), i, 0);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static String dialogText() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void timelineFillsAddsViewsAndDeletesSlots() throws Exception {
		// Slot 3 is filled before the screen opens, so it must read blank from the start.
		png(new File(dir, "pos3-6 Months.png"));
		TimeLineGallery timeline = Robolectric.buildActivity(TimeLineGallery.class).setup().get();
		assertEquals(14, ((Gallery) timeline.findViewById(R.id.myjourney_layout_gallery_timeline)).getCount());
		assertEquals("", slot(timeline, 3));
		assertEquals("add picture", slot(timeline, 0));

		tap(timeline, 0);
		assertTrue(timeline.findViewById(R.id.drawer1).isShown());
		// No picks from the gallery rather than the camera, and closes the drawer.
		click(timeline, R.id.take_picture_no);
		assertFalse(timeline.findViewById(R.id.drawer1).isShown());
		Intent pick = shadowOf(timeline).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A1");
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
		cursor.setResults(new Object[][] { { png(new File(app.getCacheDir(), "picked.png")).getPath() } });
		// The resolver maps the picked URI to the path of a real PNG, which the screen stores as
		// slot 0's file.
		shadowOf(timeline.getContentResolver()).setCursor(picked, cursor);
		shadowOf(timeline).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		File saved = new File(dir, "pos0-Before.png");
		assertTrue(saved.exists());
		assertEquals("", slot(timeline, 0));

		tap(timeline, 0);
		assertTrue(timeline.findViewById(R.id.drawer).isShown());
		// View opens the full-screen activity with the slot's file path; its last child shows the
		// picture.
		click(timeline, R.id.view_image_btn);
		Intent view = shadowOf(timeline).peekNextStartedActivity();
		assertEquals(saved.getPath(), view.getStringExtra("ImagePath"));
		ViewGroup content = opened(timeline, FullScreenActivity.class).findViewById(R.id.sebase_layout_content);
		assertNotNull(((ImageView) content.getChildAt(content.getChildCount() - 1)).getDrawable());

		tap(timeline, 0);
		// Delete removes the file, returns the slot to add picture and closes the drawer.
		click(timeline, R.id.delete_image_btn);
		assertFalse(saved.exists());
		assertEquals("add picture", slot(timeline, 0));
		assertFalse(timeline.findViewById(R.id.drawer).isShown());

		click(timeline, R.id.share_btn_on_gallery_myjourney);
		ViewGroup strip = opened(timeline, ShareActivity.class).findViewById(R.id.grid_view);
		// Only slot 3 is still filled, and the strip holds one cell per filled slot plus one more,
		// hence 2.
		assertEquals(2, strip.getChildCount());
	}

	@Test
	public void timelineCameraCancelledPickAndNotices() throws Exception {
		TimeLineGallery timeline = Robolectric.buildActivity(TimeLineGallery.class).setup().get();
		click(timeline, R.id.share_btn_on_gallery_myjourney);
		// With every slot empty, share shows a notice instead of opening ShareActivity.
		assertEquals("There is no images for sharing .", dialogText());

		tap(timeline, 2);
		click(timeline, R.id.take_picture_no);
		Intent pick = shadowOf(timeline).getNextStartedActivityForResult().intent;
		// A cancelled pick saves nothing, so slot 2 stays empty.
		shadowOf(timeline).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals("add picture", slot(timeline, 2));

		tap(timeline, 2);
		click(timeline, R.id.take_picture_yes);
		Intent camera = shadowOf(timeline).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera writes to the EXTRA_OUTPUT path, so the test places a PNG there before the
		// result arrives. The screen then stores it as slot 2's file.
		File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		png(shot);
		shadowOf(timeline).receiveResult(camera, Activity.RESULT_OK, null);
		assertTrue(new File(dir, "pos2-3 Months.png").exists());
		assertEquals("", slot(timeline, 2));

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// A level pointer needs the network and shows the notice when offline.
		click(timeline, R.id.my_journey_pointer3);
		assertEquals("The application requires working internet connection.", dialogText());
	}

	@Test
	public void journeyPointersMoveTheBarAndSendTheLevel() throws Exception {
		TimeLineGallery timeline = Robolectric.buildActivity(TimeLineGallery.class).setup().get();
		// Waits until the journey data is cached, so the pointer clicks act on a loaded profile.
		waitUntil(() -> CacheUtils.getTimeLineGalleryData(app) != null);
		SeekBar bar = timeline.findViewById(R.id.myjourny_progress);
		// Each case is pointer, level sent and bar progress. pointer1 sends 25 and sets 0,
		// pointer2 sends 50 and sets 35, pointer4 sends 100 and sets 100, and pointer3 sends 75
		// and sets 65. Ending on pointer3 lets the reopened screen show that it restores 65 rather
		// than the maximum.
		int[][] cases = { { R.id.my_journey_pointer1, 25, 0 }, { R.id.my_journey_pointer2, 50, 35 },
				{ R.id.my_journey_pointer4, 100, 100 }, { R.id.my_journey_pointer3, 75, 65 } };
		for (int[] c : cases) {
			click(timeline, c[0]);
			assertEquals(c[2], bar.getProgress());
			waitUntil(() -> PreferenceUtils.getSeekBarValue(app).equals("" + c[1]));
			assertEquals("" + c[1], PreferenceUtils.getSeekBarValue(app));
			// Reads the profile back from the service to confirm the level was posted and the
			// surgery date kept.
			JSONObject profile = new JSONObject(new CommonPostMethodBarriapp().myJourney("7"))
					.getJSONObject("response").getJSONArray("MyJourney").getJSONObject(0);
			assertEquals("" + c[1], profile.getString("level"));
			assertEquals("14-09-2026", profile.getString("surgery_date"));
		}
		TimeLineGallery again = Robolectric.buildActivity(TimeLineGallery.class).setup().get();
		assertEquals(65, ((SeekBar) again.findViewById(R.id.myjourny_progress)).getProgress());
	}

	@Test
	public void failedJourneyLoadKeepsTheCacheAndSendsNoBlankProfile() throws Exception {
		// Caches a real profile, then stops the service so the next load fails.
		CacheUtils.setTimeLineGalleryData(app, new CommonPostMethodBarriapp().myJourney("7"));
		service.stop();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Robolectric.buildActivity(TimeLineGallery.class).setup();
		idle();
		// The failed load leaves the cached profile in place.
		assertNotNull(CacheUtils.getTimeLineGalleryData(app));

		// nothing cached and the load failed: a level tap once the service is back sends nothing
		CacheUtils.setTimeLineGalleryData(app, "");
		TimeLineGallery timeline = Robolectric.buildActivity(TimeLineGallery.class).setup().get();
		idle();
		// Restarts the service after the screen opened with nothing cached, and points BASE_URL at
		// it.
		service = ClinicService.start(DATA);
		AppConstants.BASE_URL = service.baseUrl();
		String profile = new CommonPostMethodBarriapp().myJourney("7");
		click(timeline, R.id.my_journey_pointer2);
		idle();
		// The profile is unchanged, so the tap posted no blank profile.
		assertEquals(profile, new CommonPostMethodBarriapp().myJourney("7"));
	}

	private ShareActivity share() {
		// Fourteen 60 by 80 bitmaps. Slots 0 and 2 carry a blank text, which marks them as filled;
		// the rest read add picture.
		ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
		ArrayList<String> texts = new ArrayList<String>();
		for (int i = 0; i < 14; i++) {
			bitmaps.add(Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888));
			texts.add(i == 0 || i == 2 ? "" : "add picture");
		}
		// ShareActivity reads these static arrays when it is built, so they must be set first.
		AppConstants.msGalleryBitmapArray = bitmaps;
		AppConstants.msGalleryBitTextArray = texts;
		return Robolectric.buildActivity(ShareActivity.class).setup().get();
	}

	private static String label(ViewGroup strip, int i) {
		return ((TextView) strip.getChildAt(i).findViewById(R.id.row_myjourneyTextView_grid)).getText().toString();
	}

	@Test
	public void shareStripSavesSharesByEmailAndCloses() throws Exception {
		ShareActivity share = share();
		ViewGroup strip = share.findViewById(R.id.grid_view);
		// The two filled slots give two labelled cells, Before and 3 Months, plus a last cell with
		// a blank label and a picture.
		assertEquals(3, strip.getChildCount());
		assertEquals("Before", label(strip, 0));
		assertEquals("3 Months", label(strip, 1));
		assertEquals("", label(strip, 2));
		assertNotNull(((ImageView) strip.getChildAt(2).findViewById(R.id.row_myjourneyImageViewGrid)).getDrawable());

		// each save keeps its own file
		for (int n = 1; n <= 11; n++) {
			if (n > 1)
				shadowOf(share).getNextStartedActivity();
			click(share, R.id.savee_btn);
			assertEquals("Are you sure want to save this image ?", dialogText());
			// The negative button carries on with the save, after which the screen starts another
			// activity.
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			waitUntil(() -> shadowOf(share).peekNextStartedActivity() != null);
		}
		// Eleven saves leave eleven distinct Bari files, so no save overwrites another.
		File[] saved = dir.listFiles((d, name) -> name.matches("Bari_\\d+\\.png"));
		assertEquals(11, saved.length);
		assertTrue(saved[10].length() > 0);
		opened(share, TimeLineGallery.class);

		ResolveInfo mail = new ResolveInfo();
		mail.activityInfo = new ActivityInfo();
		mail.activityInfo.packageName = "com.example.mail";
		mail.activityInfo.name = "com.example.mail.ComposeMailActivity";
		// Registers a mail app for image/PNG sends, so the e-mail choice resolves to it.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/PNG"), mail);
		click(share, R.id.sharee_btn);
		assertTrue(share.findViewById(R.id.drawershere).isShown());
		click(share, R.id.email_image_btn);
		Intent email = shadowOf(share).getNextStartedActivity();
		assertEquals("com.example.mail.ComposeMailActivity", email.getComponent().getClassName());
		// The attachment is a non-empty capture in the MelbeRa folder.
		File png = new File(((Uri) email.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(dir, png.getParentFile());
		assertTrue(png.length() > 0);

		// with the folder gone the capture fails: no e-mail, and a notice
		for (File f : dir.listFiles())
			f.delete();
		// Once the folder is gone the capture cannot be written, so no e-mail starts and a toast
		// explains why.
		dir.delete();
		click(share, R.id.sharee_btn);
		click(share, R.id.email_image_btn);
		assertNull(shadowOf(share).getNextStartedActivity());
		assertEquals("The image could not be saved.", ShadowToast.getTextOfLatestToast());

		click(share, R.id.sharee_btn);
		click(share, R.id.save_image_btn);
		// The save choice hides the share drawer, and the back button in the strip's parent layout
		// then finishes the screen.
		assertFalse(share.findViewById(R.id.drawershere).isShown());
		((View) strip.getParent()).findViewById(R.id.base_layout_back_imageview).performClick();
		assertTrue(share.isFinishing());
	}

	@Test
	public void facebookWithoutSessionOpensTheLoginDialog() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
		ShareActivity share = share();
		click(share, R.id.sharee_btn);
		click(share, R.id.facebook_image_btn);
		Intent login = shadowOf(share).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// getActivityInfo succeeds only if the login activity is declared in the manifest.
		assertNotNull(app.getPackageManager().getActivityInfo(login.getComponent(), 0));
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, login);
		// Names this app as the login activity's caller, as a real start for result would.
		shadowOf(controller.get()).setCallingPackage(app.getPackageName());
		controller.setup();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof WebDialog);
		assertTrue(dialog.isShowing());
	}

	@Test
	public void facebookWithSavedSessionPostsAndShowsTheNetworkError() throws Exception {
		app.getSharedPreferences("facebook-session", Context.MODE_PRIVATE).edit().putString("access_token", "TOKEN")
				.putLong("expires_in", System.currentTimeMillis() + 3600000).commit();
		// Binding port 0 and then closing the socket leaves a loopback port that nothing listens
		// on.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		// Facebook is reached only through a closed proxy port on 127.0.0.1
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", "" + closed.getLocalPort());
		ShareActivity share = share();
		click(share, R.id.sharee_btn);
		click(share, R.id.facebook_image_btn);
		// The post fails on the refused connection: the toast carries the error, and the progress
		// dialog is gone.
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Connection refused"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// a share with no picture ends with a notice too
		new MyFbShare(share, null);
		// Built with a null picture, the share ends in the no-images toast and again closes its
		// dialog.
		waitUntil(() -> "There is no images for sharing .".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
