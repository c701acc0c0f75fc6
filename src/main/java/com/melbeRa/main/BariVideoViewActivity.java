package com.melbeRa.main;

/**
 * Online seminar screen.
 */
public class BariVideoViewActivity extends SecondBase {
}
