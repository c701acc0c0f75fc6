/*
 * Shows a reminder popup with a sound as its own activity, choosing the dialog from the intent's
 * from extra. vitaminAlarm gives a Reminder dialog and timerAlarm gives a timer dialog with its
 * own title and icon; both are matched ignoring case and show the message extra. Any other or
 * missing from value shows nothing. Both dialogs play the bundled reminder sound, can only be
 * closed with Ok, and finish the activity when it is pressed.
 */
package com.melbeRa.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;

public class MyAlertDialog extends Activity {
	/**
	 * The activity itself, used to theme the dialog builders and to load the ringtone.
	 */
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		if (getIntent() != null && getIntent().getStringExtra("from") != null) {
			if (getIntent().getStringExtra("from").equalsIgnoreCase("vitaminAlarm"))
				showDoalogPopUpVitamin(getIntent().getStringExtra("message"));
			else if (getIntent().getStringExtra("from").equalsIgnoreCase("timerAlarm"))
				showDoalogPopUpTimer(getIntent().getStringExtra("message"));
		}
	}

	public void showDoalogPopUpVitamin(String messageStr) {
		// show reminder alert with sound
		AlertDialog.Builder alertDialogBuilder = null;
		// Uses the Holo Light theme from Honeycomb on, and the older dialog theme before it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light));
		else
			alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Dialog));
		alertDialogBuilder.setTitle("Reminder");

		// The sound starts before the dialog shows, and pressing Ok does not stop it.
		Uri notification_uri = setRingToneForDifferentReminder();
		Ringtone r = RingtoneManager.getRingtone(context, notification_uri);
		r.play();

		alertDialogBuilder.setMessage(messageStr).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				finish();
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		// Below Marshmallow the window is raised to a system alert type; from M on it keeps the
		// default type of a dialog attached to this activity.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
			alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alertDialog.show();
	}

	// no user setting for reminder
	private Uri setRingToneForDifferentReminder() {
		return Uri.parse("android.resource://com.melbeRa.main/" + R.raw.reminder);
	}

	/************
	 * show timer alert with sound
	 ****************************/
	public void showDoalogPopUpTimer(String messageStr) {
		AlertDialog.Builder alertDialogBuilder = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light));
		else
			alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Dialog));
		// Same flow as the vitamin dialog, with its own title and the app icon; the sound URI is
		// built inline instead of through setRingToneForDifferentReminder.
		alertDialogBuilder.setTitle("Baritastic Timer");
		alertDialogBuilder.setIcon(R.drawable.app_icon_client);

		Uri notification_uri = Uri.parse("android.resource://com.melbeRa.main/" + R.raw.reminder);
		Ringtone r = RingtoneManager.getRingtone(context, notification_uri);
		r.play();

		alertDialogBuilder.setMessage(messageStr).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				finish();
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
			alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alertDialog.show();
	}

}
