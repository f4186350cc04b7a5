package com.jaltarel.boutique;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;

/**
 * Reserves the vehicle to be paid on board: the provisional reservation is sent, then the host confirms it.
 */
class OnboardPaymentClickListener implements View.OnClickListener {

    final ArticleViewFragment fragment;

    OnboardPaymentClickListener(ArticleViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.payOnboard = "O";
        fragment.paymentMode = "O";
        fragment.vehicleId = String.valueOf(fragment.article.getPostId());
        try {
            ArticleViewFragment.requestReservation(fragment, fragment.getActivity().getApplicationContext());
        } catch (UnsupportedEncodingException e) {
            Log.d("Reservation", String.valueOf(e.getLocalizedMessage()));
        }
    }
}
