package com.jaltarel.boutique;

import android.util.Log;
import android.view.View;

/**
 * Hides the menu panel before showing the indication message with a null argument.
 */
class AccueilClickListener implements View.OnClickListener {

    final Accueil accueil;

    AccueilClickListener(Accueil accueil) {
        this.accueil = accueil;
    }

    @Override
    public void onClick(View v) {
        accueil.menuPanel.hide();
        Log.d("13-06 SHOW MSG INDIC", "Je passe");
        accueil.showIndicMessage(null);
    }
}
