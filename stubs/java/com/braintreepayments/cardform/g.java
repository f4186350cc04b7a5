// The card form's dimension ids (Braintree card form), pointing at the app's own resources.
package com.braintreepayments.cardform;

import com.jaltarel.boutique.R;

public final class g {
    public static final int bt_expiration_date_item_selected_background_radius =
            R.dimen.bt_expiration_date_item_selected_background_radius;
}
