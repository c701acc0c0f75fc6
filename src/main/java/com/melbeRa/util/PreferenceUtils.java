/*
 * Every method opens the default SharedPreferences and reads or writes one key, so values survive
 * restarts. Readers get a fixed default when nothing is stored: "" for most strings, null for the
 * two weights, false for flags and 0 for times. Setters use commit, which writes synchronously on
 * the calling thread.
 */
package com.melbeRa.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The user's small settings and state, in the default SharedPreferences. A getter and its setter
 * share one key.
 */
public class PreferenceUtils {

	/**
	 * Changing a key string orphans the value already stored under the old key.
	 */
	private static final String USER_ID = "user_id";
	private static final String CLINIC_NAME = "clinic_name";
	private static final String START_WEIGHT = "start_weight";
	private static final String TARGET_WEIGHT = "target_weight";
	private static final String FITBIT_STATUS = "fitbit_status";
	private static final String JAWBONE_STATUS = "jawbone_status";
	private static final String STEP_CHLNG_POPUP = "step_chlng_popup";
	private static final String SEEKBAR_VALUE = "seekbar_value";
	private static final String TRACKER_FIRST_TYM = "tracker_first_tym";
	private static final String TIMER_SETTING_SHOW = "timer_setting_show";
	private static final String EAT_TO_DRINK_TIME = "eat_to_drink_time";
	private static final String DRINK_TO_EAT_TIME = "drink_to_eat_time";
	private static final String EAT_TO_EAT_TIME = "eat_to_eat_time";
	private static final String STATE = "state";

	/**
	 * The default preferences file is shared with any other code that uses it, so these keys must
	 * not collide.
	 */
	private static SharedPreferences prefs(Context c) {
		return PreferenceManager.getDefaultSharedPreferences(c);
	}

	public static String getUserID(Context c) {
		return prefs(c).getString(USER_ID, "");
	}

	public static String getBaritricClinicName(Context c) {
		return prefs(c).getString(CLINIC_NAME, "");
	}

	public static String getUserStartWeight(Context c) {
		// The default is null, not "", so callers must check for null before parsing.
		return prefs(c).getString(START_WEIGHT, null);
	}

	public static String getUserTargetWeight(Context c) {
		// The default is null, like the start weight.
		return prefs(c).getString(TARGET_WEIGHT, null);
	}

	/** The board stores "1" when it opens for a Fitbit user. */
	public static void setUserFitBitStatus(Context c, String status) {
		prefs(c).edit().putString(FITBIT_STATUS, status).commit();
	}

	public static boolean getfitbit_status(Context c) {
		// True only for the exact string "1"; values such as "true" or " 1" read as false.
		return "1".equals(prefs(c).getString(FITBIT_STATUS, ""));
	}

	public static boolean getJawbone_status(Context c) {
		return prefs(c).getBoolean(JAWBONE_STATUS, false);
	}

	public static String getstep_chlng_popup(Context c) {
		return prefs(c).getString(STEP_CHLNG_POPUP, "");
	}

	public static void setstep_chlng_popup(Context c, String answer) {
		// The boolean that commit returns is ignored, so a failed write goes unnoticed.
		prefs(c).edit().putString(STEP_CHLNG_POPUP, answer).commit();
	}

	public static String getSeekBarValue(Context c) {
		// The value is stored as a string, so callers parse it; the default "" means nothing is
		// stored.
		return prefs(c).getString(SEEKBAR_VALUE, "");
	}

	public static void setSeekBarValue(Context c, String value) {
		prefs(c).edit().putString(SEEKBAR_VALUE, value).commit();
	}

	public static boolean getTrackerFirstTym(Context c) {
		// False until setTrackerFirstTym stores true.
		return prefs(c).getBoolean(TRACKER_FIRST_TYM, false);
	}

	public static void setTrackerFirstTym(Context c, boolean shown) {
		prefs(c).edit().putBoolean(TRACKER_FIRST_TYM, shown).commit();
	}

	public static boolean gettimer_Setting_show(Context c) {
		return prefs(c).getBoolean(TIMER_SETTING_SHOW, false);
	}

	public static int getEattoDrinkTime(Context c) {
		// 0 when nothing is stored. The same default applies to the other two time getters, so 0
		// can't be told apart from unset.
		return prefs(c).getInt(EAT_TO_DRINK_TIME, 0);
	}

	public static int getDrinkToEatTime(Context c) {
		return prefs(c).getInt(DRINK_TO_EAT_TIME, 0);
	}

	public static int getEatToEatTime(Context c) {
		return prefs(c).getInt(EAT_TO_EAT_TIME, 0);
	}

	public static void setstate(Context c, boolean state) {
		prefs(c).edit().putBoolean(STATE, state).commit();
	}
}
