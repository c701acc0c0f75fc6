package com.melbeRa.main;

/**
 * Strength exercise screen, opened from the dashboard's exercise popup.
 */
public class StrengthActivity extends SecondBase {
}
