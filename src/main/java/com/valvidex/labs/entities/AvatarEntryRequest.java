/*
 * Wraps one Bitmap in a public field that the constructor sets.
 */
package com.valvidex.labs.entities;

import android.graphics.Bitmap;

public class AvatarEntryRequest {

    public Bitmap bmp;

    public AvatarEntryRequest(Bitmap bmp) {

        this.bmp = bmp;
    }
}
