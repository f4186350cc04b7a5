/*
 * Host-activity callback that carries out the share request assembled by shareFacebook.
 */
package com.jaltarel.boutique;

import android.support.v4.app.Fragment;

public interface OnFbSelectedListener {
	public void shareRequested(Fragment fragment, String name, String caption, String description, String link, String picture);
}
