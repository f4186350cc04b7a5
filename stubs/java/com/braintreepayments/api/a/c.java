// Stand-in for the payment service's drop-in (Braintree): a plain billing stand-in. It takes no
// payment; its payment screen answers unpaid. The listeners' common type.
package com.braintreepayments.api.a;

public interface c {
}
