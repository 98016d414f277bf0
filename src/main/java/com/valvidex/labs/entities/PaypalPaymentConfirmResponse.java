/*
 * Holds a success flag and a uuid string.
 */
package com.valvidex.labs.entities;

public class PaypalPaymentConfirmResponse {
    public boolean success;
    public String uuid;
}
