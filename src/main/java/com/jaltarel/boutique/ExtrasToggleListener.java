/*
 * Toggles the menu fragment's toolbar panel on each tap. A visible panel is hidden and plays
 * slide_vers_gauche. Any other state makes it visible and plays slide_depuis_gauche. On opening,
 * the stored chauffeur flag decides whether the driver row is shown, so the row follows the latest
 * stored value on every opening.
 */
package com.jaltarel.boutique;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Shows or hides the side menu. Hiding uses INVISIBLE, so the menu keeps its layout space
 * during the slide-out.
 */
class ExtrasToggleListener implements View.OnClickListener {
    final MainMenuFragment fragment;

    ExtrasToggleListener(MainMenuFragment mainmenufragment) {
        fragment = mainmenufragment;
    }

    @Override
    public void onClick(View view) {
        // Only VISIBLE counts as open, so INVISIBLE and GONE both take the opening branch.
        if(fragment.menuView.getVisibility() == View.VISIBLE) {
            fragment.menuView.setVisibility(View.INVISIBLE);
            Animation animation = AnimationUtils.loadAnimation(fragment.getActivity().getApplicationContext(), R.anim.slide_vers_gauche);
            fragment.menuView.startAnimation(animation);
        } else
        {
            fragment.menuView.setVisibility(View.VISIBLE);
            // Preferences are reread on every opening so a change in driver status is reflected.
            fragment.chauffeurPrefs = fragment.getActivity().getSharedPreferences("chauffeur", Context.MODE_PRIVATE);
            // A missing key yields "", which hides the row. Only exactly "O" shows it, and
            // otherwise GONE removes it from the layout.
            String chauffeurFlag = fragment.chauffeurPrefs.getString("isChauffeur", "");
            Log.d("CHAUFFEUR-2=", chauffeurFlag);
            if(chauffeurFlag.equals("O")) {
                Log.d("CHAUFFEUR-3=", chauffeurFlag + " EST VISIBLE");
                fragment.driverLayout.setVisibility(View.VISIBLE);
            } else
            {
                fragment.driverLayout.setVisibility(View.GONE);
                Log.d("CHAUFFEUR-4=", chauffeurFlag + " EST GONE");
            }
            Animation animation1 = AnimationUtils.loadAnimation(fragment.getActivity().getApplicationContext(), R.anim.slide_depuis_gauche);
            fragment.menuView.startAnimation(animation1);
        }
    }
}
