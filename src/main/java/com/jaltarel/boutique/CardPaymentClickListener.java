package com.jaltarel.boutique;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;

/**
 * Reserves the vehicle to be paid by card: the provisional reservation is sent, then the host takes the payment.
 */
class CardPaymentClickListener implements View.OnClickListener {

    final ArticleViewFragment fragment;

    CardPaymentClickListener(ArticleViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.payOnboard = "N";
        fragment.paymentMode = "B";
        fragment.vehicleId = String.valueOf(fragment.article.getPostId());
        try {
            ArticleViewFragment.requestReservation(fragment, fragment.getActivity().getApplicationContext());
        } catch (UnsupportedEncodingException e) {
            Log.d("Reservation", String.valueOf(e.getLocalizedMessage()));
        }
    }
}
