package com.jaltarel.boutique;

import android.os.AsyncTask;
import android.util.Log;

/**
 * Syncs the catalogue for the news list in the background, then reloads its categories and shows
 * the articles of the selected one from the database.
 */
class FeedLoadTask extends AsyncTask<String, Void, String> {

	final ArticleListFragment fragment;

	FeedLoadTask(ArticleListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected String doInBackground(String... params) {
		return fragment.session.importFeed(params[0]);
	}

	@Override
	public void onPostExecute(String feed) {
		try {
			fragment.progressDialog.dismiss();
			fragment.categories = fragment.dbHelper.getCategoriesBySlugs(0, fragment.categoryIds);
			fragment.subCategories = fragment.dbHelper.getCategoriesBySlugs(
					fragment.categories.get(fragment.selectedCategory).getId(), fragment.categoryIds);
			fragment.loadArticles(fragment.selectedSubCategory > -1
					? fragment.subCategories.get(fragment.selectedSubCategory)
					: fragment.categories.get(fragment.selectedCategory));
		} catch (Exception e) {
			// Any failure, such as an empty category list, is only logged and the list stays as it was.
			Log.d("FeedLoadTask", String.valueOf(e.getLocalizedMessage()));
		}
	}
}
