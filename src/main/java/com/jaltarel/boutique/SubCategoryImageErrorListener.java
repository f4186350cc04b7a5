package com.jaltarel.boutique;

import android.view.View;
import android.widget.Toast;

/**
 * Passed when a sub-category's own image URL is used for the category's image view.
 */
class SubCategoryImageErrorListener extends com.a.a.b.f.c {
    final CategoryImagePagerAdapter adapter;

    SubCategoryImageErrorListener(CategoryImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void a(String imageUri, View view, com.a.a.b.a.b failReason) {
        // Switches on failReason.a() and shows the matching message resource in a short toast.
        // Other values leave message null.
        String message = null;
        switch (failReason.a()) {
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
        Toast.makeText(adapter.fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
