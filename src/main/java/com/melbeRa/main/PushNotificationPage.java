package com.melbeRa.main;

/**
 * Push notification settings.
 */
public class PushNotificationPage extends SecondBase {
}
