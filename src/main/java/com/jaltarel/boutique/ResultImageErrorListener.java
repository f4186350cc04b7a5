/*
 * Image-loading listener passed with a sub category image from
 * ResultListFragment.loadSubCategoryImage. On failure it maps the failure type to a localized
 * message string from the fragment's resources. A successful load gets no handling.
 */
package com.jaltarel.boutique;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ResultImageErrorListener extends SimpleImageLoadingListener {

	final ResultListFragment fragment;
	
	ResultImageErrorListener(ResultListFragment resultListFragment) {
		this.fragment = resultListFragment;
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		String message = null;
		
		// Each of the five listed failure types picks its own string resource; any other type
		// leaves message null.
		switch (failReason.getType()) {
						case IO_ERROR:
							message = fragment.getResources().getString(R.string.io_error);
							break;
						case DECODING_ERROR:
							message = fragment.getResources().getString(R.string.decoding_error);
							break;
						case NETWORK_DENIED:
							message = fragment.getResources().getString(R.string.network_denied_error);
							break;
						case OUT_OF_MEMORY:
							message = fragment.getResources().getString(R.string.oom_error);
							break;
						case UNKNOWN:
							message = fragment.getResources().getString(R.string.unknown_error);
							break;
						}
	}

	/**
	 * A finished load needs nothing beyond what the image loader already displays.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		
	}
	
}
