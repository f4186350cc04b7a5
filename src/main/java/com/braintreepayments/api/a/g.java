/*
 * Two-way callback: one overload receives a PaymentMethodNonce, the other an Exception.
 */
package com.braintreepayments.api.a;

import com.braintreepayments.api.models.PaymentMethodNonce;

public interface g {

    void a(PaymentMethodNonce paymentMethodNonce);

    void a(Exception exception);
}
