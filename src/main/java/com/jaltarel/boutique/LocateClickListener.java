/*
 * Forwards a click on the locate button to the fragment's openMap, which starts the map screen.
 */
package com.jaltarel.boutique;

import android.view.View;

class LocateClickListener implements View.OnClickListener {
	
	final BoutiqueDetailFragment fragment;
    
    LocateClickListener(BoutiqueDetailFragment  fr) {
        fragment = fr;
    }
    
	@Override
	public void onClick(View v) {
		fragment.openMap();
	}
}
