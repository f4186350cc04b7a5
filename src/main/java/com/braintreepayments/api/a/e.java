/*
 * Callback contract that adds receiving one models.h result to c.
 */
package com.braintreepayments.api.a;

public interface e extends c {

    void a(com.braintreepayments.api.models.h result);
}
