/*
 * Listener that the sub-category pager passes when it shows the default drawable instead of a
 * sub-category image. Its only override, onLoadingStarted, is empty.
 */
package com.jaltarel.boutique;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ButtonPlaceholderListener extends SimpleImageLoadingListener {

    final ServicesSubCategoryPagerAdapter adapter;

    ButtonPlaceholderListener(ServicesSubCategoryPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void onLoadingStarted(String imageUri, View view) {
    }
}
