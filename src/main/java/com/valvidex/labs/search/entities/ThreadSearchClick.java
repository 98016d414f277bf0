/*
 * Wraps a post ID, which the constructor stores as postId.
 */
package com.valvidex.labs.search.entities;

public class ThreadSearchClick {
    public ThreadSearchClick(String postId) {
        this.postId = postId;
    }

    public String postId;


}
