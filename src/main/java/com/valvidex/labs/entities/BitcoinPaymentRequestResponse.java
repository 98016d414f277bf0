/*
 * Holds the result of a bitcoin payment request and formats all five of its fields as one
 * pipe-separated string.
 */
package com.valvidex.labs.entities;

public class BitcoinPaymentRequestResponse {
    public float price;
    public float price_in_btc;
    public boolean success;
    public String address;
    public boolean already_exists;

    @Override
    public String toString() {
        // The address field is printed under the label bitcoinAddress, not address.
        return "price==" + price +
                " | price_in_btc==" + price_in_btc +
                " | success==" + success +
                " | bitcoinAddress==" + address +
                " | already_exists==" + already_exists;
    }
}
