/*
 * Listener passed with the fallback sub category image from ResultListFragment. It keeps the
 * fragment, and its loading-start callback does nothing.
 */
package com.jaltarel.boutique;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ResultLoadingStartListener extends SimpleImageLoadingListener {

	final ResultListFragment fragment;
	
	ResultLoadingStartListener(ResultListFragment resultListFragment) {
		this.fragment = resultListFragment;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

}
