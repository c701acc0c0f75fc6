/*
 * A static field that is set before a TitledScreen starts and read in its onCreate.
 */
package com.melbeRa.main;

/**
 * Hands the dashboard's menu title to the screen it opens.
 */
public class DataPasser {

	public static String CURRENT_TITLE = "";
}
