package com.jaltarel.boutique;

public interface OnListVideoSelectedListener {
	/** Called when a list item is selected */
	public void onVideoListItemSelected(int postId, android.support.v4.app.bf fragment, String categorySlug, int categoryId);
}
