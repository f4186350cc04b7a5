// The card form's layout ids (Braintree card form), pointing at the app's own resources.
package com.braintreepayments.cardform;

import com.jaltarel.boutique.R;

public final class j {
    public static final int bt_expiration_date_item = R.layout.bt_expiration_date_item;
}
