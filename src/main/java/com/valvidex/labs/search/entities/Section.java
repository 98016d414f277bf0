/*
 * Holds one forum section from a search result, using forumTitle as its title; unlike the other
 * entities it also overrides getDescription.
 */
package com.valvidex.labs.search.entities;

import com.google.gson.annotations.SerializedName;

public class Section extends BaseSearchEntity {
    public String description;
    public String forumTitle;
    /**
     * Gson reads the _highlightResult key into this, with highlight entries for description and
     * forumTitle.
     */
    @SerializedName("_highlightResult")
    public HighlightResultCont highlightResult;

    public String url;
    public int threadCount;
    public String objectID;
    /**
     * releaseDate and lastPost are ints here, while Device keeps the same names as strings.
     */
    public int releaseDate;
    public int lastPost;

    public class HighlightResult{

        public String value;
        public String matchLevel;
        public String[] matchedWords;
    }

    public class HighlightResultCont {
        public HighlightResult description;
        public HighlightResult forumTitle;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getTitle() {
        return forumTitle;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
