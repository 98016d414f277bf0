/*
 * Holds one thread from a search result, with dates kept as strings; getThreadDate parses
 * threadDate to a long, and getTitle and getUrl return threadTitle and url.
 */
package com.valvidex.labs.search.entities;

import com.google.gson.annotations.SerializedName;

public class Thread extends BaseSearchEntity {

    /**
     * Long.valueOf parses the string, e.g. "1500" gives 1500; a null or non-numeric threadDate
     * throws NumberFormatException.
     */
    public long getThreadDate() {
        return Long.valueOf(threadDate);
    }

    public String url;

    public String forumTitle;

    public String objectID;

    public String threadTitle;

    public String firstPostText;

    public String threadDate;

    public String threadAuthor;

    public String lastPostDate;

    public int threadReplies;

    public float threadRank;

    /**
     * Filled from the _highlightResult key, with highlight entries for firstPostText and
     * threadTitle.
     */
    @SerializedName("_highlightResult")
    public HighlightResultCont highlightResult;


    public class HighlightResult {

        public String value;
        public String matchLevel;
        public String[] matchedWords;
    }

    public class HighlightResultCont {

        public HighlightResult firstPostText;
        public HighlightResult threadTitle;
    }

    @Override
    public String getTitle() {
        return threadTitle;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
