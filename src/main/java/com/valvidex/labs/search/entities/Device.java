/*
 * Holds one device record from a search result in public fields, and satisfies BaseSearchEntity by
 * returning deviceName as the title and url as the link.
 */
package com.valvidex.labs.search.entities;

public class Device extends BaseSearchEntity{

    public String deviceImage;
    public String forumTitle;
    public String headerImage;
    public String releaseDate;
    public String url;
    public String objectID;
    public int threadCount;
    public String deviceName;
    public String lastPost;
    public String os_name;
    public String description;
    public String os_version;

    @Override
    public String getTitle() {
        return deviceName;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
