package com.jaltarel.boutique;

import android.view.View;

/**
 * The vehicle page's settings button: opens the personal information.
 */
class ArticleSettingsClickListener implements View.OnClickListener {

    final ArticleViewFragment fragment;

    ArticleSettingsClickListener(ArticleViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.notifySettingsListener();
    }
}
