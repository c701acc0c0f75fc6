/*
 * Holds three strings, each null until its setter runs. Nothing is checked or converted.
 */
package com.melbeRa.objModel;

/**
 * One dietitian (response.Ditician).
 */
public class Ditician_Bean {

	private String name, email, picture;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getPicture() { return picture; }
	public void setPicture(String picture) { this.picture = picture; }
}
