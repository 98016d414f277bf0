/*
 * Keeps screenshots in the order they are added and returns them by index.
 */
package com.valvidex.labs.entities;

import java.util.ArrayList;

public class ScreenshotCache {
    ArrayList<ScreenshotSubClass> mScreenshots;
    int count;

    public ScreenshotCache() {
        mScreenshots = new ArrayList<ScreenshotSubClass>();
    }

    /**
     * Returns the index the screenshot was stored at: count starts at 0, so the first call returns
     * 0 and the second returns 1.
     */
    public int addSs(ScreenshotSubClass ss) {
        mScreenshots.add(ss);
        return count++;
    }

    public int getCount() {
        return mScreenshots.size();
    }

    /**
     * Reads the full-size image URL and throws IndexOutOfBoundsException for an index outside 0 to
     * getCount()-1.
     */
    public String getImageUrl(int index) {
        return getItem(index).image.url;
    }

    public ScreenshotSubClass getItem(int index) {
        return mScreenshots.get(index);
    }
}
