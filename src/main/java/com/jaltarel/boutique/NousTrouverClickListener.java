/*
 * Handles the nous trouver button. It chooses a content slug and sends the NousTrouverTitre1
 * title, the slug and the menu fragment to the host's nousTrouverListener.
 */
package com.jaltarel.boutique;

import android.view.View;

class NousTrouverClickListener implements View.OnClickListener {
    final MainMenuFragment fragment;

    NousTrouverClickListener(MainMenuFragment mainmenufragment) {
        fragment = mainmenufragment;
    }

    @Override
    public void onClick(View view) {
        String title = fragment.getResources().getString(R.string.NousTrouverTitre1);
        String slug;
        // The slug is "90-admin" when shopInfo is null or getMultiLangues() is 0. Otherwise it is
        // the special about slug. A langue other than "Francais" still falls back to "90-admin" if
        // that local category is missing or has no posts.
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
