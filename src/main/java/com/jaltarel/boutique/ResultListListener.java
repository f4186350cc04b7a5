/*
 * Callback receiving the fragment that produced results together with the result strings.
 */
package com.jaltarel.boutique;

import android.support.v4.app.Fragment;

public interface ResultListListener {

    void onResultsReady(Fragment currentFragment, String[] results);

}
