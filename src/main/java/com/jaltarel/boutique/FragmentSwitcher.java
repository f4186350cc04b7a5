package com.jaltarel.boutique;

public interface FragmentSwitcher {
    /**
     * Callback for placing newFragment in the container fragmentContainer under the given tag and
     * mode.
     */
    public void onArticleSelected(int fragmentContainer, android.support.v4.app.bf newFragment, String tag, int mode);
}
