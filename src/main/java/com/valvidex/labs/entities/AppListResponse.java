/*
 * Data holder pairing an array of AppList results with version code, release type and build id
 * integers.
 */
package com.valvidex.labs.entities;

public class AppListResponse {
    public int version_code;
    public int release_type;
    public AppList[] results;
    public int build_id;
}
