package com.jaltarel.boutique;

import android.util.Log;
import android.view.View;

/**
 * Hides the action bar, then opens the message centre on no particular message.
 */
class AccueilClickListener implements View.OnClickListener {

    final Accueil accueil;

    AccueilClickListener(Accueil accueil) {
        this.accueil = accueil;
    }

    @Override
    public void onClick(View v) {
        accueil.g().c();
        Log.d("13-06 SHOW MSG INDIC", "Je passe");
        accueil.showMessageFragment(null);
    }
}
