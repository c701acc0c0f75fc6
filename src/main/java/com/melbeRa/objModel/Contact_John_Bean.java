/*
 * Holds four strings with plain getters and setters. Nothing is checked or converted, and each
 * field stays null until it is set.
 */
package com.melbeRa.objModel;

/**
 * One contact entry (response.ContactUs).
 */
public class Contact_John_Bean {

	private String title, phone, email, address;

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
}
