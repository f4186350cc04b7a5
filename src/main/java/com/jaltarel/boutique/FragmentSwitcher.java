/*
 * Callback contract for placing a ListFragment into a container under a tag and an int mode.
 */
package com.jaltarel.boutique;

import android.support.v4.app.ListFragment;

public interface FragmentSwitcher {
    public void onArticleSelected(int fragmentContainer, ListFragment newFragment, String tag, int mode);
}
