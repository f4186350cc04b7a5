// The card form's colour ids (Braintree card form), pointing at the app's own resources.
package com.braintreepayments.cardform;

import com.jaltarel.boutique.R;

public final class f {
    public static final int bt_black_87 = R.color.bt_black_87;
    public static final int bt_white_87 = R.color.bt_white_87;
    public static final int bt_black_38 = R.color.bt_black_38;
    public static final int bt_white_38 = R.color.bt_white_38;
    public static final int bt_white = R.color.bt_white;
    public static final int bt_blue = R.color.bt_blue;
}
