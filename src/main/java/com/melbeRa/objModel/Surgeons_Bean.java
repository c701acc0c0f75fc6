/*
 * Holds three strings with no checks, each null until its setter runs.
 */
package com.melbeRa.objModel;

/**
 * One physician (response.Surgeons).
 */
public class Surgeons_Bean {

	private String name, designation, picture;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getDesignation() { return designation; }
	public void setDesignation(String designation) { this.designation = designation; }
	public String getPicture() { return picture; }
	public void setPicture(String picture) { this.picture = picture; }
}
