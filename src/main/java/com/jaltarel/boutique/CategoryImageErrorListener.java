/*
 * An image-loading callback that the category pager attaches when it loads a category's own image
 * URL. The start and complete callbacks are empty. On failure, each of the five FailReason types
 * is paired with one string resource, read through the adapter's ServicesFragment.
 */
package com.jaltarel.boutique;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CategoryImageErrorListener extends SimpleImageLoadingListener {
    /**
     * Used only to reach the ServicesFragment and its resources.
     */
    final CategoryImagePagerAdapter adapter;

    CategoryImageErrorListener(CategoryImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Empty, so starting a load adds nothing beyond the loader's own behaviour.
     */
    public void onLoadingStarted(String imageUri, View view) {
    }

    /**
     * Empty, so the loaded bitmap is left as the loader displayed it.
     */
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    /**
     * Switches on failReason.getType() and looks up the matching message resource. Values outside the
     * five cases match nothing.
     */
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        switch (failReason.getType()) {
            case IO_ERROR:
                adapter.fragment.getResources().getString(R.string.io_error);
                break;
            case DECODING_ERROR:
                adapter.fragment.getResources().getString(R.string.decoding_error);
                break;
            case NETWORK_DENIED:
                adapter.fragment.getResources().getString(R.string.network_denied_error);
                break;
            case OUT_OF_MEMORY:
                adapter.fragment.getResources().getString(R.string.oom_error);
                break;
            case UNKNOWN:
                adapter.fragment.getResources().getString(R.string.unknown_error);
                break;
        }
    }
}
