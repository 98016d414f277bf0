/*
 * Holds a float position and a color, all set at construction.
 */
package com.valvidex.labs.entities;

public class XposedRating {

    float mX;
    float mY;
    int mColor;

    public XposedRating(float x, float y, int color) {
        this.mX = x;
        this.mY = y;
        this.mColor = color;

    }


    public int getColor() {
        return this.mColor;
    }

    /**
     * The int cast truncates toward zero, so 3.9 becomes 3 and -3.9 becomes -3. getY does the
     * same.
     */
    public int getX() {
        return (int) this.mX;
    }

    public int getY() {
        return (int) this.mY;
    }

}
