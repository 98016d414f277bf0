/*
 * Holds one search hit as flat fields: developer and date details in inner classes, category ids,
 * display text and URLs, a build id and version code, and rating figures.
 */
package com.valvidex.labs.entities;

public class SearchList {

    /**
     * These are non-static inner classes, so each instance is tied to an enclosing SearchList.
     */
    public class DevSubClass {
        public String username;
        public String email;
    }

    public class DatesSubClass {
        public String created;
        public String modified;
        public String last_build;
    }

    public DevSubClass dev;
    public DatesSubClass dates;
    /**
     * Boxed Integer elements, so any entry may be null.
     */
    public Integer[] category_ids;
    public String author;
    public String icon_url;
    public String title;
    public String highlight;
    public String source_url;
    public String xposed_repo_url;
    public String xda_forum_url;
    public String uuid;
    public String description;
    public String banner_url;
    public String banner_square_url;
    public String package_name;
    public String download_url;
    public int version_code;
    public String build_id;
    public float avg_rating;
    public int total_ratings;
}
