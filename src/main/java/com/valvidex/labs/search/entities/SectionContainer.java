/*
 * Holds one page of section search results, with paging fields kept as strings. getSections copies
 * the hits array into a new list, and allSections and lastPosition are only set and read back by
 * callers.
 */
package com.valvidex.labs.search.entities;

import java.util.ArrayList;
import java.util.Arrays;

public class SectionContainer {
    public String query;
    public String page;
    public String nbHits;
    public String nbPages;
    public String hitsPerPage;
    ArrayList<Section> allSections;

    public ArrayList<Section> getAllSections() {
        return allSections;
    }

    Section[] hits;

    public ArrayList<Section> getSections() {
        ArrayList<Section> sections = new ArrayList<>();
        // Arrays.asList wraps hits and addAll copies it, so the returned list can be changed
        // freely.
        sections.addAll(Arrays.asList(hits));
        return sections;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public int lastPosition;

    public void setAllSections(ArrayList<Section> allSections) {
        this.allSections = allSections;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }
}
