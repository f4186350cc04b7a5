/*
 * Ties one pager page's progress spinner to that page's image load. The spinner is shown when
 * loading starts and hidden on completion or failure. Each page built by PhotoPagerAdapter gets
 * its own listener, and on failure the adapter's activity supplies a localized text chosen by the
 * failure type.
 */
package com.jaltarel.boutique;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PhotoLoadListener extends SimpleImageLoadingListener {
    /**
     * Read only in onLoadingFailed, to reach the activity's resources.
     */
    final PhotoPagerAdapter adapter;
    final ProgressBar spinner;

    PhotoLoadListener(PhotoPagerAdapter adapter, ProgressBar spinner) {
        super();
        this.adapter = adapter;
        this.spinner = spinner;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        spinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        spinner.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        String message = null;
        // Only the five listed failure types pick a string resource; any other type leaves message
        // null.
        switch (failReason.getType()) {
            case IO_ERROR:
                message = adapter.activity.getResources().getString(R.string.io_error);
                break;
            case DECODING_ERROR:
                message = adapter.activity.getResources().getString(R.string.decoding_error);
                break;
            case NETWORK_DENIED:
                message = adapter.activity.getResources().getString(R.string.network_denied_error);
                break;
            case OUT_OF_MEMORY:
                message = adapter.activity.getResources().getString(R.string.oom_error);
                break;
            case UNKNOWN:
                message = adapter.activity.getResources().getString(R.string.unknown_error);
                break;
        }
        // Runs for every failure type, so a failed page never keeps spinning.
        spinner.setVisibility(View.GONE);
    }
}
