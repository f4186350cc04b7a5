package com.jaltarel.boutique;

import android.view.View;

/**
 * Passed with the default drawable for categories without an image. Its callback body is empty.
 */
class CategoryPlaceholderListener extends com.a.a.b.f.c {

    final CategoryImagePagerAdapter adapter;

    CategoryPlaceholderListener(CategoryImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void a(String imageUri, View view) {
    }
}
