/*
 * Pager adapter for the gallery's top-level categories, and also the listener for their page
 * changes. Each page shows a category image through the fragment's image loader, and its ImageView
 * is stored in the fragment's imageViews list at the page's position so that later code can swap
 * the picture. Selecting a page stores the index, sets a white activity title and rebuilds the
 * sub-category list without video entries. It then installs a fresh SubCatPagerAdapter and either
 * shows the first sub-category's image on the category page or, when there are no sub-categories,
 * calls selectDisplay for the category itself.
 */
package com.jaltarel.boutique;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.ArrayList;

class GalleryCategoryPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
	
	private LayoutInflater inflater;
		
	/**
	 * This is the shared GalleryFragment whose lists, selection indices, loader and views every
	 * method here reads and writes; the listeners reach it through this field too.
	 */
	final GalleryFragment catalogFragment;
	
	public GalleryCategoryPagerAdapter(GalleryFragment catalogFragment, Context context) {
		this.catalogFragment = catalogFragment;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// One page per top-level category; GalleryFeedLoadTask replaces this list after a feed
		// loads.
		return catalogFragment.categories.size();
	}

	@Override
	public void startUpdate(View arg0) {
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		
		View imageLayout = inflater.inflate(R.layout.item_pager_cat_image, view, false);
		ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
		
		// Keeps one ImageView per position: an old entry at this position is replaced, otherwise
		// the view is inserted, and add throws if position exceeds the list's size.
		if(catalogFragment.imageViews.size() > position)
		{
			catalogFragment.imageViews.remove(position);
		}
		catalogFragment.imageViews.add(position, imageView);
		
		final ProgressBar progressBar = (ProgressBar) imageLayout.findViewById(R.id.loading);
	 
		// The Category is kept as the view's tag so that selectDisplay can later be given the
		// category read back from the stored view.
		imageView.setTag(catalogFragment.categories.get(position));
		
		// Building the selected category's page repeats part of onPageSelected: the title, the
		// filtered sub-category list and, when that list is empty, selectDisplay for the category.
		if(position == catalogFragment.selectedCategoryIndex)
		{
			// The format yields #ffffff, so the title is wrapped in white font markup before
			// Html.fromHtml turns it into styled text.
			String title = "<font color='" + String.format("#%02x%02x%02x", 255, 255, 255)
			        +  "'>"+ catalogFragment.categories.get(catalogFragment.selectedCategoryIndex).getTitle() + "</font>";
	    
			catalogFragment.self.getActivity().setTitle(Html.fromHtml(title));
			
			catalogFragment.subCategories = catalogFragment.database.getCategoriesBySlugs(catalogFragment.categories.get(catalogFragment.selectedCategoryIndex).getId(),catalogFragment.categorySlugs);
			
			// Iterate over a copy so that removing entries does not break the iteration
			for (Category cat : new ArrayList<Category>(catalogFragment.subCategories)) {

				// A sub-category is dropped when its slug equals the video gallery string resource
				// or the literal 99-2-video.
				if((cat.getSlug().equals(catalogFragment.getResources().getString( R.string.kslugGalerieVideo))) || (cat.getSlug().equals("99-2-video")))
				{
					catalogFragment.subCategories.remove(cat);
				}
			}
			
			if(catalogFragment.subCategories.size() <= 0)
			{
				if(catalogFragment.imageViews != null)
				{					
					// This needs imageViews to hold an entry at selectedCategoryIndex already, so
					// it works only once that page's view is stored.
					Category category = (Category) catalogFragment.imageViews.get(catalogFragment.selectedCategoryIndex).getTag();
					catalogFragment.selectDisplay(category);	
				}
			}
		}

		Log.d("CAT instantiateItem", "Image=" + catalogFragment.categories.get(position).getImageUrl().toString());
		if (catalogFragment.categories.get(position).getImageUrl().toString().equalsIgnoreCase("null")||catalogFragment.categories.get(position).getImageUrl().toString().startsWith("bundle://")) {
			catalogFragment.imageLoader.displayImage("drawable://2130837785", imageView, catalogFragment.displayOptions, new CatPlaceholderListener(this));
		}
		else {
			catalogFragment.imageLoader.displayImage(catalogFragment.categories.get(position).getImageUrl().toString(), imageView, catalogFragment.displayOptions, new CatProgressListener(this, progressBar));
		}
		
		((ViewPager) view).addView(imageLayout, 0);
		// The inflated layout serves as the page key, and isViewFromObject and destroyItem rely on
		// that.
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
		
		// Every later step reads the selection through this index, so it must be stored first.
		catalogFragment.selectedCategoryIndex = position;
		
		String title = "<font color='" + String.format("#%02x%02x%02x", 255, 255, 255)
		        +  "'>"+ catalogFragment.categories.get(catalogFragment.selectedCategoryIndex).getTitle() + "</font>";
    
		catalogFragment.self.getActivity().setTitle(Html.fromHtml(title));
		
		catalogFragment.subCategories = catalogFragment.database.getCategoriesBySlugs(catalogFragment.categories.get(catalogFragment.selectedCategoryIndex).getId(),catalogFragment.categorySlugs);
		
		// Iterate over a copy so that removing entries does not break the iteration
		for (Category cat : new ArrayList<Category>(catalogFragment.subCategories)) {

			if((cat.getSlug().equals(catalogFragment.getResources().getString( R.string.kslugGalerieVideo))) || (cat.getSlug().equals("99-2-video")))
			{
				catalogFragment.subCategories.remove(cat);
			}
		}
		
		// The first sub-category is preselected when any exist. -1 means none, and both the branch
		// below and GalleryFeedLoadTask test for it.
		if(catalogFragment.subCategories.size() > 0)
		{
			// Index 0 makes SubCatPagerAdapter style and display the first button when it builds
			// that page.
			catalogFragment.selectedSubCategoryIndex = 0;
		}
		else
		{
			catalogFragment.selectedSubCategoryIndex = -1;
		}
		
		// A new sub-category adapter is made on each category change, so its count and pages
		// follow the list just rebuilt; it also becomes the pager's page-change listener.
		SubCatPagerAdapter subCatAdapter = new SubCatPagerAdapter(catalogFragment, catalogFragment.getActivity().getBaseContext());
		catalogFragment.pagerSubCategories.setAdapter(subCatAdapter);
		catalogFragment.pagerSubCategories.setOnPageChangeListener(subCatAdapter);
			
		if(catalogFragment.selectedSubCategoryIndex > -1)
		{
			// The category page's own ImageView is reused as the preview, so imageViews must
			// already hold an entry for the selected position.
			ImageView iv = catalogFragment.imageViews.get(catalogFragment.selectedCategoryIndex);
			Log.d("CAT PageSELECTED", "Sous Cat Image=");
			if (catalogFragment.subCategories.get(0).getImageUrl().toString().equalsIgnoreCase("null")||catalogFragment.subCategories.get(0).getImageUrl().toString().startsWith("bundle://")) {
				catalogFragment.imageLoader.displayImage("drawable://2130837785", iv, catalogFragment.displayOptions, new CatSelectPlaceholderListener(this));
			}
			else {

				catalogFragment.imageLoader.displayImage(catalogFragment.subCategories.get(0).getImageUrl().toString(), iv, catalogFragment.displayOptions, new CatSelectErrorListener(this));
			}
		}
		else
		{
			
			if(catalogFragment.imageViews != null)
			{
				Log.d("CAT PageSELECTED", "Cat Image=");
				// With no sub-categories, the category itself is displayed, taken from the tag of
				// its stored view.
				Category category = (Category) catalogFragment.imageViews.get(catalogFragment.selectedCategoryIndex).getTag();
				catalogFragment.selectDisplay(category);	
			}				
		}
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	
}
