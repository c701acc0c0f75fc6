/*
 * Checks PreferenceUtils on a fresh Robolectric application, first the value each getter gives
 * while nothing is stored, then that values written by the setters, or by a direct write of
 * "user_id" into the default preferences, read back. Each test starts with empty preferences, so
 * the defaults test does not depend on test order.
 */
package com.melbeRa.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void unsetValuesGiveTheirDefaults() {
		assertEquals("", PreferenceUtils.getUserID(app));
		assertEquals("", PreferenceUtils.getBaritricClinicName(app));
		assertEquals("", PreferenceUtils.getstep_chlng_popup(app));
		assertEquals("", PreferenceUtils.getSeekBarValue(app));
		// The weights have no default string and give null, unlike the other text values above,
		// which give "".
		assertNull(PreferenceUtils.getUserStartWeight(app));
		assertNull(PreferenceUtils.getUserTargetWeight(app));
		assertFalse(PreferenceUtils.getfitbit_status(app));
		assertFalse(PreferenceUtils.getJawbone_status(app));
		assertFalse(PreferenceUtils.getTrackerFirstTym(app));
		assertFalse(PreferenceUtils.gettimer_Setting_show(app));
		// The three timer intervals default to 0.
		assertEquals(0, PreferenceUtils.getEattoDrinkTime(app));
		assertEquals(0, PreferenceUtils.getDrinkToEatTime(app));
		assertEquals(0, PreferenceUtils.getEatToEatTime(app));
	}

	@Test
	public void storedValuesReadBack() {
		// the sign-in stores the user id in the default preferences
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("user_id", "7").commit();
		assertEquals("7", PreferenceUtils.getUserID(app));
		// The status is set as a string but read as a boolean: "1" reads as true and "0" as false.
		PreferenceUtils.setUserFitBitStatus(app, "1");
		assertTrue(PreferenceUtils.getfitbit_status(app));
		PreferenceUtils.setUserFitBitStatus(app, "0");
		assertFalse(PreferenceUtils.getfitbit_status(app));
		PreferenceUtils.setstep_chlng_popup(app, "NO");
		assertEquals("NO", PreferenceUtils.getstep_chlng_popup(app));
		PreferenceUtils.setSeekBarValue(app, "40");
		assertEquals("40", PreferenceUtils.getSeekBarValue(app));
		// The flag starts false (checked in the defaults test), so reading true proves the setter
		// wrote it.
		PreferenceUtils.setTrackerFirstTym(app, true);
		assertTrue(PreferenceUtils.getTrackerFirstTym(app));
	}
}
