/*
 * Pairs an address string with a build id, both set by the constructor.
 */
package com.valvidex.labs.entities;

public class PaymentsPendingBitcoin {

    public String address;
    public int buildId;

    public PaymentsPendingBitcoin(String add, int id) {
        address = add;
        buildId = id;
    }
}
