/*
 * Adds nothing to BaseSuccess; its own type sets this response apart.
 */
package com.valvidex.labs.messages;

public class PaypalPaymentConfirmResponseSuccess<T> extends BaseSuccess<T> {
    public PaypalPaymentConfirmResponseSuccess(int requestCode, T response) {
        super(requestCode, response);
    }
}
