/*
 * Click handler for one sub-category button, bound to that button's page position.
 */
package com.jaltarel.boutique;

import android.view.View;
import android.widget.Button;

class SubCatClickListener implements View.OnClickListener {

	final SubCatPagerAdapter adapter;
	
	final int position;
	
	SubCatClickListener(SubCatPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		
		// Records the tapped position as the selection, tells the fragment which sub-category of
		// the current category was chosen, highlights the button and displays the Category kept in
		// its tag.
		adapter.catalogFragment.selectedSubCategoryIndex = position;		
		adapter.catalogFragment.selectSubCategory(position, adapter.catalogFragment.selectedCategoryIndex);
		
		Button button = (Button) view;
		adapter.catalogFragment.setButtonSelected(button, position);
		
		Category category = (Category) button.getTag();
		adapter.catalogFragment.selectDisplay(category);
	}
}
