/*
 * Extends c with one callback that delivers a single PaymentMethodNonce.
 */
package com.braintreepayments.api.a;

import com.braintreepayments.api.models.PaymentMethodNonce;

public interface h extends c {

    void a(PaymentMethodNonce paymentMethodNonce);
}
