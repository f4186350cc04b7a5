package com.jaltarel.boutique;

import android.view.View;
import android.widget.Toast;

class SubCategoryErrorListener extends com.a.a.b.f.c {

	final CategoryPagerAdapter3 fragment;
	
	SubCategoryErrorListener(CategoryPagerAdapter3 categoryPagerAdapter3) {
		this.fragment = categoryPagerAdapter3;
	}
	
	/**
	 * Shows a short toast for the failure. A reason outside the five listed leaves message null,
	 * and the toast is still shown.
	 */
	@Override
	public void a(String imageUri, View view, com.a.a.b.a.b failReason) {
		String message = null;
		
		switch (failReason.a()) {
						case IO_ERROR:
							message = fragment.fragment.getResources().getString(R.string.io_error);
							break;
							
						case DECODING_ERROR:
							message = fragment.fragment.getResources().getString(R.string.decoding_error);
							break;
							
						case NETWORK_DENIED:
							message = fragment.fragment.getResources().getString(R.string.network_denied_error);
							break;
							
						case OUT_OF_MEMORY:
							message = fragment.fragment.getResources().getString(R.string.oom_error);
							break;
							
						case UNKNOWN:
							message = fragment.fragment.getResources().getString(R.string.unknown_error);
							break;
							
						default:
							break;
		}
		
		// The fragment must still be attached to an activity here.
		Toast.makeText(fragment.fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
	}

}
