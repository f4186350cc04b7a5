/*
 * Declares no methods, so implementers carry only what c requires.
 */
package com.braintreepayments.api.a;

public interface k extends c {}
