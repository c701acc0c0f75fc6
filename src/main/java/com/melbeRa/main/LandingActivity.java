package com.melbeRa.main;

/**
 * Vitamin and supplement reminders, opened from the arc menu.
 */
public class LandingActivity extends SecondBase {
}
