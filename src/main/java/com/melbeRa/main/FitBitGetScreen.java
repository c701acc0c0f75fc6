/*
 * One static flag shared by every screen in the process.
 */
package com.melbeRa.main;

/**
 * State of the Fitbit connect flow. The board clears the no-thanks flag when it opens.
 */
public class FitBitGetScreen {

	public static boolean intentFlagNoThanks = false;
}
