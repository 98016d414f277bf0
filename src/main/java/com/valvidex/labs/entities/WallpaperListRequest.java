/*
 * Passes a category string and an offset straight to AppRequest and adds nothing else.
 */
package com.valvidex.labs.entities;

public class WallpaperListRequest extends AppRequest {

    public WallpaperListRequest(String cats, int offset) {
        super(cats, offset);
    }
}
