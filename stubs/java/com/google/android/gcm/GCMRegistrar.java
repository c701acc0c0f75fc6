/*
 * Stand-in for the push-messaging client's registrar. It keeps the registration id in the app's
 * own preferences and, since no push server is rebuilt, answers register() at once with a
 * registration broadcast carrying a freshly made id. Written for this project from its callers.
 */
package com.google.android.gcm;

import java.util.UUID;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class GCMRegistrar {
	private static final String PREFS_NAME = "push_registration";
	private static final String KEY_REGISTRATION_ID = "registration_id";

	private GCMRegistrar() {
	}

	/** The stored registration id, or "" when there is none. */
	public static String getRegistrationId(Context context) {
		// Unlike the library, the stored id is not cleared when the app version changes.
		return prefs(context).getString(KEY_REGISTRATION_ID, "");
	}

	/** Sends the app a registration broadcast with a new id, standing in for the push server. */
	public static void register(Context context, String... senderIds) {
		// The sender ids are ignored; the library sends them with its registration request.
		String packageName = context.getPackageName();
		Intent intent = new Intent(GCMBaseIntentService.ACTION_REGISTRATION);
		intent.setPackage(packageName);
		intent.addCategory(packageName);
		intent.putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, UUID.randomUUID().toString());
		context.sendBroadcast(intent);
	}

	static void setRegistrationId(Context context, String registrationId) {
		prefs(context).edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
