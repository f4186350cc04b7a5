/*
 * Single-method callback that hands an item position to its implementer.
 */
package com.braintreepayments.api.dropin.a;

public interface b {

    void b(int position);
}
