/*
 * Holds eight strings with no checks or conversions, each null until it is set.
 */
package com.melbeRa.objModel;

/**
 * The patient's profile (response.MyJourney); surgery_date is DD-MM-YYYY.
 */
public class MyJourney_bean {

	/**
	 * surgery_date is DD-MM-YYYY, so string comparison orders by day of month first, not by date.
	 * Reorder or parse it before comparing. startWeight and endWeight are text as well and need
	 * parsing before any arithmetic.
	 */
	private String name, last_name, email, phone_no,
			startWeight, endWeight, surgery_date, surgery_type;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getLast_name() { return last_name; }
	public void setLast_name(String last_name) { this.last_name = last_name; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getPhone_no() { return phone_no; }
	public void setPhone_no(String phone_no) { this.phone_no = phone_no; }
	public String getStartWeight() { return startWeight; }
	public void setStartWeight(String startWeight) { this.startWeight = startWeight; }
	public String getEndWeight() { return endWeight; }
	public void setEndWeight(String endWeight) { this.endWeight = endWeight; }
	public String getSurgery_date() { return surgery_date; }
	public void setSurgery_date(String surgery_date) { this.surgery_date = surgery_date; }
	public String getSurgery_type() { return surgery_type; }
	public void setSurgery_type(String surgery_type) { this.surgery_type = surgery_type; }
}
