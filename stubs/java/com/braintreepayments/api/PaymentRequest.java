// Stand-in for the payment service's drop-in (Braintree): a plain billing stand-in. It takes no
// payment; its payment screen answers unpaid. The payment request.
package com.braintreepayments.api;

import android.content.Context;
import android.content.Intent;

public class PaymentRequest {

    private String clientToken;
    private String amount;
    private String primaryDescription;
    private String secondaryDescription;

    public PaymentRequest clientToken(String token) {
        clientToken = token;
        return this;
    }

    public PaymentRequest amount(String value) {
        amount = value;
        return this;
    }

    public PaymentRequest primaryDescription(String value) {
        primaryDescription = value;
        return this;
    }

    public PaymentRequest secondaryDescription(String value) {
        secondaryDescription = value;
        return this;
    }

    /** The payment screen's. */
    public Intent getIntent(Context context) {
        return new Intent(context, BraintreePaymentActivity.class)
                .putExtra(BraintreePaymentActivity.EXTRA_CLIENT_TOKEN, clientToken)
                .putExtra(BraintreePaymentActivity.EXTRA_AMOUNT, amount)
                .putExtra(BraintreePaymentActivity.EXTRA_PRIMARY_DESCRIPTION, primaryDescription)
                .putExtra(BraintreePaymentActivity.EXTRA_SECONDARY_DESCRIPTION, secondaryDescription);
    }
}
