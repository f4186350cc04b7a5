/*
 * Listener that the category pager passes when it shows the default drawable instead of a category
 * image. Its only override, onLoadingStarted, is empty.
 */
package com.jaltarel.boutique;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CategoryPlaceholderListener extends SimpleImageLoadingListener {

    final CategoryImagePagerAdapter adapter;

    CategoryPlaceholderListener(CategoryImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void onLoadingStarted(String imageUri, View view) {
    }
}
