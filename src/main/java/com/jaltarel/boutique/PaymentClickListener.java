/*
 * Shows a two-item list dialog and hands the click on to the card listener or the on-board
 * listener, each built fresh around the same fragment.
 */
package com.jaltarel.boutique;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Asks how the ride is paid, by card or on board, then reserves the vehicle that way.
 */
class PaymentClickListener implements View.OnClickListener {

    final ArticleViewFragment fragment;

    PaymentClickListener(ArticleViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // The item order fixes the index check below: index 0 is card and index 1 is on board.
        String[] choices = {fragment.getString(R.string.paiementCarte), fragment.getString(R.string.paiementABord)};
        new AlertDialog.Builder(fragment.getActivity()).setItems(choices, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any index other than 0 takes the on-board path.
                if (which == 0) {
                    new CardPaymentClickListener(fragment).onClick(v);
                } else {
                    new OnboardPaymentClickListener(fragment).onClick(v);
                }
            }
        }).show();
    }
}
