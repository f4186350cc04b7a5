/*
 * Host callback MainMenuFragment requires; MediaClickListener calls it with the fragment.
 */
package com.jaltarel.boutique;

import android.support.v4.app.Fragment;

public interface MediaSelectedListener {
    void onMediaSelected(Fragment fragment);
}
