/*
 * Listener that the category pager passes when it shows the default drawable instead of the first
 * sub-category's image. Its only override, onLoadingStarted, is empty.
 */
package com.jaltarel.boutique;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class SubCategoryPlaceholderListener extends SimpleImageLoadingListener {

    final CategoryImagePagerAdapter adapter;

    SubCategoryPlaceholderListener(CategoryImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void onLoadingStarted(String imageUri, View view) {
    }
}
