/*
 * Saves the identity form to the fragment's SharedPreferences when name, first name, email and
 * phone are all non-empty, then shows the identityOK toast. Otherwise nothing is written and the
 * identityErreur toast is shown.
 */
package com.jaltarel.boutique;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class SaveIdentityClickListener implements View.OnClickListener {
    final PersonalInfoFragment fragment;

    SaveIdentityClickListener(PersonalInfoFragment personalinfofragment) {
        fragment = personalinfofragment;
    }

    @Override
    public void onClick(View view) {
        // Only the lengths are checked, so a field of spaces passes. Address, zip code, city and
        // customer number may be empty and are stored as entered.
        if(fragment.nameField.getText().toString().length() != 0 && fragment.firstNameField.getText().toString().length() != 0 && fragment.emailField.getText().toString().length() != 0 && fragment.phoneField.getText().toString().length() != 0) {
            SharedPreferences.Editor editor = fragment.prefs.edit();
            editor.putString("name", fragment.nameField.getText().toString());
            editor.putString("first_name", fragment.firstNameField.getText().toString());
            editor.putString("email", fragment.emailField.getText().toString());
            editor.putString("phone", fragment.phoneField.getText().toString());
            editor.putString("adresse", fragment.addressField.getText().toString());
            editor.putString("zipcode", fragment.zipcodeField.getText().toString());
            editor.putString("city", fragment.cityField.getText().toString());
            // Country code and index come from fragment fields, not from a text view of the form.
            editor.putString("country", fragment.countryCode);
            editor.putInt("indexcountry", fragment.countryIndex);
            editor.putString("customer_number", fragment.clientNumberField.getText().toString());
            // commit writes synchronously, so the values are stored before the success toast
            // appears.
            editor.commit();
            Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.identityOK), Toast.LENGTH_LONG).show();
        } else
        {
            Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.identityErreur), Toast.LENGTH_LONG).show();
        }
    }
}
