/*
 * Holds one page of thread search results. getThreads copies the hits array into a new list,
 * callers set and read allThreads and lastPosition through the accessors, and toString summarises
 * the page.
 */
package com.valvidex.labs.search.entities;

import java.util.ArrayList;
import java.util.Arrays;

public class ThreadContainer {
    public String query;
    public String page;
    public String nbHits;
    public String nbPages;
    public String hitsPerPage;
    ArrayList<Thread> allThreads;

    Thread[] hits;
    public int lastPosition;

    public ArrayList<Thread> getAllThreads() {
        return allThreads;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public ArrayList<Thread> getThreads() {
        ArrayList<Thread> threads = new ArrayList<>();
        threads.addAll(Arrays.asList(hits));
        return threads;
    }

    public void setAllThreads(ArrayList<Thread> allThreads) {
        this.allThreads = allThreads;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    @Override
    public String toString() {
        // pages is printed as nbPages minus one, e.g. nbPages "5" prints 4; a non-numeric nbPages
        // throws NumberFormatException, and a new list is built from hits just to count it.
        return "query: " + query + " | pages: " + ((Integer.valueOf(nbPages) - 1)) + " | threads: " + getThreads().size() + " | currentPage: " + page;
    }
}
