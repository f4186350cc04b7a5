/*
 * Image-loading listener for remote sub-category pictures in GalleryFragment; on failure it maps
 * each Universal Image Loader failure type to a localized message read from the fragment's
 * resources.
 */
package com.jaltarel.boutique;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageErrorListener extends SimpleImageLoadingListener {

    /**
     * Kept so the failure messages can be read from the fragment's resources.
     */
    final GalleryFragment home;

    ImageErrorListener(GalleryFragment fragment) {
        home = fragment;
    }
    /**
     * A successful load needs nothing beyond what the loader already displayed.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                  }
                    @Override
                    public void onLoadingFailed(String imageUri, View view, final FailReason failReason) {
                        // Stays null for any failure type not listed below.
                        String message = null;
                        switch (failReason.getType()) {
                            case IO_ERROR:
                                message = home.getResources().getString(R.string.io_error);
                                break;
                            case DECODING_ERROR:
                                message = home.getResources().getString(R.string.decoding_error);
                                break;
                            case NETWORK_DENIED:
                                message = home.getResources().getString(R.string.network_denied_error);
                                break;
                            case OUT_OF_MEMORY:
                                message = home.getResources().getString(R.string.oom_error);
                                break;
                            case UNKNOWN:
                                message = home.getResources().getString(R.string.unknown_error);
                                break;
                        }


                    }
    }
