package com.jaltarel.boutique;

import android.view.View;

/**
 * Passed with the default drawable when the first sub-category has no image. Its callback body is
 * empty.
 */
class SubCategoryPlaceholderListener extends com.a.a.b.f.c {

    final CategoryImagePagerAdapter adapter;

    SubCategoryPlaceholderListener(CategoryImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void a(String imageUri, View view) {
    }
}
