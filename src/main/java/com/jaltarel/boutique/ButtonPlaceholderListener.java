package com.jaltarel.boutique;

import android.view.View;

/**
 * Passed with the default drawable when the swiped-to sub-category has no image. Its callback body
 * is empty.
 */
class ButtonPlaceholderListener extends com.a.a.b.f.c {

    final ServicesSubCategoryPagerAdapter adapter;

    ButtonPlaceholderListener(ServicesSubCategoryPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void a(String imageUri, View view) {
    }
}
