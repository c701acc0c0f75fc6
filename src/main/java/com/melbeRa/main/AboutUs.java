package com.melbeRa.main;

/**
 * About Us page.
 */
public class AboutUs extends SecondBase {
}
