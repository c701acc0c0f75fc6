package com.melbeRa.main;

/**
 * Fitbit sign-in for the steps challenge; the dashboard waits for its result (request 2).
 */
public class StepFitBitLogin extends SecondBase {
}
