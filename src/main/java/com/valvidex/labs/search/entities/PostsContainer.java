/*
 * Holds one page of post search results. getPosts copies hits into a new list, and getThreadId and
 * matchesThreadId use the first hit's threadid to compare the page with a thread ID.
 */
package com.valvidex.labs.search.entities;

import java.util.ArrayList;
import java.util.Arrays;

public class PostsContainer {
    ArrayList<Post> allPosts;
    public String query;
    public String page;
    public String nbHits;
    public String nbPages;
    public String hitsPerPage;

    public ArrayList<Post> getAllPosts() {
        return allPosts;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    Post[] hits;
    public int lastPosition;

    public ArrayList<Post> getPosts() {
        ArrayList<Post> posts = new ArrayList<>();
        posts.addAll(Arrays.asList(hits));
        return posts;
    }

    public String getThreadId() {
        // Returns null when there are no hits; getPosts builds a new list on each call, so the
        // list is built twice here.
        return getPosts().size() > 0 ? getPosts().get(0).threadid : null;
    }

    public boolean matchesThreadId(String threadId) {
        // The argument is the receiver, so a page with no hits (null ID) yields false; e.g. "42"
        // against a first hit whose threadid is "42" yields true.
        return threadId.equals(getThreadId());
    }

    public void setAllPosts(ArrayList<Post> allPosts) {
        this.allPosts = allPosts;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

}
