/*
 * Holds one screenshot image's URL with its width and height.
 */
package com.valvidex.labs.entities;

public class ScreenshotImageSubClass {
    public String url;
    public int width;
    public int height;
}
