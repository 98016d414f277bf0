/*
 * Passes the request id and response to BaseSuccess; adds nothing else.
 */
package com.valvidex.labs.messages;

public class PaypalPaymentRequestResponseSuccess<T> extends BaseSuccess<T> {
    public PaypalPaymentRequestResponseSuccess(int requestCode, T response) {
        super(requestCode, response);
    }
}
