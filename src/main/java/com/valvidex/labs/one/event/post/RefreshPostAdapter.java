package com.valvidex.labs.one.event.post;

/**
 * Event asking the post list to load its posts again; the position it is posted with is not kept.
 */
public class RefreshPostAdapter {

    /**
     * Every refresh reloads the whole list, whatever position is passed.
     */
    public RefreshPostAdapter(int position) {
    }
}
