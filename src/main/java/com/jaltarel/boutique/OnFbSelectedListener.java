package com.jaltarel.boutique;

import android.support.v4.app.Fragment;

/**
 * Host callback that performs a Facebook share from data the fragment prepares.
 */
public interface OnFbSelectedListener {
	public void shareRequested(Fragment fr, String title, String message, String text, String follow_uri, String image_uri);
}
