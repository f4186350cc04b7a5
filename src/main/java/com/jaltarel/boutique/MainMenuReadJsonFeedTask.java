/*
 * Imports the main-menu feed in the background through the fragment's session store, then closes
 * the fragment's progress dialog. The raw AsyncTask type is why the arguments and the result are
 * cast.
 */
package com.jaltarel.boutique;

import android.os.AsyncTask;
import android.util.Log;

class MainMenuReadJsonFeedTask extends AsyncTask {

    final MainMenuFragment fragment;

    MainMenuReadJsonFeedTask(MainMenuFragment mainMenuFragment) {
        fragment = mainMenuFragment;
    }

    protected String fetchFeed(String... urls) {

        return fragment.sessionStore.importFeed(urls[0]);
    }

    public void onFeedLoaded(String parseVersion) {

        try {

            // The feed result isn't read here; any exception from dismissing is only logged.
            fragment.progressDialog.dismiss();
        } catch (Exception e) {
            Log.d("ReadJSONFeedTask", String.valueOf(e.getLocalizedMessage()));

        }
    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        return fetchFeed((String[]) aobj);
    }

    @Override
    public void onPostExecute(Object params) {
        onFeedLoaded((String) params);
    }
}
