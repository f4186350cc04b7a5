/*
 * Callback that receives a selected article's layout, list fragment, title and position.
 */
package com.jaltarel.boutique;

import android.support.v4.app.ListFragment;

public interface FragmentCallback {

    public abstract void onArticleSelected(int layoutResourceId, ListFragment fragment, String title, int position);
}
