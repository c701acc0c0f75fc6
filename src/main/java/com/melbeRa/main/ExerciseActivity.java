package com.melbeRa.main;

/**
 * Aerobic exercise screen, opened from the dashboard's exercise popup.
 */
public class ExerciseActivity extends SecondBase {
}
