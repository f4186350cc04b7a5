package com.jaltarel.boutique;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

/**
 * Closes the main menu's side panel when it is open, then opens the message centre over the
 * screen showing, as the Messages button does.
 */
class AccueilClickListener implements View.OnClickListener {

    final Accueil accueil;

    AccueilClickListener(Accueil accueil) {
        this.accueil = accueil;
    }

    @Override
    public void onClick(View v) {
        Fragment shown = accueil.getSupportFragmentManager().findFragmentById(R.id.tabcontent);
        if (shown instanceof MainMenuFragment && ((MainMenuFragment) shown).menuView.getVisibility() == 0)
            new ExtrasToggleListener((MainMenuFragment) shown).onClick(v);
        Log.d("13-06 SHOW MSG INDIC", "Je passe");
        accueil.onMessagesSelected(shown);
    }
}
