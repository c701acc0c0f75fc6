/*
 * Keeps each piece of raw server text in a single private SharedPreferences file, under one key
 * per screen or feature, so it can be shown again later. Each setter writes a string under its
 * key. Each getter reads it back with an empty string as the default. Some getters return that
 * text unchanged; others turn it into a list through a BariAppParser or through a static method on
 * SelectProductBrandFragment. A stored value is only read back correctly if the getter paired with
 * the same key is used, because that pairing decides which parser handles the text.
 */
package com.melbeRa.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.barivitaminapp.fragment.SelectProductBrandFragment;
import com.example.barivitaminapp.modal.ProductModalData;
import com.melbeRa.objModel.Contact_John_Bean;
import com.melbeRa.objModel.Ditician_Bean;
import com.melbeRa.objModel.LeaderBoardTodayBean;
import com.melbeRa.objModel.Map_Bean;
import com.melbeRa.objModel.MyJourney_bean;
import com.melbeRa.objModel.Surgeons_Bean;
import com.melbeRa.objModel.UserBoardTodayBean;
import com.melbeRa.webService.BariAppParser;
import com.melbeRa.webService.ParseInterface;

import java.util.ArrayList;

/**
 * Only static methods, and no fields but constants, so nothing is held in memory between calls.
 * Each call reopens the preferences file by name and works from what is on disk.
 */
public  class CacheUtils {
	
	
	/**
	 * Name of the one preferences file that every method here opens; changing it leaves earlier
	 * saved data behind in the old file.
	 */
	private static final String BARI_SHARED_PREFERENCE="BARI_CACHE_PREFERENCE";
	/**
	 * Each key below names one slot in the file. A setter and its getter must use the same key,
	 * and renaming a key's string makes data saved under the old string unreachable.
	 */
	private static final String MSG_DATA="MSG_DATA";
	private static final String CACHE_DASHBORD="CACHE_DASHBORD";
	private static final String ABOUT_US_DATA="ABOUT_US_DATA";
	private static final String FAQ_DATA="FAQ_DATA";
	private static final String WEIGHT_LOSS_SURGERY_DATA="WEIGHT_LOSS_SURGERY_DATA";
	private static final String CONTACT_SURGEN_DATA="CONTACT_SURGEN_DATA";
	private static final String RECIPE_DATA="RECIPE_DATA";
	private static final String BEFORE_DATA="BEFORE_DATA";
	private static final String DIET_DATA="DIET_DATA";
	private static final String DISCHARGE_DATA="DISCHARGE_DATA";
	private static final String ASK_FOR_DIETITIAN_DATA="ASK_FOR_DIETITIAN_DATA";
	
	private static final String CONTACT_DOCTOR_DATA="CONTACT_DOCTOR_DATA";
	
	
	private static final String TIMELINE_GALLERY_DATA="TIMELINE_GALLERY_DATA";
	private static final String MY_JOURNEY_DATA="MY_JOURNEY_DATA";
	private static final String VITAMIN_SUPPLEMENT_DATA="VITAMIN_SUPPLEMENT_DATA";
	private static final String USER_SURGERY_DATA="USER_SURGERY_DATA";
	private static final String GRAPH_DATA="GRAPH_DATA";
	private static final String USERBOARD_DATA="USERBOARD_DATA";
	private static final String LEADERBOARD_DATA="LEADERBOARD_DATA";
	private static final String MAP_DATA="MAP_DATA";
	private static final String ME_MY_SURGERY_DATA="ME_MY_SURGERY_DATA";
	/**
	 * Unlike the other keys, this string is not identical to its constant's name; what is stored
	 * is whatever this string holds, so it must stay as written to keep reading data saved
	 * earlier.
	 */
	private static final String CHART_DATA="ChartData";	
	private static final String QUOTE_DATA="QUOTE_DATA";
	private static final String Product_Brand_DATA="Product_Brand_DATA";
	
	
	/**
	 * Default returned by getString when a key was never written; the list getters treat it as
	 * having nothing cached.
	 */
	private static final String EMPTY_STRING="";
	
	
	/**
	 * Replaces any earlier message text with the new value.
	 */
	public static void setMsgData(Context c,String val){
		SharedPreferences sp=c.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		// commit() writes to disk before returning, so a getter called right afterwards sees the
		// new value. Its boolean result is not checked here, so a failed write goes unreported.
		sp.edit().putString(CacheUtils.MSG_DATA, val).commit();
	}
	
	/**
	 * Returns the stored text as is, or an empty string if nothing has been saved under this key.
	 */
	public static String getMsgData(Context c){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String str=sp.getString(MSG_DATA, EMPTY_STRING);
		return str;
	}
	
	public static void setDashbordData(Context c,String val){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(CACHE_DASHBORD, val).commit();
	}
	
	/**
	 * Reads the cached menu text and turns it into rows of string arrays. It returns null, not an
	 * empty list, when nothing is cached, so callers need to check for null before iterating.
	 */
	public static ArrayList<String[]> getDashbordData(Context c){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		ArrayList<String[]> list=null;
		String str=sp.getString(CACHE_DASHBORD,EMPTY_STRING );
		
		// equalsIgnoreCase against an empty string matches only a zero-length value, so any
		// non-empty text, even whitespace, goes on to the parser.
		if(!str.equalsIgnoreCase(EMPTY_STRING)){
			// A new parser is made on every call, so the cached text is parsed again on each read
			// and no parsed result is kept.
			ParseInterface mp=new BariAppParser();
			list=mp.getMainMenuModelParse(str);
		}
		return list;
	}
	
	//==========ABOUT US DATA SET AND GET=============
	
	public static void setAboutUsData(Context c,String s){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(ABOUT_US_DATA, s).commit();
	}
	
	public static String getAboutUsData(Context c){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String s=sp.getString(ABOUT_US_DATA, EMPTY_STRING);
		return s;
	}
	
	//========FAQ DATA SET AND GET=========
	
	public static void setFaqData(Context c,String s){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(FAQ_DATA, s).commit();
	}
	
	public static String getFaqData(Context c){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String s=sp.getString(FAQ_DATA, EMPTY_STRING);
		return s;
	}
	
	//===========WEIGHT LOSS SURGERY DATA SET AND GET=============
	
	public static void setWeightLossSurgeryData(Context c,String s){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(WEIGHT_LOSS_SURGERY_DATA, s).commit();
	}
	
	public static String getWeightLossSurgeryData(Context c){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String s=sp.getString(WEIGHT_LOSS_SURGERY_DATA, EMPTY_STRING);
		return s;
	}
	
	//==============CONTACT SURGEN DATA SET AND GET==============
	
	public static void setContactSurgenData(Context c,String s){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(CONTACT_SURGEN_DATA, s).commit();
	}
	
	/**
	 * Same read-then-parse pattern as the menu getter, but the surgeon text goes through
	 * getSurgeonsModelParse. The result is null when nothing has been saved under this key.
	 */
	public static ArrayList<Surgeons_Bean> getContactSurgenData(Context c){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		ArrayList<Surgeons_Bean> list=null;
		String str=sp.getString(CONTACT_SURGEN_DATA , EMPTY_STRING);
		if(!str.equalsIgnoreCase(EMPTY_STRING)){
			ParseInterface mp=new BariAppParser();
			list= mp.getSurgeonsModelParse(str);
		}
		return list;
	}
	
	//================RECIPE DATA SET AND GET===============
	
	public static void setRecipeData(Context c,String s){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(RECIPE_DATA, s).commit();
	}
	
	
	/**
	 * Returns the recipe text parsed into string-array rows. The result is null when the stored
	 * value is empty.
	 */
	public static ArrayList<String[]> getRecipeData(Context c){
		ArrayList<String[]> list=null;
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String str=sp.getString(RECIPE_DATA, EMPTY_STRING);
		if(!str.equalsIgnoreCase(EMPTY_STRING)){
			ParseInterface mp=new BariAppParser();
			list=	mp.getReceipsModelParse(str);
		}
		return list;
	}
	
	//===========BEFORE DATA SET AND GET==============
	
	
	public static void setBeforeData(Context c,String s){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(BEFORE_DATA, s).commit();
	}
	
	/**
	 * Returns the before-and-after text parsed by getBeforeAfterRes. Nothing is parsed, and null
	 * is returned, when no text has been saved.
	 */
	public static ArrayList<String[]> getBeforeData(Context c){
		ArrayList<String[]> list=null;
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String str=sp.getString(BEFORE_DATA, EMPTY_STRING);
		if(!str.equalsIgnoreCase(EMPTY_STRING)){
			ParseInterface mp =new BariAppParser();
			list=mp.getBeforeAfterRes(str);
		}
		return list;
	}
	
	//========DIET DATA SET AND GET============
	
	
	public static void setDietData(Context c,String s){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(DIET_DATA, s).commit();
	}
	
	/**
	 * Parses the stored diet text with getPreOpDietModelParse. When the stored value is empty, the
	 * method returns null.
	 */
	public static ArrayList<String[]> getDietData(Context c){
		ArrayList<String[]> list=null;
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String str=sp.getString(DIET_DATA, EMPTY_STRING);
		if(!str.equalsIgnoreCase(EMPTY_STRING)){
			ParseInterface mp=new BariAppParser();
			list=mp.getPreOpDietModelParse(str);
		}
		return list;
	}
	
	
	// =============DISCHARGE DATA SET AND GET============
	
	
	public static void setDischargeData(Context c,String s){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(DISCHARGE_DATA, s).commit();
	}
	
	/**
	 * Parses the stored discharge text with getDischargePaperModelParse. It returns null when the
	 * key is unset or holds an empty string.
	 */
	public static ArrayList<String[]> getDischargeData(Context c){
		ArrayList<String[]> list=null;
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String str=sp.getString(DISCHARGE_DATA, EMPTY_STRING);
		if(!str.equalsIgnoreCase(EMPTY_STRING)){
			ParseInterface mp=new BariAppParser();
			list=mp.getDischargePaperModelParse(str);
		}
		return list;
	}
	
	//============ASK FOR DIETITIAN DATA SET AND GET====
	
	public static void setAskForDietitianData(Context c,String s){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(ASK_FOR_DIETITIAN_DATA, s).commit();
	}
	
	/**
	 * Turns the cached dietitian text into a list through getDiticianModelParse. It returns null
	 * if nothing is cached.
	 */
	public static ArrayList<Ditician_Bean> getAskForDietitianData(Context c){
		ArrayList<Ditician_Bean> list=null;
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String str=sp.getString(ASK_FOR_DIETITIAN_DATA, EMPTY_STRING);
		if(!str.equalsIgnoreCase(EMPTY_STRING)){
			ParseInterface mp=new BariAppParser();
			list=mp.getDiticianModelParse(str);
		}
		return list;
	}
	
	//===============CONTACT DOCTOR DATA SET AND GET====
	
	public static void setContactDoctorData(Context c,String s){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(CONTACT_DOCTOR_DATA, s).commit();
	}
	
	/**
	 * Parses the cached doctor contact text with getContactJohnModelParse. It returns null if
	 * nothing has been saved under this key.
	 */
	public static ArrayList<Contact_John_Bean> getContactDoctorData(Context c){
		ArrayList<Contact_John_Bean> list=null;
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String str=sp.getString(CONTACT_DOCTOR_DATA, EMPTY_STRING);
		if(!str.equalsIgnoreCase(EMPTY_STRING)){
			ParseInterface mp=new BariAppParser();
			list=mp.getContactJohnModelParse(str);
		}
		return list;
	}
	
	//============TIME LINE GALLERY DATA SET AND GET=======
	
	public static void setTimeLineGalleryData(Context c,String s){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(TIMELINE_GALLERY_DATA, s).commit();
	}
	
	/**
	 * Uses getMyjourneyModelParse, the same parser as the journey, user surgery and surgery
	 * getters below, so all four keys are expected to hold text that parser accepts. It returns
	 * null when this key is empty.
	 */
	public static ArrayList<MyJourney_bean> getTimeLineGalleryData(Context c){
		ArrayList<MyJourney_bean> list=null;
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String str=sp.getString(TIMELINE_GALLERY_DATA, EMPTY_STRING);
		if(!str.equalsIgnoreCase(EMPTY_STRING)){
			ParseInterface mp=new BariAppParser();
			list=mp.getMyjourneyModelParse(str);
		}
		return list;
	}
	
	
	//=============MY JOURNEY DATA SET AND GET============
	
	
	public static void setMyJourneyData(Context c,String s){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(MY_JOURNEY_DATA , s).commit();
	}
	
	/**
	 * Reads its own key but builds MyJourney_bean items with the same parser as the timeline
	 * gallery getter. It returns null if nothing is stored.
	 */
	public static ArrayList<MyJourney_bean> getMyJourneyData(Context c){
		ArrayList<MyJourney_bean> list=null;
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String str=sp.getString(MY_JOURNEY_DATA, EMPTY_STRING);
		if(!str.equalsIgnoreCase(EMPTY_STRING)){
			ParseInterface mp=new BariAppParser();
			list =mp.getMyjourneyModelParse(str);
		}
		return list;
	}
	
	//=============VITAMIN SUPPLEMENT DATA SET AND GET ==============
	
	public static void setVitaminSupplementData(Context c,String s){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(VITAMIN_SUPPLEMENT_DATA, s).commit();
	}
	
	/**
	 * Returns the vitamin text without parsing; the default is an empty string rather than null.
	 */
	public static String getVitaminSupplementData(Context c){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
	String	s=sp.getString(VITAMIN_SUPPLEMENT_DATA, EMPTY_STRING);
		return s;
	}
	
	//=============USER SURGERY DATA SET AND GET=============
	
	public static void setUserSurgeryData(Context c,String s){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(USER_SURGERY_DATA, s).commit();
	}
	
	/**
	 * Parses the user surgery text into MyJourney_bean items with getMyjourneyModelParse. It
	 * returns null when the key has no value.
	 */
	public static ArrayList<MyJourney_bean> getUserSurgeryData(Context c){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		ArrayList<MyJourney_bean> list=null;
		String str=sp.getString(USER_SURGERY_DATA, EMPTY_STRING);
		if(!str.equalsIgnoreCase(EMPTY_STRING)){
			ParseInterface mp=new BariAppParser();
			list=mp.getMyjourneyModelParse(str);
		}
		return list;
	}
	//============ GRAPH DATA SET AND GET=========
	
	
	public static void setGraphData(Context c,String s){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(GRAPH_DATA, s).commit();
	}
	
	/**
	 * Returns the raw graph text; any parsing is left to the caller, and an empty string means
	 * nothing was stored.
	 */
	public static String getGraphData(Context c){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String str=sp.getString(GRAPH_DATA, EMPTY_STRING);
		return str;
	}
	
	//============LEADERBOARD DATA SET AND GET=========
	
	
	public static void setLeaderBoardData(Context c,String s){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(LEADERBOARD_DATA, s).commit();
	}
	
	/**
	 * Parses the leaderboard text with getLeaderBoardToday. It returns null when nothing is
	 * cached.
	 */
	public static ArrayList<LeaderBoardTodayBean> getLeaderBoardData(Context c){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		ArrayList<LeaderBoardTodayBean> list=null;
		String str=sp.getString(LEADERBOARD_DATA, EMPTY_STRING);
		if(!str.equalsIgnoreCase(EMPTY_STRING)){
			ParseInterface mp=new BariAppParser();
			list=mp.getLeaderBoardToday(str);
		}
		return list;
	}
	
	//=============USERBOARD DATA SET AND GET================
	
	public static void setUserBoardData(Context c,String s){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(USERBOARD_DATA, s).commit();
	}
	
	/**
	 * Parses the user board text with getUserBoardToday, kept under a separate key from the
	 * leaderboard. It returns null if that key is empty.
	 */
	public static ArrayList<UserBoardTodayBean> getUserBoardData(Context c){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		ArrayList<UserBoardTodayBean> list=null;
		String str=sp.getString(USERBOARD_DATA, EMPTY_STRING);
		if(!str.equalsIgnoreCase(EMPTY_STRING)){
			ParseInterface mp=new BariAppParser();
			list=mp.getUserBoardToday(str);
		}
		return list;
	}
	
	
	//================MAP DATA SET AND GET==========
	
	public static void setMapData(Context c,String s){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(MAP_DATA, s).commit();
	}
	
	/**
	 * Turns the cached map text into Map_Bean items with getMapModelParse. It returns null when no
	 * text is stored.
	 */
	public static ArrayList<Map_Bean> getMapData(Context c){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		ArrayList<Map_Bean> list=null;
		String str=sp.getString(MAP_DATA,EMPTY_STRING);
		if(!str.equalsIgnoreCase(EMPTY_STRING)){
			ParseInterface mp=new BariAppParser();
			list=mp.getMapModelParse(str);
		}
		return list;
	}
	
	//==============ME AND MY SURGERY DATA SET AND GET=============
	
	public static void setMeAndMysergeryData(Context c,String s){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(ME_MY_SURGERY_DATA, s).commit();
	}
	
	/**
	 * The fourth getter that relies on getMyjourneyModelParse, here reading the surgery key. It
	 * returns null for an empty or missing value.
	 */
	public static ArrayList<MyJourney_bean> getMeAndMysergeryData(Context c){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		ArrayList<MyJourney_bean> list=null;
		String str=sp.getString(ME_MY_SURGERY_DATA, EMPTY_STRING);
		if(!str.equalsIgnoreCase(EMPTY_STRING)){
			ParseInterface mp=new BariAppParser();
			list=mp.getMyjourneyModelParse(str);
		}
		return list;
	}
	
	
	//======== chartData =======================
	
	public static void setChartData(Context c,String s){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(CHART_DATA, s).commit();
	}
	
	/**
	 * Returns the chart text as stored, or an empty string if it has never been set.
	 */
	public static String getChartData(Context c){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String str=sp.getString(CHART_DATA, EMPTY_STRING);
		return str;
	}
	
	//=========== quote data =========
	
	public static void setQuoteData(Context c,String s){
		SharedPreferences sp=c.getSharedPreferences(CacheUtils.BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(CacheUtils.QUOTE_DATA, s).commit();
	}
	
	/**
	 * Returns the quote text unparsed, with an empty string when none has been saved.
	 */
	public static String getQuoteData(Context c){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String str=sp.getString(QUOTE_DATA, EMPTY_STRING);
		return str;
	}
	
	/**
	 * The only getter that parses through a static method on SelectProductBrandFragment instead of
	 * a ParseInterface, so changing that method's input format changes what this cache can read.
	 * It returns null when nothing is stored.
	 */
	public static ArrayList<ProductModalData> getProductBrandData(Context c){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String str=sp.getString(Product_Brand_DATA, EMPTY_STRING);
		ArrayList<ProductModalData> list=null;
		if(!str.equalsIgnoreCase(EMPTY_STRING)){
			// Only non-empty text reaches the fragment's parser. For example, a key that was never
			// written yields an empty string, which skips this line and leaves list as null.
			list=SelectProductBrandFragment.getProductBrandsModelParse(str);
		}
		return list;
	}
	
	/**
	 * Saves the raw product brand text that the getter above parses, replacing any earlier value
	 * under the same key.
	 */
	public static void setProductBrandData(Context c,String s){
		SharedPreferences sp=c.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(Product_Brand_DATA, s).commit();
	}
	
	
	
}
