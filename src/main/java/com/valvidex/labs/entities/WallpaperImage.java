/*
 * Holds an image URL with its width and height.
 */
package com.valvidex.labs.entities;

public class WallpaperImage {
    public int width;
    public int height;
    public String url;
}
