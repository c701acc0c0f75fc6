/*
 * Pairs with ParseInterface: the text each call returns is what the matching parse method reads,
 * for example mainMenu with getMainMenuModelParse.
 */
package com.melbeRa.webService;

import java.io.IOException;

/**
 * The clinic web service's calls. Each posts its fields to AppConstants.BASE_URL plus the call's
 * name and returns the answer's body, JSON under "response". A failed request throws.
 */
public interface PostMethodInterface {

	String mainMenu(String appId, String userId) throws IOException;

	/** monthYear is "M-YYYY", the month without a leading zero. */
	String localNotification(String appId, String monthYear) throws IOException;

	String supportGroup(String appId, String menuId) throws IOException;

	String DisCharge(String appId, String menuId, String userId) throws IOException;

	/**
	 * The three board calls send the same two fields and differ only in the call name.
	 */
	String user_board_today(String appId, String userId) throws IOException;

	String user_board_weekly(String appId, String userId) throws IOException;

	String user_board_monthly(String appId, String userId) throws IOException;

	String map(String appId) throws IOException;

	String receips(String appId) throws IOException;

	String myJourney(String userId) throws IOException;

	/** surgeryDate is "YYYY-MM-DD". */
	String edit_profile(String appId, String userId, String name, String lastName,
			String email, String phone, String startWeight, String endWeight,
			String surgeryDate, String surgeryType, String level) throws IOException;
}
