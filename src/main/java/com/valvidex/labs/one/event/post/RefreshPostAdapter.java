package com.valvidex.labs.one.event.post;

/**
 * Event asking the post list to load its posts again from the given position.
 */
public class RefreshPostAdapter {

    public int position;

    public RefreshPostAdapter(int position) {

        this.position = position;
    }
}
