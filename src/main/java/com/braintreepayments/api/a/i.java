/*
 * Extends c with one callback that delivers a list of PaymentMethodNonce values.
 */
package com.braintreepayments.api.a;

import com.braintreepayments.api.models.PaymentMethodNonce;

import java.util.List;

public interface i extends c {

    void a(List<PaymentMethodNonce> paymentMethodNonces);
}
