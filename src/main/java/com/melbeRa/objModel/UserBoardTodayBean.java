/*
 * Holds nine strings with no checks or conversions, each null until it is set.
 */
package com.melbeRa.objModel;

/**
 * One row of the steps, calories and weight board (response.FitbitStep).
 */
public class UserBoardTodayBean {

	/**
	 * Progress needs both values parsed: step "5000" against stepgoal "10000" gives 50 percent.
	 * calories and caloriesgoal pair the same way, and a goal of "0" leaves no meaningful share.
	 */
	private String username, improve, step, stepgoal, userimage,
			last_sync, calories, caloriesgoal, weight;

	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public String getImprove() { return improve; }
	public void setImprove(String improve) { this.improve = improve; }
	public String getStep() { return step; }
	public void setStep(String step) { this.step = step; }
	public String getStepgoal() { return stepgoal; }
	public void setStepgoal(String stepgoal) { this.stepgoal = stepgoal; }
	public String getUserimage() { return userimage; }
	public void setUserimage(String userimage) { this.userimage = userimage; }
	public String getLast_sync() { return last_sync; }
	public void setLast_sync(String last_sync) { this.last_sync = last_sync; }
	public String getCalories() { return calories; }
	public void setCalories(String calories) { this.calories = calories; }
	public String getCaloriesgoal() { return caloriesgoal; }
	public void setCaloriesgoal(String caloriesgoal) { this.caloriesgoal = caloriesgoal; }
	public String getWeight() { return weight; }
	public void setWeight(String weight) { this.weight = weight; }
}
