/*
 * Callback through which a host is asked to display a fragment.
 */
package com.jaltarel.boutique;

import android.support.v4.app.Fragment;

public interface FragmentListener {
	public void showFragment(Fragment f);
	}
