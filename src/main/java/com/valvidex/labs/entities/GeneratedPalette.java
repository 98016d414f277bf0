/*
 * Wraps one accent color integer set by the constructor.
 */
package com.valvidex.labs.entities;

public class GeneratedPalette {
    public int accentColor;
    public GeneratedPalette(int accentColor) {
        this.accentColor = accentColor;
    }
}
