package com.melbeRa.main;

/**
 * Weigh-in screen, opened from the arc menu.
 */
public class WeighMe extends SecondBase {
}
