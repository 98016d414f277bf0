/*
 * Wraps one Bitmap, set in the constructor and read back through getBitmap.
 */
package com.valvidex.labs.entities;

import android.graphics.Bitmap;

public class NewAvatar {

    Bitmap mBitmap;
    public NewAvatar(Bitmap bm) {
        mBitmap = bm;
    }

    public Bitmap getBitmap() { return mBitmap; }
}
