/*
 * Carries one integer resize amount, given at construction.
 */
package com.valvidex.labs.entities;

public class SetHeaderSize {

    public int resizeAmount;

    public SetHeaderSize(int size) {
        resizeAmount = size;
    }
}
