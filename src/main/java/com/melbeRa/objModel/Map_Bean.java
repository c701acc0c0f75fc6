/*
 * Holds four strings with no checks. Latitude and longitude must be parsed, for example with
 * Double.parseDouble, before use, and a malformed value throws NumberFormatException.
 */
package com.melbeRa.objModel;

/**
 * One clinic location of the map (response.Map).
 */
public class Map_Bean {

	private String title, address, latitude, longitude;

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getLatitude() { return latitude; }
	public void setLatitude(String latitude) { this.latitude = latitude; }
	public String getLongitude() { return longitude; }
	public void setLongitude(String longitude) { this.longitude = longitude; }
}
