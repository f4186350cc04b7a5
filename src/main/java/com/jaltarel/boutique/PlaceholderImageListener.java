package com.jaltarel.boutique;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Image-loading listener used when a sub-category shows the bundled placeholder image; it keeps
 * the gallery fragment and overrides only the load-start callback.
 */
class PlaceholderImageListener extends SimpleImageLoadingListener {

        final GalleryFragment home;

        PlaceholderImageListener(GalleryFragment fragment) {
            home = fragment;
        }
        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }
}
