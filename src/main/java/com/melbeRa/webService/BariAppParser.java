/*
 * Turns web-service answer strings into lists of string rows or beans. Every method except
 * getUserBoardToday goes through rows, which walks response.<name> and copies the named keys of
 * each element into a String[] in key order. The public method then does one of three things:
 * returns those rows as they are, copies each row's fields into a bean by position, or, for the
 * main menu, regroups them into two parallel arrays. getUserBoardToday reads its array directly
 * with strict getString calls and has its own failure rule. Nothing is kept between calls, so one
 * instance can parse any number of answers.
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses answers of the shape {"response":{"<Name>":[{...}, ...]}}. A missing field reads as "";
 * an empty or broken answer gives an empty list (getUserBoardToday keeps its own rules).
 */
public class BariAppParser implements ParseInterface {

	public ArrayList<String[]> getMainMenuModelParse(String JsonString) {
		ArrayList<String[]> rows = rows(JsonString, "MainMenu", "name", "menu_id");
		ArrayList<String[]> menu = new ArrayList<String[]>();
		// A menu answer with no elements returns an empty list rather than two empty arrays, so
		// callers can test size() == 0.
		if (rows.size() == 0)
			return menu;
		String[] names = new String[rows.size()];
		String[] ids = new String[rows.size()];
		// Columns are split by position. With elements {name Map, menu_id 3} and {name FAQs,
		// menu_id 12}, names is [Map, FAQs] and ids is [3, 12], so index i of one matches index i
		// of the other.
		for (int i = 0; i < rows.size(); i++) {
			names[i] = rows.get(i)[0];
			ids[i] = rows.get(i)[1];
		}
		menu.add(names);
		menu.add(ids);
		return menu;
	}

	public ArrayList<LocalEventBean> getLocalNotificationParse(Context context, String JsonString) {
		ArrayList<LocalEventBean> list = new ArrayList<LocalEventBean>();
		// The r[...] indexes follow the key order passed to rows, so adding or moving a key means
		// renumbering the setters below.
		for (String[] r : rows(JsonString, "LocalNotification", "title", "message", "date")) {
			LocalEventBean bean = new LocalEventBean();
			bean.setTitle(r[0]);
			bean.setMessage(r[1]);
			bean.setDate(r[2]);
			list.add(bean);
		}
		return list;
	}

	public ArrayList<Map_Bean> getMapModelParse(String JsonString) {
		ArrayList<Map_Bean> list = new ArrayList<Map_Bean>();
		for (String[] r : rows(JsonString, "Map", "title", "address", "latitude", "longitude")) {
			Map_Bean bean = new Map_Bean();
			bean.setTitle(r[0]);
			bean.setAddress(r[1]);
			bean.setLatitude(r[2]);
			bean.setLongitude(r[3]);
			list.add(bean);
		}
		return list;
	}

	public ArrayList<String[]> getReceipsModelParse(String JsonString) {
		return rows(JsonString, "Recipes", "name", "recipe", "picture", "ingredient");
	}

	public ArrayList<MyJourney_bean> getMyjourneyModelParse(String JsonString) {
		ArrayList<MyJourney_bean> list = new ArrayList<MyJourney_bean>();
		// Eight keys are read back as r[0] to r[7] in this order. A missing key leaves that bean
		// field as "" instead of failing the row.
		for (String[] r : rows(JsonString, "MyJourney", "name", "last_name", "email", "phone_no",
				"start_weight", "end_weight", "surgery_date", "surgery_type")) {
			MyJourney_bean bean = new MyJourney_bean();
			bean.setName(r[0]);
			bean.setLast_name(r[1]);
			bean.setEmail(r[2]);
			bean.setPhone_no(r[3]);
			bean.setStartWeight(r[4]);
			bean.setEndWeight(r[5]);
			bean.setSurgery_date(r[6]);
			bean.setSurgery_type(r[7]);
			list.add(bean);
		}
		return list;
	}

	/**
	 * Parses response.FitbitStep into one bean per element. Each listed key must be present or
	 * getString throws. If parsing fails after the list exists, the rows built so far stay and one
	 * empty bean is appended.
	 */
	public ArrayList<UserBoardTodayBean> getUserBoardToday(String JsonString) {

		ArrayList<UserBoardTodayBean> ParsResponce = new ArrayList<UserBoardTodayBean>();
		JSONObject jsonobObject;
		// A null answer never reaches JSONObject. It yields a list of one empty bean, the same as
		// a broken answer, so size alone cannot tell a failure from a one-row board.
		if (JsonString != null) {
			try {

				jsonobObject = new JSONObject(JsonString);
				JSONArray jsonArray = jsonobObject.getJSONObject("response")
						.getJSONArray("FitbitStep");
				// An empty FitbitStep array adds nothing and throws nothing, so that is the only
				// case that returns an empty list.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject lastw = jsonArray.getJSONObject(i);

					UserBoardTodayBean _UserBoardTodayBean = new UserBoardTodayBean();

					// Unlike optString in rows, getString throws when a key is absent. With three
					// elements where the second lacks weight, the result is the first bean plus
					// one empty bean, size 2.
					_UserBoardTodayBean.setUsername(lastw
							.getString("username"));
					_UserBoardTodayBean.setImprove(lastw
							.getString("improve"));
					_UserBoardTodayBean.setStep(lastw
							.getString("step"));
					_UserBoardTodayBean
							.setStepgoal(lastw
									.getString("stepgoal"));
					_UserBoardTodayBean
							.setUserimage(lastw
									.getString("userimage"));
					_UserBoardTodayBean
							.setLast_sync(lastw
									.getString("last_sync"));
					_UserBoardTodayBean
							.setCalories(lastw
									.getString("calories"));
					_UserBoardTodayBean
							.setCaloriesgoal(lastw
									.getString("caloriesgoal"));
					_UserBoardTodayBean
							.setWeight(lastw
									.getString("weight"));

					ParsResponce.add(_UserBoardTodayBean);

				}

			} catch (Exception e) {

				ParsResponce.add(new UserBoardTodayBean());
			}

		} else {
			ParsResponce.add(new UserBoardTodayBean());
		}

		return ParsResponce;
	}

	public ArrayList<Surgeons_Bean> getSurgeonsModelParse(String JsonString) {
		ArrayList<Surgeons_Bean> list = new ArrayList<Surgeons_Bean>();
		for (String[] r : rows(JsonString, "Surgeons", "name", "designation", "picture")) {
			Surgeons_Bean bean = new Surgeons_Bean();
			bean.setName(r[0]);
			bean.setDesignation(r[1]);
			bean.setPicture(r[2]);
			list.add(bean);
		}
		return list;
	}

	public ArrayList<Ditician_Bean> getDiticianModelParse(String JsonString) {
		ArrayList<Ditician_Bean> list = new ArrayList<Ditician_Bean>();
		for (String[] r : rows(JsonString, "Ditician", "name", "email", "picture")) {
			Ditician_Bean bean = new Ditician_Bean();
			bean.setName(r[0]);
			bean.setEmail(r[1]);
			bean.setPicture(r[2]);
			list.add(bean);
		}
		return list;
	}

	public ArrayList<Contact_John_Bean> getContactJohnModelParse(String JsonString) {
		ArrayList<Contact_John_Bean> list = new ArrayList<Contact_John_Bean>();
		for (String[] r : rows(JsonString, "ContactUs", "title", "phone", "email", "address")) {
			Contact_John_Bean bean = new Contact_John_Bean();
			bean.setTitle(r[0]);
			bean.setPhone(r[1]);
			bean.setEmail(r[2]);
			bean.setAddress(r[3]);
			list.add(bean);
		}
		return list;
	}

	public ArrayList<LeaderBoardTodayBean> getLeaderBoardToday(String JsonString) {
		ArrayList<LeaderBoardTodayBean> list = new ArrayList<LeaderBoardTodayBean>();
		for (String[] r : rows(JsonString, "LeaderBoard", "username", "step", "userimage")) {
			LeaderBoardTodayBean bean = new LeaderBoardTodayBean();
			bean.setUsername(r[0]);
			bean.setStep(r[1]);
			bean.setUserimage(r[2]);
			list.add(bean);
		}
		return list;
	}

	public ArrayList<String[]> getBeforeAfterRes(String JsonString) {
		return rows(JsonString, "BeforeAfter", "name", "before_image", "after_image");
	}

	public ArrayList<String[]> getPreOpDietModelParse(String JsonString) {
		return rows(JsonString, "PreOpDiet", "name", "content", "picture");
	}

	public ArrayList<String[]> getDischargePaperModelParse(String JsonString) {
		return rows(JsonString, "Discharge", "name", "content", "picture");
	}

	/**
	 * response.<name> as one String[] per element, holding the given keys in order. Empty when the
	 * answer is null, empty or not of that shape.
	 */
	private ArrayList<String[]> rows(String JsonString, String name, String... keys) {
		ArrayList<String[]> rows = new ArrayList<String[]>();
		try {
			// A null or non-JSON string, a missing response object, or a name that is missing or
			// not an array all throw here and end in the catch.
			JSONArray jsonArray = new JSONObject(JsonString).getJSONObject("response")
					.getJSONArray(name);
			for (int i = 0; i < jsonArray.length(); i++) {
				// An element that is not an object throws from getJSONObject, which discards every
				// row read so far.
				JSONObject item = jsonArray.getJSONObject(i);
				String[] row = new String[keys.length];
				// optString gives a number's text and gives "" for an absent key, so one missing
				// field never fails a row.
				for (int k = 0; k < keys.length; k++)
					row[k] = item.optString(keys[k], "");
				rows.add(row);
			}
		} catch (Exception e) {
			// Clearing makes the result all or nothing: a half-read array is never returned.
			rows.clear();
		}
		return rows;
	}
}
