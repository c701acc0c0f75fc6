/*
 * Holds three strings with no checks. Because date is YYYY-MM-DD, comparing dates as strings
 * orders them by day.
 */
package com.melbeRa.objModel;

/**
 * One local notification (response.LocalNotification); date is YYYY-MM-DD.
 */
public class LocalEventBean {

	private String title, message, date;

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
	public String getDate() { return date; }
	public void setDate(String date) { this.date = date; }
}
