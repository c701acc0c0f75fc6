/*
 * The dashboard's shortcuts pass Summary_Module, Water_Module or Food_Diary_Module under this key,
 * as DashboardActivityTest checks.
 */
package com.mybariatric.solution.activity.nutrition;

import com.melbeRa.main.SecondBase;

/**
 * Nutrition tracker; the extra under B_Key_Value names the module to show (summary, water, food).
 */
public class NutritionTrackerHome extends SecondBase {

	public static String B_Key_Value = "B_Key_Value";
}
