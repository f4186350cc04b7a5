package com.jaltarel.boutique;

/**
 * Class d'Objet métier
 */
public class SizedRecord {
	/**
	 * No constructor checks its arguments, so any value, including negative sizes or null strings,
	 * is stored exactly as passed.
	 */
	private int id;
	private int pages;
	private int width, height;
	private String title;
	private String author;
	private float rating;
	private float score;
	private String description;

	/**
	 * Leaves every number at 0 and every string null until the setters run.
	 */
	public SizedRecord() {
		super();
	}

	/**
	 * Copies all nine values straight into the fields. Width and height come before title, and
	 * rating before score, so swapping arguments of the same type still compiles.
	 */
	public SizedRecord(int id, int pages, int width, int height, String title, String author, float rating, float score,
			String description) {
		super();
		this.id = id;
		this.pages = pages;
		this.width = width;
		this.height = height;
		this.title = title;
		this.author = author;
		this.rating = rating;
		this.score = score;

		this.description = description;
	}

	public int getId() {
		return id;
	}
	
	public void setRating(float rating) {
		this.rating = rating;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getPages() {
		return pages;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}
	public void setDescription(String description) {
		this.description = description;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}
	public float getRating() {
		return rating;
	}

	public float getScore() {
		return score;
	}

	public String getDescription() {
		return description;
	}
}
