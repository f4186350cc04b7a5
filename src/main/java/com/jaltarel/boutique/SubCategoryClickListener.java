/*
 * Handles a tap on a sub-category button by making that position the current sub-category on the
 * host fragment, then refreshing its picture, button highlight and article list.
 */
package com.jaltarel.boutique;

import android.view.View;
import android.widget.Button;

class SubCategoryClickListener implements android.view.View.OnClickListener {

		final SubCategoryPagerAdapter adapter;
		final int position;
		
		SubCategoryClickListener(SubCategoryPagerAdapter adapter, int position) {
			this.adapter = adapter;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Stores the choice first so the host's selected index matches the tapped button
			// before the picture, highlight and list are updated.
			adapter.host.subCategoryIndex = position;
			adapter.host.loadSubCategoryImage(position,adapter.host.categoryIndex);
			adapter.host.highlightButton((Button) v, position);
			// The tag is the Category that instantiateItem put on this button.
			Category subCategory = (Category) v.getTag();
			adapter.host.loadArticles(subCategory);
		}
	}
