/*
 * Reports a failed sub-category picture load as a short toast on the host fragment's activity,
 * with a message chosen by failure type.
 */
package com.jaltarel.boutique;

import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class SubCategoryLoadErrorListener extends SimpleImageLoadingListener {
	
	final SubCategoryPagerAdapter adapter;

	SubCategoryLoadErrorListener(SubCategoryPagerAdapter adapter) {
		this.adapter = adapter;
	}
	
	// Shows the reason the image failed to load
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		 
		// Each known failure type maps to a string resource; any other type leaves message null.
		String message = null;
		switch (failReason.getType()) {
            case IO_ERROR:
            	message = adapter.host.getResources().getString(R.string.io_error);
            	break;
            case DECODING_ERROR:
            	message =adapter.host.getResources().getString(R.string.decoding_error);
            	break;
            case NETWORK_DENIED:
            	message = adapter.host.getResources().getString(R.string.network_denied_error);
            	break;
            case OUT_OF_MEMORY:
            	message =adapter.host.getResources().getString(R.string.oom_error);
            	break;
            case UNKNOWN:
            	message =adapter.host.getResources().getString(R.string.unknown_error);
            	break;
            default:
            	break;
		}
	
		// Uses the host's activity, so the fragment must still be attached when the callback
		// arrives.
		Toast.makeText(adapter.host.getActivity(), message,Toast.LENGTH_SHORT).show();
	}
}
