/*
 * Background task that imports a feed through the fragment's API client, then refreshes the
 * gallery from the local database. After the import it reloads the top-level categories and the
 * sub-categories of the selected category and drops the video sub-categories. It then refills the
 * media adapter with the articles of the selected sub-category, or of the selected category when
 * no sub-category is selected.
 */
package com.jaltarel.boutique;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

class GalleryFeedLoadTask extends AsyncTask<String, Void, String> {
	
	final GalleryFragment fragment;

	GalleryFeedLoadTask(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected String doInBackground(String... params) {
		return fetchFeed(params);
	}

	@Override
	public void onPostExecute(String feed) {
		showFeed(feed);
	}
	
	protected String fetchFeed(String... params) {
    	// Only params[0] is used, and it is passed unchanged to importFeed.
    	return fragment.apiClient.importFeed(params[0]);
	}
	
	public void showFeed(String feed) 
	{
		try {
			fragment.progressDialog.dismiss();
			// Top-level categories are loaded with parent id 0.
			fragment.categories = fragment.database.getCategoriesBySlugs(0,fragment.categorySlugs);
			
			// With no selected category (index -1), the sub-category list becomes empty rather
			// than being looked up.
			fragment.subCategories = fragment.selectedCategoryIndex > -1 ? fragment.database.getCategoriesBySlugs(fragment.categories.get(fragment.selectedCategoryIndex).getId(),fragment.categorySlugs) : new ArrayList<Category>();
			
			// Iterate over a copy so that removing entries does not break the iteration
			for (Category cat : new ArrayList<Category>(fragment.subCategories)) {
				if((cat.getSlug().equals(fragment.getResources().getString( R.string.kslugGalerieVideo))) || (cat.getSlug().equals("99-2-video")))
				{
					fragment.subCategories.remove(cat);
				}
			}
			
			// Example: selectedSubCategoryIndex 2 takes the id of the third sub-category. With
			// both indices at -1, articles are requested for id -1.
			int refresh_id = -1;
			
			if (fragment.selectedSubCategoryIndex > -1)
			{
				refresh_id = fragment.subCategories.get(fragment.selectedSubCategoryIndex).getId();
			}
			else if (fragment.selectedCategoryIndex > -1) 
			{
				refresh_id = fragment.categories.get(fragment.selectedCategoryIndex).getId();
			}
			
			fragment.mediaAdapter.clear();
			fragment.mediaAdapter.addAll(fragment.database.getCategoryArticles(refresh_id));
			          
		} catch (Exception e) {
			// Any exception, such as an index beyond a reloaded list, is only logged, and the
			// steps after the failing one are skipped.
			Log.d("ReadJSONFeedTask", String.valueOf(e.getLocalizedMessage()));
		}
	}	
}
