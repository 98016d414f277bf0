package com.valvidex.labs.one.db;

import com.valvidex.labs.one.api.model.response.ResponseForum;

/**
 * The forum tree as the screens walk it.
 */
public class ForumDbHelper {

    /**
     * One step of the path from the forum root to the open forum or thread, as the action-bar
     * spinner lists it: its title (HTML) and, for a step that can be opened, its forum.
     */
    public static class ForumHierarchy {

        /**
         * HTML, not plain text; it has to be rendered before it is shown.
         */
        public String title;

        public ResponseForum responseForum;
    }
}
