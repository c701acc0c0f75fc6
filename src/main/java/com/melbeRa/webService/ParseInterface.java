/*
 * Declares one parse method per web-service answer. Each takes the text returned by the matching
 * PostMethodInterface call and gives either beans or plain String[] rows whose columns are listed
 * per method. The String[] methods hand over positions, so a caller reading row[2] depends on the
 * column order documented here.
 */
package com.melbeRa.webService;

import android.content.Context;

import com.melbeRa.objModel.Contact_John_Bean;
import com.melbeRa.objModel.Ditician_Bean;
import com.melbeRa.objModel.LeaderBoardTodayBean;
import com.melbeRa.objModel.LocalEventBean;
import com.melbeRa.objModel.Map_Bean;
import com.melbeRa.objModel.MyJourney_bean;
import com.melbeRa.objModel.Surgeons_Bean;
import com.melbeRa.objModel.UserBoardTodayBean;

import java.util.ArrayList;

/**
 * Turns the clinic web service's answers into lists. An empty or broken answer gives an empty
 * list, except getUserBoardToday (see BariAppParser).
 */
public interface ParseInterface {

	/** Row 0: the menu names in order; row 1: their menu ids. */
	ArrayList<String[]> getMainMenuModelParse(String JsonString);

	/**
	 * Gives one bean per notification, built from its title, message and date.
	 */
	ArrayList<LocalEventBean> getLocalNotificationParse(Context context, String JsonString);

	/**
	 * Latitude and longitude are kept as the text found in the answer.
	 */
	ArrayList<Map_Bean> getMapModelParse(String JsonString);

	/** Rows of {name, recipe, picture, ingredient}. */
	ArrayList<String[]> getReceipsModelParse(String JsonString);

	ArrayList<MyJourney_bean> getMyjourneyModelParse(String JsonString);

	/**
	 * Unlike the other methods, a null or broken answer gives one empty bean rather than an empty
	 * list.
	 */
	ArrayList<UserBoardTodayBean> getUserBoardToday(String JsonString);

	ArrayList<Surgeons_Bean> getSurgeonsModelParse(String JsonString);

	ArrayList<Ditician_Bean> getDiticianModelParse(String JsonString);

	ArrayList<Contact_John_Bean> getContactJohnModelParse(String JsonString);

	ArrayList<LeaderBoardTodayBean> getLeaderBoardToday(String JsonString);

	/** Rows of {name, before_image, after_image}. */
	ArrayList<String[]> getBeforeAfterRes(String JsonString);

	/** Rows of {name, content, picture}. */
	ArrayList<String[]> getPreOpDietModelParse(String JsonString);

	/** Rows of {name, content, picture}. */
	ArrayList<String[]> getDischargePaperModelParse(String JsonString);
}
