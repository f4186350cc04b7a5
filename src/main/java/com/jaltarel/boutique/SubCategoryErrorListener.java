/*
 * Reports a failed sub category image load, started from the category pager's onPageSelected, as a
 * short toast. The toast shows the localized message for the failure type. It reaches the
 * resources and the activity through the adapter's fragment.
 */
package com.jaltarel.boutique;

import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class SubCategoryErrorListener extends SimpleImageLoadingListener {

	final ResultCategoryPagerAdapter adapter;
	
	SubCategoryErrorListener(ResultCategoryPagerAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		String message = null;
		
		switch (failReason.getType()) {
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
							
						// Any unlisted type leaves message null, and the toast is still shown.
						default:
							break;
		}
		
		// Built from the fragment's activity, so the fragment must still be attached when the load
		// fails.
		Toast.makeText(adapter.fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
	}

}
