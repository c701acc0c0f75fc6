/*
 * step is kept as text. Compared as strings, "900" sorts after "1000", so parse it before ranking
 * rows.
 */
package com.melbeRa.objModel;

/**
 * One row of the steps leader board (response.LeaderBoard).
 */
public class LeaderBoardTodayBean {

	private String username, step, userimage;

	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public String getStep() { return step; }
	public void setStep(String step) { this.step = step; }
	public String getUserimage() { return userimage; }
	public void setUserimage(String userimage) { this.userimage = userimage; }
}
