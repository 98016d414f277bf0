/*
 * Pairs an access token with a tab type, both set once in the constructor and read through
 * getters. The fields are package-private, so other code in this package can still change them
 * directly.
 */
package com.valvidex.labs.entities;

public class AppRequest {
    String accessToken;
    int tabType;

    public AppRequest(String accessToken, int tabType) {
        this.accessToken = accessToken;
        this.tabType = tabType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getTabType() {
        return tabType;
    }
}
