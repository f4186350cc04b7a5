package com.jaltarel.boutique;

/**
 * Class d'Objet métier
 */
public class RecordDetails {
	/**
	 * No constructor is declared, so a new instance has every number at 0 and every string null.
	 * Each field is filled only through its setter.
	 */
	private int id;
	private String caption;
	private int count;
	private int position;
	private String url;
	private String thumbnail;
	private float rating;
	private float score;
	private String thumbnailUrl;

	public int getId() {
		return id;
	}
	
	public void setRating(float rating) {
		this.rating = rating;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public int getCount() {
		return count;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * Position is stored as given. Nothing here ties it to the id or the count.
	 */
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public float getRating() {
		return rating;
	}
	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public float getScore() {
		return score;
	}

	public String getCaption() {
		return caption;
	}

	public String getUrl() {
		return url;
	}
	
	public String getThumbnail() {
		return thumbnail;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}
}
