// Stand-in for the payment service's drop-in (Braintree): a plain billing stand-in. It takes no
// payment; its payment screen answers unpaid. The payment screen: it answers unpaid (RESULT_CANCELED). Only a test's own call to
// answerPaidWith makes it answer paid, with a nonce.
package com.braintreepayments.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braintreepayments.api.models.PaymentMethodNonce;

public class BraintreePaymentActivity extends Activity {

    public static final String EXTRA_CLIENT_TOKEN = "com.braintreepayments.api.dropin.EXTRA_CLIENT_TOKEN";
    public static final String EXTRA_AMOUNT = "com.braintreepayments.api.dropin.EXTRA_AMOUNT";
    public static final String EXTRA_PRIMARY_DESCRIPTION = "com.braintreepayments.api.dropin.EXTRA_PRIMARY_DESCRIPTION";
    public static final String EXTRA_SECONDARY_DESCRIPTION = "com.braintreepayments.api.dropin.EXTRA_SECONDARY_DESCRIPTION";
    public static final String EXTRA_PAYMENT_METHOD_NONCE = "com.braintreepayments.api.dropin.EXTRA_PAYMENT_METHOD_NONCE";

    private static String paidNonce;

    /** For tests only: the next payment is answered paid with this nonce. */
    public static void answerPaidWith(String nonce) {
        paidNonce = nonce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (paidNonce == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PAYMENT_METHOD_NONCE, new PaymentMethodNonce(paidNonce)));
            paidNonce = null;
        }
        finish();
    }
}
