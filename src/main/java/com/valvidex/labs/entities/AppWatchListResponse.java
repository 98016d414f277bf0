/*
 * Same shape as AppListResponse: a results array plus version code, release type and build id.
 */
package com.valvidex.labs.entities;

public class AppWatchListResponse {
    public int version_code;
    public int release_type;
    public AppList[] results;
    public int build_id;
}
