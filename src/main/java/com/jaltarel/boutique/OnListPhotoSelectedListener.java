package com.jaltarel.boutique;

import android.support.v4.app.ListFragment;

public interface OnListPhotoSelectedListener {
	/** Called when a list item is selected */
	public void onPhotoListItemSelected(int postId, ListFragment fragment, String categorySlug, int categoryId);
}
