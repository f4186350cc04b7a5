/*
 * Failure callback that the category pager attaches when it loads the first sub-category's image
 * into the category's ImageView. It turns the FailReason type into a string resource through the
 * adapter's ServicesFragment and shows that string as a toast on the fragment's activity.
 */
package com.jaltarel.boutique;

import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class SubCategoryImageErrorListener extends SimpleImageLoadingListener {
    /**
     * Typed on the category pager, since that pager starts this load in onPageSelected.
     */
    final CategoryImagePagerAdapter adapter;

    SubCategoryImageErrorListener(CategoryImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Switches on failReason.getType() and shows the matching message resource in a short toast.
        // Other values leave message null.
        String message = null;
        switch (failReason.getType()) {
            case IO_ERROR:
                message = adapter.fragment.getResources().getString(R.string.io_error);
                break;
            case DECODING_ERROR:
                message = adapter.fragment.getResources().getString(R.string.decoding_error);
                break;
            case NETWORK_DENIED:
                message = adapter.fragment.getResources().getString(R.string.network_denied_error);
                break;
            case OUT_OF_MEMORY:
                message = adapter.fragment.getResources().getString(R.string.oom_error);
                break;
            case UNKNOWN:
                message = adapter.fragment.getResources().getString(R.string.unknown_error);
                break;
        }
        // Runs for every failure, including types outside the five cases.
        Toast.makeText(adapter.fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
