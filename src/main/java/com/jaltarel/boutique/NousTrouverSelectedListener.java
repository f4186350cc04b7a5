/*
 * Host callback receiving a title, a content slug and the calling fragment.
 */
package com.jaltarel.boutique;

import android.support.v4.app.Fragment;

public interface NousTrouverSelectedListener {
	void onNousTrouverSelected(String title, String slug, Fragment fragment);
}
