package com.jaltarel.boutique;

public interface FragmentCallback {

    /**
     * Receives the layout, fragment, title and position of an added page.
     */
    public abstract void onArticleSelected(int layoutResourceId, android.support.v4.app.bf fragment, String title, int position);
}
