/*
 * Declares the intent extra key, equal to its own name, that callers pass.
 */
package com.melbeRa.main;

/**
 * Journal, timer and newbie checklist; the extra under B_fragment_Value names the part to show.
 */
public class JournalActivity extends SecondBase {

	public static String B_fragment_Value = "B_fragment_Value";
}
