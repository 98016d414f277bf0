/*
 * AppRequest subtype whose one-argument constructor passes a null access token to the parent.
 */
package com.valvidex.labs.entities;

public class CategoryRequest extends AppRequest {

    public CategoryRequest(int tabType) {
        super(null, tabType);
    }

    public CategoryRequest(String accessToken, int tabType) {
        super(accessToken, tabType);
    }
}
