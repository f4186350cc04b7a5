package com.jaltarel.boutique;

import android.view.View;

/**
 * Passed with a sub-category's own image URL from ServicesSubCategoryPagerAdapter.onPageSelected.
 */
class ButtonImageErrorListener extends com.a.a.b.f.c {
    final ServicesSubCategoryPagerAdapter adapter;

    ButtonImageErrorListener(ServicesSubCategoryPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void a(String imageUri, View view, com.a.a.b.a.b failReason) {
        // Switches on failReason.a() and looks up the matching message resource. Other values
        // match nothing.
        switch (failReason.a()) {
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
