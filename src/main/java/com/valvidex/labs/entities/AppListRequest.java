/*
 * AppRequest subtype that only forwards the access token and tab type to its parent.
 */
package com.valvidex.labs.entities;

public class AppListRequest extends AppRequest {
    public AppListRequest(String accessToken, int tabType) {
        super(accessToken, tabType);
    }
}
