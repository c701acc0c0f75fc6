/*
 * Checks CacheUtils through reflection: for each item name it looks up the static
 * set<Name>(Context, String) and get<Name>(Context) methods, so a renamed or missing accessor
 * fails with NoSuchMethodException. Plain items must hand back the stored string unchanged. Parsed
 * items are stored as a JSON answer and must come back as a list whose rows, read through bean
 * getters or as String[] cells, join to the expected text. It also checks what the getters give
 * before anything is stored, and that BariAppParser turns missing or malformed answers into empty
 * lists. Robolectric builds a fresh application for every test, so nothing stored in one test is
 * seen by another.
 */
package com.melbeRa.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.example.barivitaminapp.fragment.SelectProductBrandFragment;
import com.melbeRa.webService.BariAppParser;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

	/**
	 * These getters return the stored string itself, unparsed; before any set they must give ""
	 * (see nothingStoredGivesNullOrEmpty).
	 */
	private static final String[] RAW = { "MsgData", "AboutUsData", "FaqData", "WeightLossSurgeryData",
			"VitaminSupplementData", "GraphData", "ChartData", "QuoteData" };

	/** Item, its answer (' for "), the bean getters read back (none for String[] rows), the values read back. */
	private static final String[][] PARSED = {
			{ "DashbordData", "{'response':{'MainMenu':[{'menu_id':'2','name':'Contact Us'},{'menu_id':'22','name':'Map'}]}}", "", "Contact Us|Map|2|22" },
			{ "ContactSurgenData", "{'response':{'Surgeons':[{'name':'Dr Lee','designation':'Surgeon','picture':'l.png'}]}}",
					"getName,getDesignation,getPicture", "Dr Lee|Surgeon|l.png" },
			{ "RecipeData", "{'response':{'Recipes':[{'name':'Broth','recipe':'Simmer','picture':'b.png','ingredient':'Carrot'}]}}", "",
					"Broth|Simmer|b.png|Carrot" },
			{ "BeforeData", "{'response':{'BeforeAfter':[{'name':'Ann','before_image':'b.png','after_image':'a.png'}]}}", "", "Ann|b.png|a.png" },
			{ "DietData", "{'response':{'PreOpDiet':[{'name':'Liquids','content':'Two weeks','picture':'d.png'}]}}", "", "Liquids|Two weeks|d.png" },
			{ "DischargeData", "{'response':{'Discharge':[{'name':'Home','content':'Walk','picture':'g.png'}]}}", "", "Home|Walk|g.png" },
			{ "AskForDietitianData", "{'response':{'Ditician':[{'name':'Kim','email':'k@x.org','picture':'k.png'}]}}",
					"getName,getEmail,getPicture", "Kim|k@x.org|k.png" },
			{ "ContactDoctorData", "{'response':{'ContactUs':[{'title':'Clinic','phone':'555','email':'c@x.org','address':'1 Road'}]}}",
					"getTitle,getPhone,getEmail,getAddress", "Clinic|555|c@x.org|1 Road" },
			{ "TimeLineGalleryData", "{'response':{'MyJourney':[{'name':'Maria','surgery_type':'Sleeve'}]}}", "getName,getSurgery_type", "Maria|Sleeve" },
			{ "MyJourneyData", "{'response':{'MyJourney':[{'name':'Tom','last_name':'Reed','start_weight':'135','end_weight':'95'}]}}",
					"getLast_name,getStartWeight,getEndWeight", "Reed|135|95" },
			{ "UserSurgeryData", "{'response':{'MyJourney':[{'email':'e@x.org','phone_no':'555','surgery_date':'02-02-2027'}]}}",
					"getEmail,getPhone_no,getSurgery_date", "e@x.org|555|02-02-2027" },
			{ "LeaderBoardData", "{'response':{'LeaderBoard':[{'username':'Ann','step':'9000','userimage':'a.png'},{'username':'Bo','step':'800'}]}}",
					"getUsername,getStep,getUserimage", "Ann|9000|a.png|Bo|800|" },
			{ "UserBoardData", "{'response':{'FitbitStep':[{'username':'Ann','improve':'5','step':'9000','stepgoal':'10000','userimage':'a.png',"
					+ "'last_sync':'07:42','calories':'1600','caloriesgoal':'2000','weight':'96'}]}}",
					"getUsername,getImprove,getStep,getStepgoal,getUserimage,getLast_sync,getCalories,getCaloriesgoal,getWeight",
					"Ann|5|9000|10000|a.png|07:42|1600|2000|96" },
			{ "MapData", "{'response':{'Map':[{'title':'Main','address':'12 Road','latitude':'-37.8','longitude':'144.9'}]}}",
					"getTitle,getAddress,getLatitude,getLongitude", "Main|12 Road|-37.8|144.9" },
			{ "MeAndMysergeryData", "{'response':{'MyJourney':[{'name':'Lu','surgery_type':'Bypass'}]}}", "getName,getSurgery_type", "Lu|Bypass" },
			{ "ProductBrandData", "{'response':{'ProductBrand':[{'brand_id':'3','brand_name':'Bari Life','image':'p.png'}]}}",
					"getBrand_id,getBrand_name,getImage", "3|Bari Life|p.png" } };

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void eachSetterStoresAndItsGetterGivesItBack() throws Exception {
		// every item is stored before any is read, so two items sharing a key would show
		for (String raw : RAW)
			set(raw, "raw answer of " + raw);
		// The table writes quotes as '; they are swapped for " here so the setter receives valid
		// JSON.
		for (String[] item : PARSED)
			set(item[0], item[1].replace('\'', '"'));
		for (String raw : RAW)
			assertEquals(raw, "raw answer of " + raw, get(raw));
		for (String[] item : PARSED) {
			List<String> got = new ArrayList<>();
			// The getter's result is cast to List, so a getter of another type fails with
			// ClassCastException; an empty list joins to "" and fails against the expected text.
			for (Object row : (List<?>) get(item[0]))
				if (row instanceof String[])
					got.addAll(Arrays.asList((String[]) row));
				else
					for (String getter : item[2].split(","))
						got.add((String) row.getClass().getMethod(getter).invoke(row));
			// String[] rows are flattened in list order, so for DashbordData the cells must come
			// out as the two names and then the two ids. A field absent from the answer must read
			// back as "", not null, because String.join writes null as "null": the LeaderBoardData
			// row for Bo has no userimage and must give "Ann|9000|a.png|Bo|800|".
			assertEquals(item[0], item[3], String.join("|", got));
		}
	}

	@Test
	public void nothingStoredGivesNullOrEmpty() throws Exception {
		// Unset plain items give "", while unset parsed items give null rather than an empty list.
		for (String raw : RAW)
			assertEquals(raw, "", get(raw));
		for (String[] item : PARSED)
			assertNull(item[0], get(item[0]));
	}

	@Test
	public void emptyOrBrokenAnswersParseToEmptyLists() throws Exception {
		BariAppParser parser = new BariAppParser();
		// The bad answers are null, empty, a non-JSON HTML body, a response without any list, and
		// a list key that holds a string instead of an array.
		for (String bad : new String[] { null, "", "<html>502</html>", "{\"response\":{}}", "{\"response\":{\"Map\":\"none\"}}" }) {
			// Every declared one-argument method returning ArrayList counts as a parser, so a
			// newly added one is held to the same rule without changing this test;
			// getUserBoardToday is left out of the check.
			for (Method m : BariAppParser.class.getDeclaredMethods())
				if (m.getParameterCount() == 1 && m.getReturnType() == ArrayList.class && !m.getName().equals("getUserBoardToday"))
					assertEquals(m.getName() + " of " + bad, 0, ((List<?>) m.invoke(parser, bad)).size());
			// getLocalNotificationParse also takes a Context, so the loop above skips it and it is
			// checked here.
			assertEquals(0, parser.getLocalNotificationParse(app, bad).size());
			// The product-brand parser lives in the fragment as a static method and gets the same
			// bad answers.
			assertEquals(0, SelectProductBrandFragment.getProductBrandsModelParse(bad).size());
		}
	}

	private void set(String name, String value) throws Exception {
		// invoke is given null as its target, which works only because the accessors are static;
		// getMethod finds only public methods.
		CacheUtils.class.getMethod("set" + name, Context.class, String.class).invoke(null, app, value);
	}

	private Object get(String name) throws Exception {
		return CacheUtils.class.getMethod("get" + name, Context.class).invoke(null, app);
	}
}
