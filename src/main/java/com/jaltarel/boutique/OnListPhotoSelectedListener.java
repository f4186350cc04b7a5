package com.jaltarel.boutique;

public interface OnListPhotoSelectedListener {
	/** Called when a list item is selected */
	public void onPhotoListItemSelected(int productid, android.support.v4.app.bf fragment, String s, int last_image_id);
}
