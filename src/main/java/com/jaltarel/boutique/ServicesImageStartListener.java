/*
 * Loading listener passed when the packaged fallback picture is shown; it holds the fragment but
 * takes no action when loading starts.
 */
package com.jaltarel.boutique;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ServicesImageStartListener extends SimpleImageLoadingListener {
	
	final ServicesFragment fragment;

	ServicesImageStartListener(ServicesFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	 public void onLoadingStarted(String imageUri, View view) {
    }
}
