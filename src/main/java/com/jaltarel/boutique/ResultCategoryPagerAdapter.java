/*
 * Supplies one image page for each top-level category of the owning ResultListFragment and reacts
 * when the user swipes to another page. It reads and writes the fragment's fields directly:
 * categories, categoryIndex, subCategories, subCategoryIndex and categoryImages, the list that
 * maps each page position to the ImageView built for it. When a page is selected, the activity
 * title switches to that category and its sub categories are fetched from the database. A fresh
 * sub category pager adapter is then installed. Finally the category page shows the first sub
 * category's image or, when there are no sub categories, the category's articles are loaded into
 * the list.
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

class ResultCategoryPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener  {  
	
	final ResultListFragment fragment;
	private LayoutInflater inflater;

    public ResultCategoryPagerAdapter(ResultListFragment resultListFragment, Context context) {
    	
    	this.fragment = resultListFragment;
    	inflater = LayoutInflater.from(context);
    }

	@Override
	public int getCount() {
		return fragment.categories.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
    	
    	View itemView = inflater.inflate(R.layout.item_pager_cat_image, container, false);
    	ImageView image = (ImageView) itemView.findViewById(R.id.image);
    	
    	// categoryImages stays indexed by position, so an existing entry at this position is
    	// replaced rather than having later entries shift. add(position) needs the list to already
    	// hold at least position entries, so pages must be built without skipping an index.
    	if(fragment.categoryImages.size() > position)
    		fragment.categoryImages.remove(position);
		
		fragment.categoryImages.add(position, image);
		
	    	// The Category is stored as the view tag; the article-loading branches below and in
	    	// onPageSelected read it back from categoryImages.
	    	image.setTag(fragment.categories.get(position));
			// Only the page for the current selection sets the title and may load articles, which
			// covers the page first shown before any onPageSelected call.
			if(position == fragment.categoryIndex)
			{
				// Formats to "#ffffff", so the title is rendered white through an HTML font tag.
				String hexColor = String.format("#%02x%02x%02x", 0xff, 0xff, 0xff);
		    	String coloredText = "<font color='"+hexColor+"'>"+fragment.categories.get(fragment.categoryIndex).getTitle()+"</font>";
		    	fragment.fragment.getActivity().setTitle(Html.fromHtml(coloredText));
				
		    	// Sub categories are fetched with the selected category's id, where onStart passes
		    	// 0 for the top level, and are filtered by the same slugs.
		    	fragment.subCategories = fragment.database.getCategoriesBySlugs(fragment.categories.get(fragment.categoryIndex).getId(), fragment.categorySlugs);
				
				// Without sub categories the articles of the category itself are listed
				if(fragment.subCategories.size() <= 0 && fragment.categoryImages != null)
		    	{
		    		// The image at categoryIndex exists here because position equals categoryIndex
		    		// and it was just added.
		    		Category category = (Category) fragment.categoryImages.get(fragment.categoryIndex).getTag();
		    		fragment.loadArticles(category);
		    	}
			}
			
			if(!fragment.categories.get(position).getImageUrl().toString().equalsIgnoreCase("null")
					&& !fragment.categories.get(position).getImageUrl().toString().startsWith("bundle://"))
			{
				Log.d("IMAGE", fragment.categories.get(position).getImageUrl().toString());
				ResultListFragment.imageLoader.displayImage(fragment.categories.get(position).getImageUrl().toString(), image, fragment.displayOptions, new ResultCategoryImageListener(this));
			}
			else
			{
				ResultListFragment.imageLoader.displayImage("drawable://2130837785", image, fragment.displayOptions, new CategoryLoadingStartListener(this));
			}
			
			((ViewPager) container).addView(itemView, 0);
		        
		    return itemView;
	}

	@Override 
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page key is the inflated item view itself, so matching is a plain equality test.
		return view.equals(object);
	}

	@Override
	public void finishUpdate(View container) {
	}
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}
	@Override
	public Parcelable saveState() {
		// No pager state is saved, and restoreState ignores what it receives, so pages are always
		// rebuilt from the fragment's fields.
		return null;
	}
	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void onPageScrolled(int pos, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
	
	@Override
	public void onPageSelected(int position) {
		// Stores the swipe in the index that updatePageInfo and the article-loading branches read.
		fragment.categoryIndex = position;
		String hexColor = String.format("#%02x%02x%02x", 0xff, 0xff, 0xff);
		String coloredText = "<font color='"+hexColor+"'>"+fragment.categories.get(fragment.categoryIndex).getTitle()+"</font>";
		fragment.fragment.getActivity().setTitle(Html.fromHtml(coloredText));
		
		fragment.subCategories = fragment.database.getCategoriesBySlugs(fragment.categories.get(fragment.categoryIndex).getId(), fragment.categorySlugs);
		
		// Selects the first sub category, or -1 for none; with -1, updatePageInfo falls back to
		// the category's own page numbers.
		if(fragment.subCategories.size() > 0)
			fragment.subCategoryIndex = 0;
		else
			fragment.subCategoryIndex = -1;
		
		// A new adapter is built on every selection so the sub category pager reflects the list
		// just fetched; it also becomes that pager's page listener.
		SubCategoryPagerAdapter subCategoryAdapter = new SubCategoryPagerAdapter(fragment, fragment.getActivity().getBaseContext());
		fragment.subCategoryPager.setAdapter(subCategoryAdapter);
		fragment.subCategoryPager.setOnPageChangeListener(subCategoryAdapter);
		
		if(fragment.subCategoryIndex > -1)
		{
			// The first sub category's image replaces the picture on the current category page;
			// this needs categoryImages to hold an entry at categoryIndex.
			ImageView image = fragment.categoryImages.get(fragment.categoryIndex);
			Log.d("CATIMAGE3", fragment.subCategories.get(0).getImageUrl().toString());
			Log.d("CATIMAGE", "drawable://2130837785");
			if(!fragment.subCategories.get(0).getImageUrl().toString().equalsIgnoreCase("null")
					&& !fragment.subCategories.get(0).getImageUrl().toString().startsWith("bundle://"))
			{
				ResultListFragment.imageLoader.displayImage(fragment.subCategories.get(0).getImageUrl().toString(), image, fragment.displayOptions, new SubCategoryErrorListener(this));
			}
			else
			{
				ResultListFragment.imageLoader.displayImage("drawable://2130837785", image, fragment.displayOptions, new SubCategoryLoadingStartListener(this));
			}
		}
		else if(fragment.categoryImages != null)
		{
			// With no sub categories, the category stored in the page's tag has its own articles
			// listed.
			Category category = (Category) fragment.categoryImages.get(fragment.categoryIndex).getTag();
			fragment.loadArticles(category);
		}
	}
}
