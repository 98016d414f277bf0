/*
 * Adds nothing to BaseSuccess; its own type sets this response apart.
 */
package com.valvidex.labs.messages;

public class BitcoinPaymentRequestResponseSuccess<T> extends BaseSuccess<T> {
    public BitcoinPaymentRequestResponseSuccess(int requestCode, T response) {
        super(requestCode, response);
    }
}
