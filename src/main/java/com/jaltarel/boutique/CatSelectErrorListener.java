/*
 * Image-load listener that GalleryCategoryPagerAdapter passes when a newly selected category page
 * is switched to its first sub-category's image. On failure it maps the failure type to one
 * localized message per type, taken from the gallery fragment's resources.
 */
package com.jaltarel.boutique;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CatSelectErrorListener extends SimpleImageLoadingListener {

	final GalleryCategoryPagerAdapter adapter;

	CatSelectErrorListener(GalleryCategoryPagerAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Stays null for a failure type that no case lists.
		String message = null;
		switch (failReason.getType()) {
			case IO_ERROR:
				message = adapter.catalogFragment.getResources().getString( R.string.io_error);
				break;
			case DECODING_ERROR:
				message = adapter.catalogFragment.getResources().getString( R.string.decoding_error);
				break;
			case NETWORK_DENIED:
				message = adapter.catalogFragment.getResources().getString( R.string.network_denied_error);
				break;
			case OUT_OF_MEMORY:
				message = adapter.catalogFragment.getResources().getString( R.string.oom_error);
				break;
			case UNKNOWN:
				message = adapter.catalogFragment.getResources().getString( R.string.unknown_error);
				break;
		}
	}
}
