/*
 * Starts push registration once per device; GCMRegistrar keeps the id, and the answer arrives
 * asynchronously in GCMIntentService.
 */
package com.melbeRa.main;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

/**
 * Registers the device for push messages. The answer arrives in GCMIntentService.
 */
public class MyPushRegister {

	/** The project number that the clinic's push messages are sent from. */
	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	public MyPushRegister(Context context) {
		// A device that already has a registration id is not registered again.
		if (GCMRegistrar.getRegistrationId(context).equals(""))
			GCMRegistrar.register(context, SENDER_ID);
	}
}
