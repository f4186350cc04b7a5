/*
 * An image-loading callback used by the sub-category pager when it loads a sub-category image into
 * the selected category's ImageView. On failure, each of the five FailReason types is paired with
 * one string resource, read through the adapter's ServicesFragment.
 */
package com.jaltarel.boutique;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Passed with a sub-category's own image URL from ServicesSubCategoryPagerAdapter.onPageSelected.
 */
class ButtonImageErrorListener extends SimpleImageLoadingListener {
    /**
     * Gives access only to the ServicesFragment whose resources hold the error strings.
     */
    final ServicesSubCategoryPagerAdapter adapter;

    ButtonImageErrorListener(ServicesSubCategoryPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Switches on failReason.getType() and looks up the matching message resource. Other values
        // match nothing.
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
