package com.melbeRa.main;

/**
 * Messages screen; a push notification opens it too.
 */
public class PushMessageListActivity extends SecondBase {
}
