/*
 * Image-load listener for a category page's own image, holding the adapter and the progress bar of
 * that page. When the load fails, the failure type picks a localized message from the gallery
 * fragment's resources, and that message is shown as a short toast over the fragment's activity.
 */
package com.jaltarel.boutique;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CatProgressListener extends SimpleImageLoadingListener {

	final GalleryCategoryPagerAdapter adapter;
	final ProgressBar progressBar;

	CatProgressListener(GalleryCategoryPagerAdapter adapter, ProgressBar progressBar) {
		super();
		this.adapter = adapter;
		this.progressBar = progressBar;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// If the failure type matches none of the cases below, message stays null.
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
		// Both the resources and the activity come from the adapter's gallery fragment, so the
		// fragment must still be attached when the callback runs.
		Toast.makeText(adapter.catalogFragment.getActivity(), message, Toast.LENGTH_SHORT).show();
		// The progress bar is hidden on every failure, whatever the type, as on success.
		progressBar.setVisibility(View.GONE);
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		// A successful load also hides this page's spinner; the loader puts the bitmap on the view
		// itself.
		progressBar.setVisibility(View.GONE);
	}
}
