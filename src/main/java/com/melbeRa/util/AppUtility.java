/*
 * Stateless helpers, except the screen size, which is stored in static fields for later readers.
 */
package com.melbeRa.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

/**
 * Screen size, connectivity and the app's plain notice dialog.
 */
public class AppUtility {

	public static int screenWidth, screenHeight;

	/**
	 * Fills screenWidth and screenHeight in pixels. Until this runs, both read 0, so it must be
	 * called before they are used.
	 */
	public static void getDisplayDimensions(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	/** True when there is an active network and it is connected. */
	public static boolean isConnectivityAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no network at all; the null check covers
		// that case before isConnected.
		return info != null && info.isConnected();
	}

	/** Shows the message with an Ok that closes it. */
	public static void showDoalogPopUp(Activity currentActivity, String messageStr) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(currentActivity);
		alertDialogBuilder.setTitle("Vitalis");
		// Not cancelable, so Back and outside taps don't close it; only Ok does.
		alertDialogBuilder.setMessage(messageStr).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		// Needs a running activity; showing a dialog for one that has finished fails.
		alertDialogBuilder.create().show();
	}
}
