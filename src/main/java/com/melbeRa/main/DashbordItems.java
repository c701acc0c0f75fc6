/*
 * A single lazily created instance matches each menu label from the service to an icon by its
 * index in two parallel tables. getDashBorditemList fills the icon array, and getDashBordimages
 * returns it afterwards, so the calls must come in that order.
 */
package com.melbeRa.main;

/**
 * The dashboard's menu: the labels the service sends and, in the same order, an icon for each.
 */
public class DashbordItems {

	/**
	 * Created on the first getDashbordItems call and kept for the rest of the process.
	 */
	private static DashbordItems mDashbordItems = null;

	/**
	 * Index j here pairs with index j in ICONS; both tables hold 20 entries and must keep the same
	 * length and order.
	 */
	private static final String[] LABELS = { DashboardActivity.List_Fitbit_Challenge, DashboardActivity.List_Contact_Doctor,
			DashboardActivity.List_Our_Physicians, DashboardActivity.List_Calendar, DashboardActivity.List_Online_Seminar,
			DashboardActivity.List_Make_An_Appointment, DashboardActivity.List_Ask_Dietitian, DashboardActivity.List_Vitamins_Supplements,
			DashboardActivity.List_Recipes, DashboardActivity.List_Weight_Loss_Surgery, DashboardActivity.List_Discharge_Instructions,
			DashboardActivity.List_Perioperative_Diet, DashboardActivity.List_Before_After, DashboardActivity.List_Map,
			DashboardActivity.List_FAQs, DashboardActivity.List_About_Us, DashboardActivity.List_Support_Group,
			DashboardActivity.List_DownloadForms, DashboardActivity.List_Newbie_CheckList, DashboardActivity.List_Noti_Message };

	/**
	 * Icon for the label at the same index in LABELS.
	 */
	private static final int[] ICONS = { R.drawable.dash_steps, R.drawable.dash_contact_us, R.drawable.dash_our_physicians,
			R.drawable.dash_calendar, R.drawable.dash_online_seminar, R.drawable.dash_make_an_appointment,
			R.drawable.dash_ask_a_dietitian, R.drawable.dash_vitamins_supplements, R.drawable.dash_recipes,
			R.drawable.dash_weight_loss_surgery, R.drawable.dash_discharge_paperwork, R.drawable.dash_peri_operative_diet,
			R.drawable.dash_before_after, R.drawable.dash_map, R.drawable.dash_faqs, R.drawable.dash_about_us,
			R.drawable.dash_join_us_on_facebook, R.drawable.dash_download_forms, R.drawable.dash_newbie_checklist,
			R.drawable.dash_messages };

	/**
	 * Empty until getDashBorditemList runs, so getDashBordimages returns a zero-length array
	 * before that.
	 */
	private Integer[] mDashBordImageArray = new Integer[0];

	public static DashbordItems getDashbordItems() {
		if (mDashbordItems == null)
			mDashbordItems = new DashbordItems();
		return mDashbordItems;
	}

	/**
	 * Returns the labels of the main-menu row (the names in the service's order) and picks their
	 * icons, which getDashBordimages then gives back. An unknown label gets the default icon.
	 */
	public String[] getDashBorditemList(String[] row) {
		// A new array on every call replaces the icons from the previous row.
		mDashBordImageArray = new Integer[row.length];
		for (int i = 0; i < row.length; i++) {
			mDashBordImageArray[i] = R.drawable.dash_default;
			for (int j = 0; j < LABELS.length; j++) {
				// The match ignores case and the loop doesn't break, so a later matching label
				// would win. For example, row {"map", "Foo"} gives {dash_map, dash_default}.
				if (LABELS[j].equalsIgnoreCase(row[i]))
					mDashBordImageArray[i] = ICONS[j];
			}
		}
		// Returns the same array it was given; only the icons are computed.
		return row;
	}

	/**
	 * Icons for the row last passed to getDashBorditemList, index for index.
	 */
	public Integer[] getDashBordimages() {
		return mDashBordImageArray;
	}
}
