/*
 * Callback through which a fragment is handed over to be shown.
 */
package com.jaltarel.boutique;

import android.support.v4.app.Fragment;

public interface FragmentDisplayListener {
    public void showFragment(Fragment fragment);
}
