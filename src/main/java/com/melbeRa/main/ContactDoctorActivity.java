package com.melbeRa.main;

/**
 * Contact Us screen.
 */
public class ContactDoctorActivity extends SecondBase {
}
