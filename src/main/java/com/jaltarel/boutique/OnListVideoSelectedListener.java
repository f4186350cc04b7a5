package com.jaltarel.boutique;

public interface OnListVideoSelectedListener {
	/** Called when a list item is selected */
	public void onVideoListItemSelected(int productid, android.support.v4.app.bf fragment, String slug, int last_attached_video_id);
}
