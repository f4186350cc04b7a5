/*
 * Callback the host activity implements so TarifFragment can hand it the fields of a page to
 * share.
 */
package com.jaltarel.boutique;

import android.support.v4.app.Fragment;

public interface FbSelectedListener
{
	public void shareRequested(Fragment fragment, String name, String caption, String description, String link, String picture);
}
