package com.melbeRa.main;

/**
 * Steps challenge page, opened from FitBitScreenThree.
 */
public class FitBitChallangeYourselfPage extends SecondBase {
}
