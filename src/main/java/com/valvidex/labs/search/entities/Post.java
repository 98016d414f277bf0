/*
 * Holds one forum post from a search result, with a nested highlight block for its text and title;
 * getTitle and getUrl return postTitle and url.
 */
package com.valvidex.labs.search.entities;

import com.google.gson.annotations.SerializedName;

public class Post extends BaseSearchEntity {

    public String url;

    public long postDate;

    public long lastPostDate;

    public String forumTitle;

    public String objectID;

    public String threadid;

    public String postText;

    public String postTitle;

    public String postAuthor;

    public float postRank;

    /**
     * Gson fills this from the JSON key _highlightResult, because the field name differs from that
     * key.
     */
    @SerializedName("_highlightResult")
    public HighlightResultCont highlightResult;

    public class HighlightResultCont {

        public HighlightResult postText;
        public HighlightResult postTitle;
    }

    public class HighlightResult{

        public String value;
        public String matchLevel;
        public String[] matchedWords;
    }

    @Override
    public String getTitle() {
        return postTitle;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
