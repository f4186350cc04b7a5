/*
 * Imports a feed string off the UI thread through the fragment's sessionHelper. Then, on the UI
 * thread, it reloads categories and sub-categories from the database and refills the services
 * list. The article category is the selected sub-category's id when one is selected, otherwise the
 * selected category's id, otherwise -1.
 */
package com.jaltarel.boutique;

import android.os.AsyncTask;
import android.util.Log;

class ServicesReadJsonFeedTask extends AsyncTask<String, Void, String> {

    final ServicesFragment fragment;

    ServicesReadJsonFeedTask(ServicesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only reponses[0] is used, so execute() needs at least one argument.
     */
    protected String load(String... reponses) {
        return fragment.sessionHelper.importFeed(reponses[0]);
    }

    @Override
    public void onPostExecute(String result) {
        updateServices(result);
    }

    public void updateServices(String result) {
        try {

            fragment.progressDialog.dismiss();
            fragment.categories = fragment.database.getCategoriesBySlugs(0, fragment.slugs);
            fragment.subCategories = fragment.database.getCategoriesBySlugs(fragment.categories.get(fragment.selectedCategory).getId(), fragment.slugs);
            int art_cat = -1;
            if (fragment.selectedSubCategory > -1) {
                art_cat = fragment.subCategories.get(fragment.selectedSubCategory).getId();
            } else if (fragment.selectedCategory > -1) {
                art_cat = fragment.categories.get(fragment.selectedCategory).getId();
            }
            // clear followed by addAll replaces the adapter's contents with the chosen category's
            // articles.
            fragment.serviceAdapter.clear();
            fragment.serviceAdapter.addAll(fragment.database.getCategoryArticles(art_cat));
        } catch (Exception e) {
            // Any failure in the steps above is only logged, and String.valueOf keeps a null
            // message from breaking the log call.
            Log.d("ReadJSONFeedTask", String.valueOf(e.getLocalizedMessage()));
        }
    }

    @Override
    protected String doInBackground(String... responses) {
        return load(responses);
    }

}
