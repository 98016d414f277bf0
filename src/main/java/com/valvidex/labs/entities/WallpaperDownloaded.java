/*
 * Carries a position, and the constructor always replaces the -1 initializer.
 */
package com.valvidex.labs.entities;

public class WallpaperDownloaded {
    public int mPosition = -1;

    public WallpaperDownloaded(int position) {
        this.mPosition = position;
    }
}
