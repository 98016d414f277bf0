package com.valvidex.labs.one.api.model.response;

/**
 * A forum (a section of the forum tree) as the forum API describes it: its title and the address
 * of its web page, relative to the forum.
 */
public class ResponseForum {

    String title;

    String webUri;

    public String getTitle() {
        return title;
    }

    public String getWebUri() {
        return webUri;
    }
}
