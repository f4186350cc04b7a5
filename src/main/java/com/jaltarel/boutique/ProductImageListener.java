/*
 * Only load failures are handled; the other callbacks keep the empty bodies of
 * SimpleImageLoadingListener. Each failure type is mapped to a string resource of the adapter's
 * owner and shown as a short toast.
 */
package com.jaltarel.boutique;

import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Reports why the image of the selected category could not be loaded.
 */
class ProductImageListener extends SimpleImageLoadingListener {

	final ImagePagerAdapter adapter;

	ProductImageListener(ImagePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Stays null for a failure type that has no case below.
		String message = null;
		switch (failReason.getType()) {
			case IO_ERROR:
				message = adapter.owner.getResources().getString(R.string.io_error);
				break;
			case DECODING_ERROR:
				message = adapter.owner.getResources().getString(R.string.decoding_error);
				break;
			case NETWORK_DENIED:
				message = adapter.owner.getResources().getString(R.string.network_denied_error);
				break;
			case OUT_OF_MEMORY:
				message = adapter.owner.getResources().getString(R.string.oom_error);
				break;
			case UNKNOWN:
				message = adapter.owner.getResources().getString(R.string.unknown_error);
				break;
			default:
				break;
		}
		// Uses the owner's activity as the toast context, so the owner must still be attached when
		// the failure arrives.
		Toast.makeText(adapter.owner.getActivity(), message, Toast.LENGTH_SHORT).show();
	}
}
