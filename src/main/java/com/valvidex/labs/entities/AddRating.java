/*
 * Holds a point and a color, keeping the coordinates as floats and handing them back as ints.
 */
package com.valvidex.labs.entities;

public class AddRating {
    int mColor;
    float mX, mY;

    public AddRating(float x, float y, int color) {
        mX = x;
        mY = y;
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    /**
     * The cast truncates toward zero, so 3.9 becomes 3 and -3.9 becomes -3.
     */
    public int getX() {
        return (int)mX;
    }

    public int getY() { return (int)mY; }
}
