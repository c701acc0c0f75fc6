/*
 * Posts a bitmap as a photo through the Facebook Android library, starting as soon as it is
 * constructed. postImagefacebook shows a progress dialog and restores a stored session. Without a
 * valid session it opens the login dialog, and LoginDialogListener checks the new token, saves the
 * session and posts. postOnWall runs on a worker thread, uploads the JPEG, and reports success on
 * the UI thread with an alert whose OK finishes the calling activity. Every failure path goes
 * through showError, which dismisses the progress dialog and shows a toast.
 */
package com.melbeRa.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;

import java.io.ByteArrayOutputStream;

public class MyFbShare {

	private final String mAPP_ID = "YOUR_FACEBOOK_APP_ID";

	private Activity mCurrentAcitivity = null;

	private Facebook mFacebook = null;
	private AlertDialog.Builder mAlertbox;
	private ProgressDialog progress = null;
	private Bitmap mBtmapToShare = null;

	/**
	 * Construction immediately starts the share, so the activity must be able to show dialogs at
	 * that point.
	 */
	public MyFbShare(Activity context, Bitmap temp) {
		mFacebook = new Facebook(mAPP_ID);
		mCurrentAcitivity = context;
		mBtmapToShare = temp;
		mAlertbox = new AlertDialog.Builder(context);
		postImagefacebook();
	}

	private void postImagefacebook() {
		progress = new ProgressDialog(mCurrentAcitivity);
		progress.setMessage("Please Wait...");
		progress.setIndeterminate(false);
		progress.setCancelable(false);
		progress.show();
		SessionStore.restore(mFacebook, mCurrentAcitivity);
		// The progress dialog is dismissed before the login dialog opens, since login waits on
		// user input.
		if (!mFacebook.isSessionValid()) {
			progress.dismiss();
			mFacebook.authorize(mCurrentAcitivity, new String[] { "publish_stream",
					"email", "user_groups", "read_stream", "user_about_me",
					"offline_access" }, Facebook.FORCE_DIALOG_AUTH,
					new LoginDialogListener());
		} else {
			// postOnWall makes blocking network calls, so it runs on a new thread.
			new Thread(new Runnable() {

				@Override
				public void run() {
					postOnWall();
				}
			}).start();
		}
	}

	private final class LoginDialogListener implements Facebook.DialogListener {
		@Override
		public void onComplete(Bundle values) {
			Thread t = new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						// The id is discarded: the request only confirms that the new token works
						// before the session is saved, and an error answer lands in a catch and is
						// reported.
						Util.parseJson(mFacebook.request("me")).getString("id");
						SessionStore.save(mFacebook, mCurrentAcitivity);
						postOnWall();
					} catch (FacebookError e) {
						showError(e.getMessage());
					} catch (Exception error) {
						showError(error.getMessage());
					}
				}
			});
			t.start();
		}

		public void onFacebookError(FacebookError error) {
			showError(error.getMessage());
		}

		public void onError(DialogError error) {
			showError(error.getMessage());
		}

		/**
		 * Cancelling the login does nothing more; the progress dialog was already dismissed in
		 * postImagefacebook.
		 */
		public void onCancel() {
		}
	}

	private void postOnWall() {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			if (mBtmapToShare != null) {
				// Quality 100 is the maximum JPEG quality, so the upload keeps as much detail as
				// the format allows.
				mBtmapToShare.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				byte[] data = baos.toByteArray();
				Bundle parameters = new Bundle();
				parameters.putString("message", "Native Facebook Side");
				parameters.putString("filename", "Dessert Dash");
				parameters.putByteArray("image", data);
				String postId = mFacebook.request("me/photos", parameters, "POST");
				Log.d("", postId);
				// An error answer throws here and is reported below instead of the success.
				Util.parseJson(postId);
				// Dialogs must be touched on the main thread, and postOnWall runs on a worker.
				mCurrentAcitivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try {
							progress.dismiss();
							mAlertbox.setMessage("Image shared successfully");
							mAlertbox.setNegativeButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0, int arg1) {
									// OK closes the activity that started the share.
									mCurrentAcitivity.finish();
								}
							});
							mAlertbox.show();
						} catch (Exception error) {
							showError(error.getMessage());
						}
					}
				});
			} else {
				showError("There is no images for sharing .");
			}
		} catch (Exception e) {
			showError(e.getMessage());
		}
	}

	private void showError(final String message) {
		// errors are also reported from worker threads, so show the toast on the UI thread
		mCurrentAcitivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				progress.dismiss();
				Toast.makeText(mCurrentAcitivity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

}
