/*
 * Data holder for one post with nested author, category and image types. Its helper methods read
 * the banner's URL and size and join the category titles. The banner getters fall back to an empty
 * string or 0 when thumbnail_images or its full entry is null, so callers never dereference a
 * missing image.
 */
package com.valvidex.labs.entities;

public class DiscoverList {
    public int id;
    public String url;
    public String title;
    public String title_plain;
    public String content;
    public String date;
    public int comment_count;
    public String type;
    public Category[] categories;
    public String status;
    public Author author;
    public String thumbnail;
    public ImageObj thumbnail_images;
    public String modified;

    public class Author {
        public String name;
    }

    public class Category {
        public String title;
    }

    public class ImageObj {
        public ImageType full;

        public class ImageType {
            public String url;
            public int height;
            public int width;
        }
    }

    public String getBanner() {
        return thumbnail_images != null && thumbnail_images.full != null ? thumbnail_images.full.url : "";
    }

    public int getBannerHeight() {
        return thumbnail_images != null && thumbnail_images.full != null ? thumbnail_images.full.height : 0;
    }

    public int getBannerWidth() {
        return thumbnail_images != null && thumbnail_images.full != null ? thumbnail_images.full.width : 0;
    }

    /**
     * Builds "A, B, " in a loop, then the regex strips the final comma and space and the result is
     * lowercased. For example, the titles Tools and Themes give "tools, themes". An empty array
     * leaves the string empty, so the regex has nothing to match.
     */
    public String getCategories() {
        String r = "";
        for (Category cat : categories) {
            r += cat.title + ", ";
        }
        return r.replaceFirst("^(.*)?,\\s$", "$1").toLowerCase();
    }
}
