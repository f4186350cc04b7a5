package com.jaltarel.boutique;

/**
 * A photo of a gallery post: one row of ZPHOTOGALERIE.
 */
public class GalleryPhoto {
	/**
	 * No constructor is declared, so a new instance has every number at 0 and every string null.
	 * Each field is filled only through its setter.
	 */
	private int id;
	private String caption;
	private int order;
	private int postRowId;
	private String url;
	private String mediumUrl;
	private float height;
	private float width;
	private String thumbnailUrl;

	public int getId() {
		return id;
	}
	
	public void setHeight(float height) {
		this.height = height;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public int getOrder() {
		return order;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * The post row id is stored as given. Nothing here ties it to the id or the order.
	 */
	public int getPostRowId() {
		return postRowId;
	}

	public void setPostRowId(int postRowId) {
		this.postRowId = postRowId;
	}
	public void setMediumUrl(String mediumUrl) {
		this.mediumUrl = mediumUrl;
	}

	public float getHeight() {
		return height;
	}
	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public float getWidth() {
		return width;
	}

	public String getCaption() {
		return caption;
	}

	public String getUrl() {
		return url;
	}
	
	public String getMediumUrl() {
		return mediumUrl;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}
}
