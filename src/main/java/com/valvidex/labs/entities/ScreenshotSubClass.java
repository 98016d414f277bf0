/*
 * Describes one named screenshot with a full image and a thumbnail.
 */
package com.valvidex.labs.entities;

public class ScreenshotSubClass {
    public String name;
    public ScreenshotImageSubClass image;
    public ScreenshotImageSubClass thumbnail;

    /**
     * Uses the full image only, so a square image is not landscape.
     */
    public boolean isLandscape() {
        return image.width > image.height;
    }
}
