package com.jaltarel.boutique;

import android.view.View;

/**
 * Holds the fragment. Its only callback is empty.
 */
class ResultLoadingStartListener extends com.a.a.b.f.c {

	final ResultListFragment fragment;
	
	ResultLoadingStartListener(ResultListFragment resultListFragment) {
		this.fragment = resultListFragment;
	}
	
	@Override
	public void a(String imageUri, View view) {
	}

}
