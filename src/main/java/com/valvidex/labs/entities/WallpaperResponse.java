/*
 * Describes one wallpaper by name with a full image and a thumbnail.
 */
package com.valvidex.labs.entities;

public class WallpaperResponse {
    public String name;

    public WallpaperImage image;
    public WallpaperImage thumbnail;
}
