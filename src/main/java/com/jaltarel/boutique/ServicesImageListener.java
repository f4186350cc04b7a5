/*
 * Image-loading callbacks for the services screen's category picture: a successful load needs no
 * extra work, and a failure's reason is mapped to a localized message string.
 */
package com.jaltarel.boutique;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ServicesImageListener extends SimpleImageLoadingListener {

	final ServicesFragment fragment;

	ServicesImageListener(ServicesFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	// Looks up the failure message; it is not shown
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

		String message = null;
		// Each failure type maps to its own string resource; a type not listed leaves message
		// null.
		switch (failReason.getType()) {
		case IO_ERROR:
			message = fragment.getResources().getString(R.string.io_error);
			break;
		case DECODING_ERROR:
			message = fragment.getResources()
					.getString(R.string.decoding_error);
			break;
		case NETWORK_DENIED:
			message = fragment.getResources().getString(
					R.string.network_denied_error);
			break;
		case OUT_OF_MEMORY:
			message = fragment.getResources().getString(R.string.oom_error);
			break;
		case UNKNOWN:
			message = fragment.getResources().getString(R.string.unknown_error);
			break;
		default:
			break;
		}
	}
}
