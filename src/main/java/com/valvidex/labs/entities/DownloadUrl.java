/*
 * Holds a URL together with the app name, uuid and version code it belongs to.
 */
package com.valvidex.labs.entities;

public class DownloadUrl {
    public String app_name;
    public String uuid;
    public String url;
    public int version_code;
}
