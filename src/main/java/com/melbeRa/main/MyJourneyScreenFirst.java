package com.melbeRa.main;

/**
 * My Journey screen, opened from the dashboard.
 */
public class MyJourneyScreenFirst extends SecondBase {
}
