package com.melbeRa.main;

import android.content.Context;

public class GCMBroadcastReceiver extends
		com.google.android.gcm.GCMBroadcastReceiver {

	// Gives the Service Name for receiving broadcast
	@Override
	protected String getGCMIntentServiceClassName(Context context) {

		// Must match the service's fully qualified class name exactly.
		return "com.melbeRa.main.GCMIntentService";
	}
}
