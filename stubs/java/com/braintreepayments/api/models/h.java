// Stand-in for the payment service's drop-in (Braintree): a plain billing stand-in. It takes no
// payment; its payment screen answers unpaid. A configuration model.
package com.braintreepayments.api.models;

public class h {
}
