/*
 * Handles the about button. It picks a content slug, then passes the NousTrouverTitre1 title, that
 * slug and the menu fragment to the host's nousTrouverListener.
 */
package com.jaltarel.boutique;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final MainMenuFragment fragment;

    AboutClickListener(MainMenuFragment mainmenufragment) {
        fragment = mainmenufragment;
    }

    @Override
    public void onClick(View view) {
        String title = fragment.getResources().getString(R.string.NousTrouverTitre1);
        String slug;
        // With no shopInfo, or when getMultiLangues() is 0, the slug is "90-admin". Otherwise the
        // special about slug is used. If the langue resource is not "Francais", it still falls
        // back to "90-admin" when the local category is missing or has zero posts.
        if(fragment.shopInfo == null) {
            slug = "90-admin";
        } else
        if(fragment.shopInfo.getMultiLangues() == 0) {
            slug = "90-admin";
        } else
        {
            slug = fragment.getResources().getString(R.string.kslugAProposExactSpecial);
            if(!fragment.getResources().getString(R.string.langue).equals("Francais")) {
                Category category = fragment.localDatabase.findCategoryBySlug(fragment.getResources().getString(R.string.kslugAProposExactSpecial));
                if(category == null || category.getPostCount() == 0)
                    slug = "90-admin";
            }
        }
        fragment.nousTrouverListener.onNousTrouverSelected(title, slug, fragment.thisFragment);
    }
}
