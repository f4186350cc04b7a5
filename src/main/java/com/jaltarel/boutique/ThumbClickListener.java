/*
 * Forwards a tap on a grid cell to the fragment's openPhoto with the cell's position; the row id
 * is not used.
 */
package com.jaltarel.boutique;

import android.view.View;
import android.widget.AdapterView;

class ThumbClickListener implements AdapterView.OnItemClickListener {
    final PhotoThumbFragment fragment;

	ThumbClickListener(PhotoThumbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        fragment.openPhoto(position);
    }
}
