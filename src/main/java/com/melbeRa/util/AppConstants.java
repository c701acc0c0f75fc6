/*
 * Static fields hold state for the life of the process; every screen reads and writes the same
 * values.
 */
package com.melbeRa.util;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Values shared between screens: the signed-in user, the clinic, the timeline strip handed to
 * ShareActivity, and the clinic web service's address.
 */
public class AppConstants {

	public static String USER_ID = "";
	public static String Clininc_Name = "";

	/**
	 * Both lists start null, so readers must check for null before use.
	 */
	public static ArrayList<Bitmap> msGalleryBitmapArray = null;
	public static ArrayList<String> msGalleryBitTextArray = null;

	/**
	 * Base URL of the clinic web service; each call posts to this plus the method's name. A try or
	 * a test points it at the stand-in service on this machine.
	 */
	public static String BASE_URL = "http://clinic.example/webservice/";
}
