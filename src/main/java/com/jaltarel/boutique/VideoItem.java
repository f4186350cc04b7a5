/*
 * Plain data holder for a video's rank, title, URL, subtitle, date and id, each set and read
 * through its own accessor. Until a setter runs, the int fields read 0 and the String fields null.
 */
package com.jaltarel.boutique;

public class VideoItem {
	
	private int rank;
	private String title;
	private String url;
	private String subtitle;
	private String date;
	private int id;
	
	public VideoItem() {
		
	}
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id=id;
	}
	public void setTitle(String title) {
		this.title=title;
	}

	public String getTitle() {
		return this.title;
	}

	public void setRank(int rank) {
		this.rank=rank;
	}

	public void setUrl(String url) {
		this.url=url;
	}

	public String getUrl() {
		return this.url;
	}

	public void setDate(String date) {
		this.date=date;
	}

	public String getDate() {
		return this.date;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle=subtitle;
	}

	public String getSubtitle() {
		return this.subtitle;
	}

	
	public int getRank() {
		return this.rank;
	}
}
