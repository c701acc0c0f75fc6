package com.melbeRa.main;

/**
 * Terms and conditions.
 */
public class TermAndConditionPage extends SecondBase {
}
