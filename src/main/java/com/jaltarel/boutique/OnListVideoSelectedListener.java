package com.jaltarel.boutique;

import android.support.v4.app.ListFragment;

public interface OnListVideoSelectedListener {
	/** Called when a list item is selected */
	public void onVideoListItemSelected(int postId, ListFragment fragment, String categorySlug, int categoryId);
}
