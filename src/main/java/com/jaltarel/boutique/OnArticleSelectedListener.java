package com.jaltarel.boutique;


/**
 * Called when a list row is tapped, with that row's article data.
 */
public interface OnArticleSelectedListener {
    public void onArticleSelected(int position, android.support.v4.app.bf fragment, String title, int index);
}
