/*
 * Subclass of BaseSuccess that adds no fields, only a distinct type.
 */
package com.valvidex.labs.messages;

public class WallpaperListSuccess<T> extends BaseSuccess<T> {
    public WallpaperListSuccess(int requestCode, T response) {
        super(requestCode, response);
    }
}
