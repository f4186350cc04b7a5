package com.jaltarel.boutique;

import android.support.v4.app.Fragment;

public interface FragmentShownListener {

    /**
     * Called with the fragment that has just been shown.
     */
    void onFragmentShown(Fragment currentFragment);

}
