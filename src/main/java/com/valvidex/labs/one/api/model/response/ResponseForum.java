package com.valvidex.labs.one.api.model.response;

/**
 * A forum (a section of the forum tree) as the forum API describes it: the address of its web
 * page, relative to the forum.
 */
public class ResponseForum {

    /**
     * Relative to the forum, so it has to be joined to the forum's base address before it is
     * opened.
     */
    String webUri;

    public String getWebUri() {
        return webUri;
    }
}
