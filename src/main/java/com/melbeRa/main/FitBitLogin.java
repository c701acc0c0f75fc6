package com.melbeRa.main;

/**
 * Fitbit sign-in, opened from FitBitMainActivity.
 */
public class FitBitLogin extends SecondBase {
}
