/*
 * Holds the result of a payment request, and toString joins the success flag, pay key and URL with
 * pipe separators.
 */
package com.valvidex.labs.entities;

public class PaypalPaymentRequestResponse {
    public boolean success;
    public String paykey;
    public String url;

    @Override
    public String toString() {
        return "success==" + success +
                " | paykey==" + paykey +
                " | url==" + url;
    }
}
