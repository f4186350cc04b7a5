/*
 * Pager adapter for the sub-categories of the selected category, where each page is a button, and
 * also the listener for their page changes. Building the preselected page, or swiping to a page,
 * marks it as chosen, informs the gallery fragment and displays that sub-category through
 * selectDisplay. Swiping also loads the sub-category's image into the current category page's
 * ImageView. Buttons are stored in the fragment's buttons list by position so that selection code
 * can restyle them.
 */
package com.jaltarel.boutique;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

class SubCatPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
	
	private LayoutInflater inflater;
		
	final GalleryFragment catalogFragment;
	
	public SubCatPagerAdapter(GalleryFragment catalogFragment, Context context) {
		this.catalogFragment = catalogFragment;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The page count follows the fragment's subCategories list, which
		// GalleryCategoryPagerAdapter rebuilds before it creates this adapter.
		return catalogFragment.subCategories.size();
	}

	@Override
	public void startUpdate(View arg0) {
	}
	
	@Override
	public float getPageWidth(int position) {
		// Width is a fraction of the pager: one sub-category fills it, two take half each, and
		// three or more show about three at a time (0.33 each).
		float val = 0.0F ;
		
		switch (catalogFragment.subCategories.size()) {
			case 1: 
				val = 1.0F;
				break;
			case 2: 
				val = 0.5F;
				break;
			default:
				val = 0.33F; 
				break;
		} 
	    return val;   
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		
		View imageLayout = inflater.inflate(R.layout.item_pager_sous_cat_image, view, false);
		
		Button button = (Button) imageLayout.findViewById(R.id.button_sous_cat);
		
		final ProgressBar progressBar = (ProgressBar) imageLayout.findViewById(R.id.loading_sous_cat);
	 
		button.setText(catalogFragment.subCategories.get(position).getTitle().toString());
		button.setTag(catalogFragment.subCategories.get(position));
		
		// The preselected page, index 0 after a category change, is styled as selected and also
		// triggers the selection and display, so the first sub-category shows without a tap.
		if(position == catalogFragment.selectedSubCategoryIndex)
		{
			Log.d("SOUS CA instantiateItem", "Sous Cat Image=");
			button.setBackgroundResource(R.drawable.bouton_choix_select);
			button.setTextColor(Color.WHITE);
			
			catalogFragment.selectSubCategory(position, catalogFragment.selectedCategoryIndex);
			
			Category category = (Category) button.getTag();
			catalogFragment.selectDisplay(category);	
		}
		else 
		{
			button.setBackgroundResource(R.drawable.bouton_choix);
			button.setTextColor(Color.WHITE);
		}
		
		// Same one-entry-per-position scheme as the category views: an old button at this position
		// is replaced, and add throws if position exceeds the list's size.
		if(catalogFragment.buttons != null)
		{
			if(catalogFragment.buttons.size() > position)
			{
				catalogFragment.buttons.remove(position);
			}
		}
		catalogFragment.buttons.add(position, button);
		
		// The listener keeps this page's position, so a tap selects the matching sub-category.
		button.setOnClickListener(new SubCatClickListener(this, position));
		((ViewPager) view).addView(imageLayout, 0);
		return imageLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}
	
	@Override
	public void onPageSelected(int position) {
		
		catalogFragment.selectedSubCategoryIndex = position;
		
		// The current category page's ImageView doubles as the preview, and imageViews must hold
		// an entry at selectedCategoryIndex.
		ImageView iv = catalogFragment.imageViews.get(catalogFragment.selectedCategoryIndex);
		
		if (catalogFragment.subCategories.get(position).getImageUrl().toString().equalsIgnoreCase("null")||catalogFragment.subCategories.get(position).getImageUrl().toString().startsWith("bundle://")) {
			catalogFragment.imageLoader.displayImage("drawable://2130837785", iv, catalogFragment.displayOptions, new SubCatPlaceholderListener(this));
		}
		else {
			catalogFragment.imageLoader.displayImage(catalogFragment.subCategories.get(position).getImageUrl().toString(), iv, catalogFragment.displayOptions, new SubCatErrorListener(this));
		}
		
		if(catalogFragment.buttons != null)
		{	
			Button button = new Button(catalogFragment.self.getActivity());
			// The stored button for the new position is the one restyled; buttons must already
			// hold it, which instantiateItem adds when that page is built.
			button = (Button)catalogFragment.buttons.get(catalogFragment.selectedSubCategoryIndex);
			
			catalogFragment.setButtonSelected(button, catalogFragment.selectedSubCategoryIndex);
			
			catalogFragment.selectSubCategory(position, catalogFragment.selectedCategoryIndex);
			
			// As with a tap, the Category in the button's tag is what gets displayed.
			Category category = (Category) button.getTag();
			catalogFragment.selectDisplay(category);	
		}
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {	
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {	
	}
	
}
