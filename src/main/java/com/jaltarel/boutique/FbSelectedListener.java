package com.jaltarel.boutique;

import android.support.v4.app.Fragment;

/**
 * Implemented by the host activity, which performs the Facebook share with the texts and URLs
 * built by the fragment.
 */
public interface FbSelectedListener
{
	public void shareRequested(Fragment frag, final String fb_app, final String fb_follow_text, final String fb_text, String fb_url, String fb_image_url );
}
