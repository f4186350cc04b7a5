/*
 * Callback through which a fragment tells its host activity that the main menu was selected.
 */
package com.jaltarel.boutique;

import android.support.v4.app.Fragment;

public interface OnMainMenuSelectedListener {
	public void onMainMenuSelected(Fragment fragmentActivity);
}
