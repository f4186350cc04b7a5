/*
 * Callback the host activity implements to receive an article tapped in the result list.
 */
package com.jaltarel.boutique;

import android.support.v4.app.ListFragment;


public interface OnArticleSelectedListener {
    public void onArticleSelected(int position, ListFragment fragment, String title, int index);
}
