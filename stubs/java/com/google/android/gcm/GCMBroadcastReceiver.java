/*
 * Stand-in for the push-messaging client's broadcast receiver: hands every broadcast it receives
 * to the app's intent service. Written for this project from its callers.
 */
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class GCMBroadcastReceiver extends BroadcastReceiver {
	private static final String TAG = "GCMBroadcastReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		intent.setClassName(context, getGCMIntentServiceClassName(context));
		try {
			// Unlike the library receiver, this holds no wake lock and sets no result code.
			context.startService(intent);
		} catch (IllegalStateException e) {
			// Background start limits (Android 8+) can refuse the start while the app is in the background.
			Log.w(TAG, "Could not start " + intent.getComponent(), e);
		}
	}

	/** Fully qualified class name of the IntentService that handles the broadcasts. */
	protected String getGCMIntentServiceClassName(Context context) {
		return context.getPackageName() + ".GCMIntentService";
	}
}
