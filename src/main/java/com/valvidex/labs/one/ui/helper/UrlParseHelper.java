package com.valvidex.labs.one.ui.helper;

import java.util.regex.Pattern;

/**
 * Parts of forum addresses.
 */
public class UrlParseHelper {

    /**
     * The last path segment of a post's address, "post123" or "post-123"; group 1 is the number.
     */
    public static final Pattern POST_PATTERN = Pattern.compile("post-?(\\d+)");

    /**
     * An address relative to the forum web pages ("acme-phone-5/themes", "/showpost.php?p=1"), as
     * search hits and notifications name them, made whole; a whole address (with its scheme) is
     * returned as it is.
     */
    public static String getAbsoluteUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // The base is the system property labs.forum.web.base when set, else the built-in default.
        // A null url throws at the scheme check.
        String base = System.getProperty("labs.forum.web.base", "http://forum.appcommunity.example");
        // Exactly one slash joins base and path: "acme-phone-5/themes" gains one, while
        // "/showpost.php?p=1" keeps its own.
        return base + (url.startsWith("/") ? "" : "/") + url;
    }
}
