package com.jaltarel.boutique;

/**
 * The opening of a post on one weekday: one row of ZOUVERTURE.
 */
public class Opening {
	/**
	 * No constructor checks its arguments, so any value, including null strings,
	 * is stored exactly as passed.
	 */
	private int id;
	private int lunchOpen;
	private int eveningOpen, postRowId;
	private String dayLabel;
	private String lunchStart;
	private float lunchLength;
	private float eveningLength;
	private String eveningStart;

	/**
	 * Leaves every number at 0 and every string null until the setters run.
	 */
	public Opening() {
		super();
	}

	/**
	 * Copies all nine values straight into the fields. The open flags come before the post, and
	 * the lunch length before the evening length, so swapping arguments of the same type still compiles.
	 */
	public Opening(int id, int lunchOpen, int eveningOpen, int postRowId, String dayLabel, String lunchStart, float lunchLength, float eveningLength,
			String eveningStart) {
		super();
		this.id = id;
		this.lunchOpen = lunchOpen;
		this.eveningOpen = eveningOpen;
		this.postRowId = postRowId;
		this.dayLabel = dayLabel;
		this.lunchStart = lunchStart;
		this.lunchLength = lunchLength;
		this.eveningLength = eveningLength;

		this.eveningStart = eveningStart;
	}

	public int getId() {
		return id;
	}
	
	public void setLunchLength(float lunchLength) {
		this.lunchLength = lunchLength;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setDayLabel(String dayLabel) {
		this.dayLabel = dayLabel;
	}

	public int getLunchOpen() {
		return lunchOpen;
	}

	public void setEveningLength(float eveningLength) {
		this.eveningLength = eveningLength;
	}

	public void setLunchOpen(int lunchOpen) {
		this.lunchOpen = lunchOpen;
	}

	public void setLunchStart(String lunchStart) {
		this.lunchStart = lunchStart;
	}

	public int getEveningOpen() {
		return eveningOpen;
	}

	public void setEveningOpen(int eveningOpen) {
		this.eveningOpen = eveningOpen;
	}
	public void setEveningStart(String eveningStart) {
		this.eveningStart = eveningStart;
	}

	public int getPostRowId() {
		return postRowId;
	}

	public void setPostRowId(int postRowId) {
		this.postRowId = postRowId;
	}

	public String getDayLabel() {
		return dayLabel;
	}

	public String getLunchStart() {
		return lunchStart;
	}
	public float getLunchLength() {
		return lunchLength;
	}

	public float getEveningLength() {
		return eveningLength;
	}

	public String getEveningStart() {
		return eveningStart;
	}
}
