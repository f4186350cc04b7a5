package com.jaltarel.boutique;

import android.support.v4.app.Fragment;

/**
 * Implemented by the host to share a page on Facebook, with the texts the fragment prepares.
 */
public interface FacebookShareListener {

    void shareRequested(Fragment fragment, String name, String caption, String description, String link, String picture);

}
