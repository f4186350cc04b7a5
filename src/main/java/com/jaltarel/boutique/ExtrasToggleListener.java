package com.jaltarel.boutique;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Shows or hides the side menu. Hiding uses INVISIBLE (4), so the menu keeps its layout space
 * during the slide-out.
 */
class ExtrasToggleListener implements View.OnClickListener {
    final MainMenuFragment fragment;

    ExtrasToggleListener(MainMenuFragment mainmenufragment) {
        fragment = mainmenufragment;
    }

    @Override
    public void onClick(View view) {
        if(fragment.menuView.getVisibility() == 0) {
            fragment.menuView.setVisibility(4);
            Animation animation = AnimationUtils.loadAnimation(fragment.getActivity().getApplicationContext(), R.anim.slide_vers_gauche);
            fragment.menuView.startAnimation(animation);
        } else
        {
            fragment.menuView.setVisibility(0);
            // Preferences are reread on every opening so a change in driver status is reflected.
            // Mode 0 is MODE_PRIVATE.
            fragment.chauffeurPrefs = fragment.getActivity().getSharedPreferences("chauffeur", 0);
            String chauffeurFlag = fragment.chauffeurPrefs.getString("isChauffeur", "");
            Log.d("CHAUFFEUR-2=", chauffeurFlag);
            // Only the exact value "O" shows the driver section. A missing key reads as "" and
            // hides it.
            if(chauffeurFlag.equals("O")) {
                Log.d("CHAUFFEUR-3=", (new StringBuilder()).append(chauffeurFlag).append(" EST VISIBLE").toString());
                fragment.driverLayout.setVisibility(0);
            } else
            {
                fragment.driverLayout.setVisibility(8);
                Log.d("CHAUFFEUR-4=", (new StringBuilder()).append(chauffeurFlag).append(" EST GONE").toString());
            }
            Animation animation1 = AnimationUtils.loadAnimation(fragment.getActivity().getApplicationContext(), R.anim.slide_depuis_gauche);
            fragment.menuView.startAnimation(animation1);
        }
    }
}
