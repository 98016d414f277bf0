/*
 * Holds the array of wallpaper entries from one list response.
 */
package com.valvidex.labs.entities;

public class WallpaperListResponse {
    public WallpaperResponse[] results;
}
