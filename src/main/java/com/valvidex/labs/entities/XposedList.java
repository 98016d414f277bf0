/*
 * Holds one Xposed entry's data: developer and dates in inner classes, categories, display text
 * and images, the builds array, price details and ratings.
 */
package com.valvidex.labs.entities;

public class XposedList {

    public class DevSubClass {
        public String username;
        public String email;
        public String display_name;
    }

    public class DatesSubClass {
        public String created;
        public String modified;
        public String last_build;
    }

    public DevSubClass dev;
    public DatesSubClass dates;
    public Integer[] category_ids;
    public String category_names;
    public String author;
    public String icon_url;
    public String title;
    public String uuid;
    public String description;
    public String banner_url;
    public String banner_square_url;
    public String package_name;
    /**
     * XposedDetails indexes this array by release channel 0 to 2 and treats version code 0 as an
     * empty slot.
     */
    public Build[] builds;
    public String fingerprint;
    public float price;
    public AppList.PriceTypes price_types;
    public int total_ratings;
    public float avg_rating;
}
