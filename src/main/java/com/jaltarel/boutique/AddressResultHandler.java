/*
 * Turns a geocoding Message into text for ReservationFragment's static departure address and city
 * fields, using the GeoErreur and TryAgain strings whenever what is not 1.
 */
package com.jaltarel.boutique;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class AddressResultHandler extends Handler {
    final ReservationFragment fragment;

    AddressResultHandler(ReservationFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {

        String address, zip, ville;
        switch (message.what) {
            case 1:
                Bundle bundle = message.getData();
                address = bundle.getString("address");
                zip = bundle.getString("zip");
                ville = bundle.getString("ville");
                break;
            default:
                address = fragment.getActivity().getResources().getString(R.string.GeoErreur);
                zip = fragment.getActivity().getResources().getString(R.string.TryAgain);
                ville = " ";
        }

        ReservationFragment.departureAddressField.setText(address);
        // The zip goes before the city only if it has non-blank text: zip "75001" and ville
        // "Paris" give "75001 Paris", while a null or blank zip gives just the city.
        ReservationFragment.departureCityField.setText((zip != null && zip.trim().length() > 0)?(zip + " " + ville):ville);

    }
}
