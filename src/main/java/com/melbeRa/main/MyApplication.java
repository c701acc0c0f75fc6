package com.melbeRa.main;

import android.app.Application;

/**
 * The application. Holds the flags that the screens share.
 */
public class MyApplication extends Application {

	/** True while one of the app's screens is between onStart and onStop. */
	public static boolean isAppInForeground = false;
	/** Set after a successful StepFitBitLogin, so the next steps tap opens the board directly. */
	public static boolean isForDashBoard = false;
}
