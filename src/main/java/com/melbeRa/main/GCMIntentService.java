/*
 * The GCM library calls these methods. The constructor fixes the sender, onRegistered only logs
 * the id, and onMessage builds one notification per message.
 */
package com.melbeRa.main;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

/**
 * Receives the push registration and the clinic's messages. A message is shown as a notification
 * that opens the Messages screen.
 */
public class GCMIntentService extends GCMBaseIntentService {

	private static final String CHANNEL_ID = "messages";

	public GCMIntentService() {
		// The sender id must match the one MyPushRegister registers with.
		super(MyPushRegister.SENDER_ID);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i("GCMIntentService", "Device registered: " + registrationId);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		String message = intent.getStringExtra("message");
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// Android O and later require a channel. Creating one with an id that already exists
		// leaves it in place, so doing this on every message is harmless.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else
			builder = new Notification.Builder(context);
		// Request code 0 and no extras, so every notification opens the same Messages screen.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				new Intent(context, PushMessageListActivity.class), PendingIntent.FLAG_IMMUTABLE);
		builder.setSmallIcon(R.drawable.app_icon_client).setContentTitle(context.getString(R.string.app_name))
				.setContentText(message).setContentIntent(pendingIntent).setAutoCancel(true);
		// The fixed id 0 makes each new message replace the previous notification rather than
		// stack.
		manager.notify(0, builder.build());
	}
}
