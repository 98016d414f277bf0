/*
 * Plain public-field data holder for one app entry, covering its builds, developer, price flags
 * and dates, with no methods beyond its nested types.
 */
package com.valvidex.labs.entities;

public class AppList {
    public String banner_url;
    public String banner_square_url;
    public String category_names;
    public Integer[] category_ids;
    public String uuid;
    public String title;
    public String fingerprint;
    public String package_name;
    public int total_ratings;
    public Build[] builds;
    public String description;
    public DevSubClass dev;
    public String icon_url;
    public PriceTypes price_types;
    public float price;
    public float avg_rating;
    public DatesSubClass dates;

    public static class PriceTypes {
        public boolean paypal;
        public boolean bitcoin;
    }

    /**
     * Inner non-static classes need an enclosing AppList instance to be created, unlike the static
     * PriceTypes above.
     */
    public class DatesSubClass {
        public String created;
        public String modified;
        public String last_build;
    }

    public class DevSubClass {
        public String display_name;
        public String username;
        public String email;
    }
}
