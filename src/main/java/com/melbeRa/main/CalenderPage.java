package com.melbeRa.main;

/**
 * Calendar screen.
 */
public class CalenderPage extends SecondBase {
}
