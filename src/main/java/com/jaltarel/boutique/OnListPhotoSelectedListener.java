package com.jaltarel.boutique;

public interface OnListPhotoSelectedListener {
	/** Called when a list item is selected */
	public void onPhotoListItemSelected(int postId, android.support.v4.app.bf fragment, String categorySlug, int categoryId);
}
