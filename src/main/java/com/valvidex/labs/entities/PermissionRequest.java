/*
 * AppRequest subtype whose one-argument constructor passes a null access token to the parent.
 */
package com.valvidex.labs.entities;

public class PermissionRequest extends AppRequest {

    public PermissionRequest(int tabType) {
        super(null, tabType);
    }

    public PermissionRequest(String accessToken, int tabType) {
        super(accessToken, tabType);
    }
}
